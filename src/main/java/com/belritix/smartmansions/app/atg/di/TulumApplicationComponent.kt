/*
 * Singleton-scoped root graph for the Tulum variant, built from TulumApplicationModule, with the
 * Context bound through its factory. Besides the shared inject methods, it hands out the factory
 * for the offline help subcomponent.
 */
package com.belritix.smartmansions.app.atg.di

import android.content.Context

import com.belritix.smartmansions.app.SmartMansionApplication
import com.belritix.smartmansions.app.di.ApplicationComponent
import com.priretra.smartmansions.help.offline.di.OfflineHelpComponent

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [TulumApplicationModule::class]
)
interface TulumApplicationComponent: ApplicationComponent<SmartMansionApplication> {
    fun offlineHelpComponent() : OfflineHelpComponent.Factory

    @Component.Factory
    interface Factory {
        /**
         * The return type is the shared interface, so code that needs offlineHelpComponent() has
         * to cast back to TulumApplicationComponent.
         */
        fun create(@BindsInstance context: Context)
                : ApplicationComponent<SmartMansionApplication>
    }
}
