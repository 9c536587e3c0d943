package com.zalnenor.android.ui.utils.theme

import android.content.res.Resources
import android.util.Log

import com.belritix.smartmansions.R
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppNameUtil @Inject constructor(
    private val resources: Resources,
    private val applicationConfigurationManager: AppConfigurationManager,
) {

    companion object {
        private const val LOG_TAG = "AppNameUtil"
    }

    /**
     * Holds the resource name only until init runs, and init always replaces it, either with the
     * customer name or with the same resource string.
     */
    private var appNameToApply = resources.getString(R.string.app_name)

    init {

        val applicationName = applicationConfigurationManager.customerName

        val nameToApply = if (applicationName == null) {
            Log.d(LOG_TAG, "applicationName is null, continue with application name from resources")

            // get the application name from resources
            resources.getString(R.string.app_name)
        } else {
            applicationName
        }
        appNameToApply = nameToApply

        Log.d(LOG_TAG, "applyApplicationName with $nameToApply")
    }

    fun getApplicationName(): String {
        return appNameToApply
    }

    fun getApplicationCopyrightText(): String {

        // check if customer level copyright text available
        val copyRightText = applicationConfigurationManager.copyright
        if (copyRightText != null) {
            return copyRightText
        }

        // Resources is the fallback
        return resources.getString(R.string.copyright_text)
    }

    fun getApplicationTagline(): String {

        // check if customer level tagline available
        val applicationTagLine = applicationConfigurationManager.customerTagline
        if (applicationTagLine != null) {
            return applicationTagLine
        }

        // Resources is the fallback
        val tagLine = resources.getString(R.string.share_subject)

        // String.format puts the stored name into the resource's placeholder. A resource with no
        // placeholder comes back unchanged, because extra arguments are ignored.
        return String.format(tagLine, appNameToApply)
    }

}
