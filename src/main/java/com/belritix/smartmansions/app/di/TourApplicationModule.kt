/*
 * Combines the shared ApplicationModule with the Nop registration and help modules, which supply
 * those bindings for the tour variant.
 */
package com.belritix.smartmansions.app.di

import com.priretra.smartmansions.help.api.nop.di.NopHelpModule
import com.priretra.smartmansions.registration.api.nop.di.NopRegistrationModule

import dagger.Module

@Module(
    includes = [
        ApplicationModule::class,
        NopRegistrationModule::class,
        NopHelpModule::class]
)
class TourApplicationModule
