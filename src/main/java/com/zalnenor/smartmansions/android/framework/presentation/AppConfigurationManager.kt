/*
 * Keeps the latest AppConfiguration in memory and exposes its customer settings as read-only
 * properties. setAppConfiguration must run first; until then every customer-backed property gives
 * null or its fallback (false, map type 1, or the landing-screen string resource). Setting a
 * configuration takes the first customer and the first feedback detail from their lists and copies
 * the two menu lists. Flag properties turn text settings into booleans by comparing them with
 * fixed strings, and most of them log each read. The email-option flag also checks the email
 * preference kept by SharedPreferencesManager.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import android.content.res.Resources
import android.text.TextUtils
import android.util.Log

import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration
import com.zalnenor.smartmansions.android.business.domain.model.customer.Customer
import com.zalnenor.smartmansions.android.business.domain.model.customer.FeedbackDetail
import com.zalnenor.smartmansions.android.business.domain.model.ux.MenuItem
import com.zalnenor.smartmansions.android.business.domain.model.ux.SegmentView
import com.zalnenor.smartmansions.android.framework.datasource.network.model.model.R
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injection component, so a configuration set through one reference is seen by
 * every other holder of this manager.
 */
@Singleton
class AppConfigurationManager @Inject constructor(
      val  resources: Resources,
      val sharedPreferencesManager: SharedPreferencesManager
) {
    private var appConfiguration: AppConfiguration? = null
    private var customer: Customer? = null
    private var feedbackDetail: FeedbackDetail? = null
    /**
     * Both menu lists start empty, so the menu getters return an empty list, not null, before any
     * configuration is set.
     */
    private var sideMenuList: MutableList<MenuItem> = ArrayList()
    private var topMenuList: MutableList<MenuItem> = ArrayList()
    var segmentViewList: List<SegmentView> = ArrayList()
        private set


    /**
     * Replaces all cached state in one call. An empty customer or feedbackDetail list leaves that
     * field null, which sends every dependent getter to its fallback. Only element 0 of each list
     * is used. toMutableList builds new lists, so later changes through the menu getters do not
     * touch the AppConfiguration's own lists.
     */
    fun setAppConfiguration(appConfiguration: AppConfiguration) {
        this.appConfiguration = appConfiguration
        this.customer = if (appConfiguration.customer.isEmpty()) null
        else appConfiguration.customer[0]
        this.feedbackDetail = if (appConfiguration.feedbackDetail.isEmpty()) null
        else appConfiguration.feedbackDetail[0]
        this.sideMenuList = appConfiguration.sideMenuItems.toMutableList()
        this.topMenuList = appConfiguration.topMenuItems.toMutableList()
        this.segmentViewList = appConfiguration.segmentView
    }

    val feedbackDetails: FeedbackDetail? get() = feedbackDetail
    /**
     * Returns the stored mutable list itself, so a caller's edits are seen by every later reader
     * until the next setAppConfiguration.
     */
    val sideMenuItemList get() = this.sideMenuList
    val topMenuItemList get() = this.topMenuList

    val customerName: String? get() = customer?.name
    val sideMenuImageUrl: String? get() = customer?.sideMenuImage
    val customerMenuImageUrl: String? get() = customer?.actionshowImagePath
    val copyright: String? get() = customer?.copywrite
    val colorCode: String? get() = customer?.colorCode

    val customerWebsite get() = customer?.website

    val customerTagline get() = customer?.tagline


    val sideMenuColor: String? get() = customer?.sideMenuColor
    val topMenuColor: String? get() = customer?.topMenuColor
    val subStopBackgroundColor: String? get() = customer?.substopBackgroundColor

    /**
     * A missing customer or a null or empty value gives false. Otherwise the match with "Yes" is
     * case-sensitive, so "yes" also gives false. The next five flags use the same rule.
     */
    val isAutoPlayEnabled: Boolean
        get(){
            val autoPlay = customer?.isAutoPlay
            Log.d(LOG_TAG, "isAutoPlayEnabled called with $autoPlay")
            return if(TextUtils.isEmpty(autoPlay)) false else autoPlay == TEXT_YES
        }

    val isShareEnabled: Boolean
        get(){
            val shareEnable = customer?.shareEnable
            Log.d(LOG_TAG, "isShareEnabled called with $shareEnable")
            return if(TextUtils.isEmpty(shareEnable)) false else shareEnable == TEXT_YES
        }

    val isTranscriptEnabled: Boolean
        get(){
            val transcriptMainstopEnable = customer?.transcriptMainstopEnable
            Log.d(LOG_TAG, "isTranscriptEnabled called with $transcriptMainstopEnable")
            return if(TextUtils.isEmpty(transcriptMainstopEnable)) false else transcriptMainstopEnable == TEXT_YES
        }

    val isSubStopTranscriptEnabled: Boolean
        get(){
            val transcriptSubstopEnable = customer?.transcriptSubstopEnable
            Log.d(LOG_TAG, "isSubStopTranscriptEnabled called with $transcriptSubstopEnable")
            return if(TextUtils.isEmpty(transcriptSubstopEnable)) false else transcriptSubstopEnable == TEXT_YES
        }

    val isTurnByTurnEnabled: Boolean
        get(){
            val turnByTurnEnabled = customer?.turnByTurnEnabled
            Log.d(LOG_TAG, "isTurnByTurnEnabled called with $turnByTurnEnabled")
            return if(TextUtils.isEmpty(turnByTurnEnabled)) false else turnByTurnEnabled == TEXT_YES
        }

    val  isRegistrationEnabled: Boolean
    get(){
        val registrationEnabled = customer?.registrationEnabled
        Log.d(LOG_TAG, "isRegistrationEnabled called with $registrationEnabled")
        return if(TextUtils.isEmpty(registrationEnabled)) false else registrationEnabled == TEXT_YES
    }

    //check for "miles/hr"
    val isDistanceTextInMilesEnabled get(): Boolean{
        Log.d(LOG_TAG, "isDistanceTextInMilesEnabled called")
        return customer?.systemUnits?.let { value ->
            DISTANCE_TEXT_MILES.equals(value, true)
        } ?: false
    }

    /**
     * A drivingSide of "Right" or "RIGHT" gives true. A null drivingSide or customer gives false.
     */
    val isRightDriveEnabled: Boolean
    get(){
        Log.d(LOG_TAG, "isRightDriveEnabled called")
        return customer?.drivingSide?.let { value ->
            DRIVE_SIDE_RIGHT.equals(value, true)
        } ?: false
    }

    /**
     * Unlike the auto-play style flags above, this match ignores case, so "yes" also gives true.
     */
    val isAlwaysOfflineTilesEnabled: Boolean
    get(){
        Log.d(LOG_TAG, "isAlwaysOfflineTilesEnabled called")
        return customer?.alwaysOfflineTiles?.let { value ->
            TEXT_YES.equals(value, true)
        } ?: false
    }

    val segmentViewName get() = customer?.segmentViewName
    val homeButtonText get() = customer?.homeButtonText
    val subStopText get() = customer?.substopText
    val donateUrl get() = customer?.donateLink
    val nearbyPlacesToSearch get() = customer?.nearbyPlacesToSearch
    val welcomeMessage get() = customer?.welcomePopUp
    /**
     * Falls back to 1 when there is no customer or mapBase is null.
     */
    val googleMapType: Int  get(){
       return customer?.mapBase ?: 1
    }
    /**
     * A null or empty appStartPage from the customer is replaced by the
     * configure_app_landing_screen string resource, so callers always get a non-null value.
     */
    val appStartPage: String get() {
        var appStartPage = customer?.appStartPage
        if(appStartPage.isNullOrEmpty()) {
            appStartPage = resources.getString(R.string.configure_app_landing_screen)
        }
       return appStartPage
    }

    val homeButtonSelector get() = customer?.homeButtonSelector
    val audioFinishedAction get() = customer?.audioFinishedAction
    val tourNextArrowPath get() = customer?.tourNextArrowPath
    val tourPreviousArrowPath get() = customer?.tourPreviousArrowPath
    val maximizeImagePath get() = customer?.maximizeImagePath
    val tourPlayButtonPath get() = customer?.tourPlayButtonPath
    val tourPauseButtonPath get() = customer?.tourPauseButtonPath

    val autoPlayButtonPath get() = customer?.autoPlayButtonPath
    val popoverButtonPath get() = customer?.popoverButtonPath
    val subStopShowImagePath get() = customer?.substopShowImagePath
    val subStopRemoveImagePath get() = customer?.substopRemoveImagePath
    val googleMapImageURL get() = customer?.googleMapImageURL
    val closeButtonImagePath get() = customer?.closeButtonImagePath

    val listViewSelectedImagePath get() = customer?.listViewSelectedImagePath
    val listViewSearchIcon get() = customer?.listViewSearchIcon
    val downloadButton get() = customer?.downloadButton
    val startTourButton get() = customer?.startTourButton
    val GPSPreviewLabel get() = customer?.gpsPreviewLabel
    val GPSDirectionsLabel get() = customer?.gpsDirectionsLabel
    val selectMansionText get() = customer?.selectMansionText

    /**
     * String?.equals with ignoreCase gives false when the customer or defaultPreview is null,
     * because TEXT_YES is never null.
     */
    val isDefaultPreviewEnabled get() =  TEXT_YES.equals(customer?.defaultPreview, true)

    //The disableCheckMark value pulls from the 'Customer' portion of the app configuration
    val isDisableCheckMark: Boolean get()=  TEXT_YES.equals(customer?.disableCheckMark, true)

    /**
     * True only when emailOption equals "Yes" (case ignored) and the stored email preference is
     * empty. For example, "YES" with a saved address gives false. The preference is read with !!
     * even when the option is off, so it must not be null when this is read.
     */
    val isEmailOptionEnabled get(): Boolean{
        val value = customer?.emailOption
        val emailPreference = sharedPreferencesManager.emailPreference
        if(TEXT_YES.equals(value, true)){
            if(emailPreference!!.isEmpty()){
              return true
            }else {
              return false
            }
        }
        return false

    }

    /**
     * TEXT_YES is the value that every flag getter compares against. LOG_TAG tags the debug logs
     * written by those getters.
     */
    companion object{
        private const val  TEXT_YES  = "Yes"
        const val DISTANCE_TEXT_MILES   = "miles/hr"
        const val DRIVE_SIDE_RIGHT  = "right"
        const val AUDIO_FINISH_ACTION_MAP = "Map"
        const val HOME_BUTTON_SELECTOR_MAP = "loadTheMapScreen"
        const val HOME_BUTTON_SELECTOR_BACK = "reloadTheDownloadScreen"
        private const val LOG_TAG = "AppConfigurationManager"
    }

}
