/*
 * Collects media control actions from two sources and passes each one on to every registered
 * listener. The first source is a broadcast receiver for four app-defined actions. The second is a
 * media session that handles headset and hardware media keys. This helper is the only listener of
 * both sources and forwards their callbacks to its own list. startListeningToMediaAction must come
 * before stopListeningToMediaAction, and both must get the same activity, because stop unregisters
 * the receiver from the activity it is given.
 */
package com.zalnenor.android.media.receiver

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zalnenor.android.ui.utils.theme.AppNameUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaActionHelper @Inject constructor(
    private val appNameUtil: AppNameUtil
) : MediaActionListener {
    /**
     * Kept in registration order, and registerMediaActionListener rejects duplicates, so each
     * listener gets each action once.
     */
    private val mediaActionListeners = mutableListOf<MediaActionListener>()

    private var mediaActionReceiver: MediaActionReceiver? = null
    private var mediaSessionEventReceiver: MediaSessionEventReceiver? = null

    fun startListeningToMediaAction(activity: Activity) {
        // Every start call creates a new receiver and session and overwrites these fields, so
        // start and stop are meant to alternate.
        mediaActionReceiver = MediaActionReceiver()
        mediaActionReceiver!!.registerMediaActionListener(this)
        // These action strings match the ones NotificationsUtils puts into its notification
        // PendingIntents, so notification button taps arrive here.
        val filter = IntentFilter("stop_audio")
        filter.addAction("resume_audio")
        filter.addAction("next_audio")
        filter.addAction("prev_audio")
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app, such as the
        // notification's PendingIntents.
        activity.registerReceiver(mediaActionReceiver, filter, Context.RECEIVER_NOT_EXPORTED)

        mediaSessionEventReceiver = MediaSessionEventReceiver(
            context = activity,
            appName = appNameUtil.getApplicationName()
        )
        mediaSessionEventReceiver!!.registerMediaActionListener(this)
        // The listener is registered before initialize, so key presses that arrive once the
        // session is active already reach this helper.
        mediaSessionEventReceiver!!.initialize()
    }

    fun stopListeningToMediaAction(activity: Activity) {
        mediaActionReceiver?.unregisterMediaActionListener()
        // Must be the same activity that registered the receiver in startListeningToMediaAction.
        activity.unregisterReceiver(mediaActionReceiver)
        mediaActionReceiver = null

        mediaSessionEventReceiver?.unregisterMediaActionListener()
        mediaSessionEventReceiver?.release()
        mediaSessionEventReceiver = null
    }

    fun registerMediaActionListener(mediaActionListener: MediaActionListener) {
        if (!mediaActionListeners.contains(mediaActionListener)) {
            mediaActionListeners.add(mediaActionListener)
        }
    }

    fun unregisterMediaActionListener(mediaActionListener: MediaActionListener) {
        if (mediaActionListeners.contains(mediaActionListener)) {
            mediaActionListeners.remove(mediaActionListener)
        }
    }

    /**
     * Each override forwards the same call to every registered listener in order. With no
     * listeners, the action is dropped.
     */
    override fun onMediaActionNext() {
        mediaActionListeners.forEach { actionHelper ->
            actionHelper.onMediaActionNext()
        }
    }

    override fun onMediaActionPrevious() {
        mediaActionListeners.forEach { actionHelper ->
            actionHelper.onMediaActionPrevious()
        }
    }

    override fun onMediaActionResume() {
        mediaActionListeners.forEach { actionHelper ->
            actionHelper.onMediaActionResume()
        }
    }

    override fun onMediaActionStop() {
        mediaActionListeners.forEach { actionHelper ->
            actionHelper.onMediaActionStop()
        }
    }
}
