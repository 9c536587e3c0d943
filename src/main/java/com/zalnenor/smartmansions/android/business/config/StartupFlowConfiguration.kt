/*
 * Decides whether startup shows authentication first, and supplies the Intents for the
 * authentication and home screens.
 */
package com.zalnenor.smartmansions.android.business.config

import android.app.Activity
import android.content.Intent

interface StartupFlowConfiguration {
    fun isAuthenticationEnabled() : Boolean

    fun getAuthenticationScreenIntent(activity: Activity) : Intent

    fun getHomeScreenIntent(activity: Activity) : Intent

}
