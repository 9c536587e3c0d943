/*
 * HelpApi backed by locally cached FAQ data. fetchHelpConfiguration starts a background load
 * through FaqRepository and returns at once. displayHelpScreen opens FaqActivity, which uses the
 * loaded FAQ data. As a @Singleton, one instance serves every caller in its Dagger component.
 */
package com.priretra.smartmansions.help.offline

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import com.priretra.smartmansions.help.api.HelpApi
import com.priretra.smartmansions.help.offline.interactors.FaqRepository
import com.priretra.smartmansions.help.offline.ui.FaqActivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class OfflineHelp @Inject constructor(private val resources: Resources,
                                      private val faqRepository: FaqRepository
) : HelpApi {

    companion object {
        private val LOG_TAG = OfflineHelp::class.java.simpleName
    }

    override fun fetchHelpConfiguration() {
        // A new scope on the IO dispatcher keeps the repository call off the caller's thread, so
        // this returns before the fetch finishes.
        CoroutineScope(Dispatchers.IO).launch {
            faqRepository.fetchFaqData(true)
        }
    }

    override fun displayHelpScreen(activity: Activity, requestCode: Int) {

        val launchIntent = Intent(activity, FaqActivity::class.java)
        activity.startActivity(launchIntent)
    }

    override fun isOfflineHelpFeatureEnabled(): Boolean {
        // Always true, unlike NopHelpApi, which reports false.
        return true
    }
}
