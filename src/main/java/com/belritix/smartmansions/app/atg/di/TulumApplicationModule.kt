/*
 * Gathers the Tulum variant's bindings: the shared ApplicationModule plus its registration module
 * and the offline help module, in place of the Nop modules the tour variant uses.
 */
package com.belritix.smartmansions.app.atg.di

import com.belritix.smartmansions.app.di.ApplicationModule
import com.priretra.smartmansions.help.offline.di.OfflineHelpModule
import com.priretra.smartmansions.registration.firebase.di.FirebaseRegistrationModule

import dagger.Module

@Module(
    includes = [
        ApplicationModule::class,
        FirebaseRegistrationModule::class,
        OfflineHelpModule::class]
)
class TulumApplicationModule
