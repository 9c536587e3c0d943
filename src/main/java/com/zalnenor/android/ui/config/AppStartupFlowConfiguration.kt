/*
 * Answers the startup flow's two questions, whether to authenticate and which screen to open, by
 * reading boolean resources on every call, so nothing is cached and each result follows the
 * injected Resources.
 */
package com.zalnenor.android.ui.config

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import com.belritix.smartmansions.HomeActivity
import com.belritix.smartmansions.R
import com.zalnenor.android.ui.auth.AuthenticationActivity
import com.zalnenor.android.ui.browse.TourBrowserActivity
import com.zalnenor.android.ui.filter.view.SelectionActivity
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppStartupFlowConfiguration @Inject constructor(
    private val resources: Resources
) : StartupFlowConfiguration {

    override fun isAuthenticationEnabled() =
        resources.getBoolean(R.bool.enable_aws_authentication)

    // The home screen is picked from the feature flags in the resources.
    override fun getHomeScreenIntent(activity: Activity) =
        when {
            // With the selection flag off, the other two flags are never read and HomeActivity
            // opens; with all three flags on, TourBrowserActivity opens.
            resources.getBoolean(R.bool.enable_select_mansion_screen) -> {
                // The browse-tour flag is read only when configuration support is also on;
                // otherwise SelectionHomeActivity is used.
                if (resources.getBoolean(R.bool.enable_app_configuration_support)) {
                    if (resources.getBoolean(R.bool.enable_browse_tour_feature))
                        Intent(activity, TourBrowserActivity::class.java)
                    else
                        Intent(activity, SelectionActivity::class.java)
                } else {
                    Intent(activity, SelectionHomeActivity::class.java)
                }
            }
            else -> Intent(activity, HomeActivity::class.java)
        }

    /**
     * Returns a new intent for AuthenticationActivity on each call, whatever the flags say.
     */
    override fun getAuthenticationScreenIntent(activity: Activity) =
        Intent(activity, AuthenticationActivity::class.java)
}
