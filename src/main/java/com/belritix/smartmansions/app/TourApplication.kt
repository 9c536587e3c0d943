/*
 * Builds this variant's dependency graph from TourApplicationComponent, whose module adds the Nop
 * registration and help modules, then injects the application's own fields from it.
 */
package com.belritix.smartmansions.app

import com.belritix.smartmansions.app.di.DaggerTourApplicationComponent

class TourApplication: SmartMansionApplication() {

    companion object {
        private val LOG_TAG = TourApplication::class.java.simpleName
    }

    override fun initializeComponent() {
        applicationComponent = DaggerTourApplicationComponent.factory().create(this)
        applicationComponent.inject(this)
    }

}
