/*
 * Builds and posts one ongoing media notification whose buttons send broadcasts that
 * MediaActionHelper's receiver listens for. notifyMediaStateUpdate makes sure the channel exists,
 * checks the notification permission, then builds and posts the notification. Because it always
 * posts under the same id, each update replaces the previous notification, and
 * cancelMediaNotification removes it. showOnlyAction chooses between a single main button and a
 * previous, main, next row.
 */
package com.zalnenor.android.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.belritix.smartmansions.R
import com.zalnenor.android.ui.utils.theme.AppNameUtil
import javax.inject.Inject

class NotificationsUtils @Inject constructor(
    private val context: Context,
    private val resources: Resources,
    private val appNameUtil: AppNameUtil
) {
    companion object {
        private const val LOG_TAG = "NotificationsUtils"

        /**
         * A fixed id, so every notify replaces the same notification and cancel targets it.
         */
        const val MEDIA_NOTIFICATION_ID = 1001

        /**
         * All PendingIntents share this request code. They still stay distinct because their
         * intents differ by action. FLAG_UPDATE_CURRENT reuses the existing one for a given
         * action.
         */
        private const val PENDING_REQ_CODE: Int = 12345
    }

    /**
     * Used for the channel lookup and creation. The compat manager below posts and cancels.
     */
    private var notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notificationManagerCompat = NotificationManagerCompat.from(context)

    /**
     * Creates the channel only when no channel with this id exists, so its name and importance are
     * fixed by the first call.
     */
    private fun createNotificationChannel() {
        // The same string resource serves as the channel id here and in the builder, so the two
        // always agree.
        val channelId = resources.getString(R.string.media_notification_channel_name)
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channelName = appNameUtil.getApplicationName()
            // IMPORTANCE_LOW shows the notification without sound.
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        } else {
            Log.d(LOG_TAG, "skip createNotificationChannel")
        }
    }

    /**
     * actionButtonResId chooses both the icon and the broadcast of the main button. The play icon
     * sends resume_audio, and any other icon sends stop_audio.
     */
    private fun buildMediaPlayNotification(
        contentTitle: String, contentText: String, actionButtonResId: Int,
        showOnlyAction: Boolean
    ): Notification {
        Log.d(LOG_TAG, "buildMediaPlayNotification $contentTitle $contentText")
        // Handle action.
        val targetIntentAction =
            if (actionButtonResId == R.drawable.exo_controls_play)
                "resume_audio"
            else
                "stop_audio"
        val pendingMainIntent = createPendingIntent(targetIntentAction)

        // Decoded again on every build.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_launcher)

        // Notification builder.
        val channelId = resources.getString(R.string.media_notification_channel_name)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.music_notif_icon)
            .setLargeIcon(bitmap)
            .setDefaults(Notification.DEFAULT_ALL)
            .setOngoing(true)
            .setContentText(contentText)
            .setContentTitle(contentTitle)
            .setColor(resources.getColor(R.color.text_black))
        if (showOnlyAction) {
            builder.addAction(actionButtonResId, "", pendingMainIntent)
        } else {
            val pendingNextIntent = createPendingIntent("next_audio")
            val pendingPreviousIntent = createPendingIntent("prev_audio")
            // Added in the order previous, main, next, which gives them action indices 0, 1 and 2.
            builder.addAction(
                R.drawable.exo_controls_previous, "",
                pendingPreviousIntent
            ) // pending prev action.
                .addAction(actionButtonResId, "", pendingMainIntent)
                .addAction(R.drawable.exo_controls_next, "", pendingNextIntent) // pending next action.
        }

        Log.d(LOG_TAG, "buildNotification setShowWhen to false")
        builder.setShowWhen(false)
        Log.d(LOG_TAG, "buildNotification setStyle")
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Compact-view indices refer to addAction order. With showOnlyAction, only index 0 exists.
        if (showOnlyAction) {
            // Only show action button.
            builder.setStyle(
                MediaStyle().setShowActionsInCompactView(0)
            )
        } else {
            // Show all buttons.
            builder.setStyle(
                MediaStyle().setShowActionsInCompactView(0, 1, 2)
            )
        }

        Log.d(LOG_TAG, "buildNotification setColorized")
        builder.setColorized(true)
        builder.setAutoCancel(true)

        val notification = builder.build()
        return notification
    }

    /**
     * The broadcast carries only an action string, which the IntentFilter in MediaActionHelper
     * matches. FLAG_IMMUTABLE prevents the intent from being changed after creation.
     */
    private fun createPendingIntent(action: String): PendingIntent {
        Log.d(LOG_TAG, "createPendingIntent for $action")
        val pendingIntent =
            Intent(action)
        val pendingIntentFlag: Int = PendingIntent.FLAG_IMMUTABLE.or(PendingIntent.FLAG_UPDATE_CURRENT)
        return PendingIntent
            .getBroadcast(context, PENDING_REQ_CODE, pendingIntent, pendingIntentFlag)
    }

    fun notifyMediaStateUpdate(
        contentTitle: String,
        contentText: String,
        actionButtonResId: Int,
        showOnlyAction: Boolean
    ) {
        createNotificationChannel()
        // Without POST_NOTIFICATIONS, the method returns silently after creating the channel, and
        // nothing is posted.
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The notification is built only after the permission check passes, then posted under the
        // shared id so it replaces the previous one.
        notificationManagerCompat.notify(
            MEDIA_NOTIFICATION_ID,
            buildMediaPlayNotification(contentTitle, contentText, actionButtonResId, showOnlyAction)
        )
    }

    fun cancelMediaNotification() {
        Log.d(LOG_TAG, "cancelMediaNotification")
        // Uses the same id that notifyMediaStateUpdate posts under, so it removes whatever media
        // notification is showing.
        notificationManagerCompat.cancel(MEDIA_NOTIFICATION_ID)
    }

}
