/*
 * Application variant whose graph, built from TulumApplicationComponent, includes offline help. It
 * exposes that feature through OfflineHelpComponentProvider, creating a new OfflineHelpComponent
 * from the graph on each call.
 */
package com.belritix.smartmansions.app

import com.belritix.smartmansions.app.atg.di.DaggerTulumApplicationComponent
import com.belritix.smartmansions.app.atg.di.TulumApplicationComponent
import com.priretra.smartmansions.help.offline.di.OfflineHelpComponent
import com.priretra.smartmansions.help.offline.di.OfflineHelpComponentProvider

class TulumSmartMansionApplication : SmartMansionApplication(), OfflineHelpComponentProvider {

    override fun initializeComponent() {
        applicationComponent = DaggerTulumApplicationComponent.factory().create(this)
        applicationComponent.inject(this)
    }

    /**
     * The cast is needed because the factory returns the base ApplicationComponent type. It holds
     * only after initializeComponent has assigned the Tulum graph to applicationComponent.
     */
    override fun provideOfflineHelpComponent(): OfflineHelpComponent =
        (applicationComponent as TulumApplicationComponent).offlineHelpComponent()
            .create()

    companion object {
        private val LOG_TAG = TulumSmartMansionApplication::class.java.simpleName
    }

}
