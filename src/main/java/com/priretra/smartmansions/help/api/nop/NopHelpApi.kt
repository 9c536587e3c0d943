/*
 * No-op HelpApi for builds without help: loading and showing help do nothing, and offline help is
 * reported as unavailable.
 */
package com.priretra.smartmansions.help.api.nop

import android.app.Activity
import com.priretra.smartmansions.help.api.HelpApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopHelpApi @Inject constructor() : HelpApi {

    companion object {
        private val LOG_TAG = NopHelpApi::class.java.simpleName
    }

    override fun fetchHelpConfiguration() {
    }

    override fun displayHelpScreen(activity: Activity, requestCode: Int) {
    }

    override fun isOfflineHelpFeatureEnabled(): Boolean {
        // Always false, so callers can tell this binding from the offline implementation.
        return false
    }
}
