/*
 * Opens a system chooser for sending a feedback email. The recipient, body and subject start out
 * as string resources and are replaced together by the configuration's feedback details when those
 * exist. ShareUtils builds the intent from these values, and the chooser is launched from the
 * given activity.
 */
package com.zalnenor.android.ui.utils.theme

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.util.Log
import android.widget.Toast

import com.belritix.smartmansions.R
import com.belritix.smartmansions.utils.FileLog
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppFeedbackUtils @Inject constructor(
    private val resources: Resources,
    private val shareUtils: ShareUtils,
    private val appConfigurationManager: AppConfigurationManager
) {

    companion object {
        private const val LOG_TAG = "AppFeedbackUtils"
    }

    fun sendAppFeedback(
        activity: Activity
    ) {

        var emailRecipient = resources.getString(R.string.app_feedback_mail_to)
        var emailText = resources.getString(R.string.app_feedback_email_text)
        var emailSubject = resources.getString(R.string.app_feedback_subject_text)


        // Override the feedback detail from appConfiguration
        val feedbackDetail = appConfigurationManager.feedbackDetails
        // All three values are swapped at once, so the configuration cannot override only the
        // subject while keeping the recipient and body from resources.
        feedbackDetail?.let {
            Log.d(LOG_TAG, "feedbackDetail available in appConfiguration, let's use them")
            emailRecipient = it.recipient
            emailText = it.body
            emailSubject = it.subject
        }

        val sendEmailIntent = shareUtils.sendEmail(emailRecipient, emailText, emailSubject)
        // If ShareUtils returns no intent, nothing is launched and no toast appears.
        sendEmailIntent?.let {
            try {
                activity.startActivity(
                    Intent.createChooser(
                        sendEmailIntent,
                        resources.getString(R.string.app_feedback_title_text)
                    )
                )
                // This is logged once the chooser has been launched; startActivity returns before
                // any mail is written or sent.
                FileLog.i(LOG_TAG, "Finished sending email...")
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    activity,
                    "There is no email client installed.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


    }
}
