/*
 * Contract for the help feature: load configuration, open help, report offline-help availability.
 */
package com.priretra.smartmansions.help.api

import android.app.Activity

interface HelpApi {

    fun fetchHelpConfiguration()

    fun displayHelpScreen(activity: Activity, requestCode: Int)

    fun isOfflineHelpFeatureEnabled(): Boolean
}
