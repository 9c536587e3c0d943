/*
 * Singleton-scoped root graph for the tour variant, built from TourApplicationModule. Its factory
 * binds the Context that ApplicationModule's providers need and returns the shared component type.
 */
package com.belritix.smartmansions.app.di

import android.content.Context

import com.belritix.smartmansions.app.SmartMansionApplication

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [TourApplicationModule::class]
)
interface TourApplicationComponent: ApplicationComponent<SmartMansionApplication> {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context)
                : ApplicationComponent<SmartMansionApplication>
    }
}
