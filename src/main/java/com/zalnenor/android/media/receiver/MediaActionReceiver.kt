/*
 * Maps four broadcast action strings onto MediaActionListener calls. The listener lives in one
 * nullable field: registering replaces any earlier listener, and unregistering clears it.
 */
package com.zalnenor.android.media.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Turns the media notification's broadcasts (stop_audio, resume_audio, next_audio, prev_audio,
 * sent by NotificationsUtils) into the four listener actions; one listener at a time.
 */
class MediaActionReceiver : BroadcastReceiver() {
    companion object {
        private const val LOG_TAG = "MediaActionReceiver"
    }

    /**
     * While this is null, every broadcast is logged and then dropped.
     */
    private var mediaActionListener: MediaActionListener? = null

    fun registerMediaActionListener(mediaActionListener: MediaActionListener) {
        this.mediaActionListener = mediaActionListener
    }

    fun unregisterMediaActionListener() {
        this.mediaActionListener = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(LOG_TAG, "onReceive ${intent.action}")
        // Actions other than the four strings fall through the when with no effect; for example, a
        // null action is logged as null and then ignored.
        when (intent.action) {
            "stop_audio" -> mediaActionListener?.onMediaActionStop()
            "resume_audio" -> mediaActionListener?.onMediaActionResume()
            "next_audio" -> mediaActionListener?.onMediaActionNext()
            "prev_audio" -> mediaActionListener?.onMediaActionPrevious()
        }
    }
}
