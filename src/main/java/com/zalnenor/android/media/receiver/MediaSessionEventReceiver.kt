/*
 * Wraps a MediaSessionCompat that turns media-button key events into the four MediaActionListener
 * calls. initialize creates and activates the session and must run before release, because both
 * use the lateinit session. Each button intent is first filtered by shouldHandleMediaButtonEvent
 * and then mapped by handleMediaButtonEvent. Any event rejected by either step goes to the default
 * callback handling. Only one listener is held at a time.
 */
package com.zalnenor.android.media.receiver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.KeyEvent
import com.belritix.smartmansions.musicplayer.MusicIntentReceiver

class MediaSessionEventReceiver(
    private val context: Context,
    private val appName: String
) {
    companion object {
        private const val LOG_TAG = "MediaSessionEventReceiver"
    }

    /**
     * Set by register and cleared by unregister. While it is null, recognised keys are still
     * consumed but trigger nothing, because handleMediaButtonEvent returns true anyway.
     */
    private var mediaActionListener: MediaActionListener? = null
    private lateinit var mediaButtonReceiverComponent: ComponentName
    /**
     * Assigned only in initMediaSession, so calling release before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaSessionCompat: MediaSessionCompat

    fun initialize() {
        initMediaSession()
    }

    fun release() {
        mediaSessionCompat.release()
        mediaSessionCompat.isActive = false
    }

    fun registerMediaActionListener(mediaActionListener: MediaActionListener) {
        this.mediaActionListener = mediaActionListener
    }

    fun unregisterMediaActionListener() {
        this.mediaActionListener = null
    }

    private fun initMediaSession() {
        Log.d(LOG_TAG, "initMediaSession")
        // Given to the session constructor as its media button receiver component.
        mediaButtonReceiverComponent = ComponentName(context, MusicIntentReceiver::class.java)
        mediaSessionCompat = MediaSessionCompat(
            context,
            appName,
            mediaButtonReceiverComponent,
            null
        )
        mediaSessionCompat.setFlags(
            MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
        )
        // Activating the session lets the system route media button events to it.
        mediaSessionCompat.isActive = true

        Log.d(LOG_TAG, "initMediaSession for mediaSessionCompat")
        mediaSessionCompat.setCallback(object : MediaSessionCompat.Callback() {
            override fun onCommand(command: String, extras: Bundle?, resultReceiver: ResultReceiver?) {
                super.onCommand(command, extras, resultReceiver)
            }

            // Flow: filter the intent, extract the KeyEvent, and map its key code. Returning true
            // marks the event as consumed. The super call lets the default callback handle it
            // instead.
            override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                Log.d(LOG_TAG, "onMediaButtonEvent mediaButtonEvent = $mediaButtonEvent")
                if (!shouldHandleMediaButtonEvent(mediaButtonEvent)) {
                    Log.d(LOG_TAG, "onMediaButtonEvent shouldHandleMediaButtonEvent return false")

                    return super.onMediaButtonEvent(mediaButtonEvent)
                }
                // The non-null assertion holds because shouldHandleMediaButtonEvent already
                // returned false when extras are null.
                val keyEvent = mediaButtonEvent.extras!!
                    .get(Intent.EXTRA_KEY_EVENT) as KeyEvent?
                Log.d(LOG_TAG, "onMediaButtonEvent keyEvent is $keyEvent")
                if (!handleMediaButtonEvent(keyEvent)) {
                    Log.d(LOG_TAG, "onMediaButtonEvent handleMediaButtonEvent return false")

                    return super.onMediaButtonEvent(mediaButtonEvent)
                }
                return true
            }
        })
    }

    /**
     * Returns false when extras or the key event are missing. ACTION_DOWN passes, so a press is
     * mapped at its down event. Its ACTION_UP event fails the check and goes to the default
     * handling.
     */
    private fun shouldHandleMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        if (mediaButtonEvent.extras == null) {
            Log.d(LOG_TAG, "shouldHandleMediaButtonEvent extras null return false")
            return false
        }
        val keyEvent =
            mediaButtonEvent.extras!!.get(Intent.EXTRA_KEY_EVENT) as KeyEvent?
        Log.d(
            LOG_TAG, "shouldHandleMediaButtonEvent keyEvent $keyEvent and " +
                    "keyEvent.action ${keyEvent?.action}"
        )
        return (keyEvent != null &&
                (keyEvent.action == KeyEvent.ACTION_DOWN ||
                        keyEvent.action == KeyEvent.KEYCODE_MEDIA_NEXT ||
                        keyEvent.action == KeyEvent.KEYCODE_MEDIA_PREVIOUS))
    }

    /**
     * A null key event gives a null keyCode, which matches no branch and returns false. For
     * example, KEYCODE_MEDIA_PAUSE calls onMediaActionStop and returns true.
     */
    private fun handleMediaButtonEvent(keyEvent: KeyEvent?): Boolean {
        val keyCode = keyEvent?.keyCode
        Log.d(LOG_TAG, "handleMediaButtonEvent key code $keyCode")
        // Headset hook, play/pause and play map to resume; pause and stop map to stop.
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
            keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
            keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
        ) {
            mediaActionListener?.onMediaActionResume()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            mediaActionListener?.onMediaActionStop()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            mediaActionListener?.onMediaActionNext()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            mediaActionListener?.onMediaActionPrevious()
            return true
        } else {
            // Unmapped keys, such as volume keys, return false so the caller falls back to
            // super.onMediaButtonEvent.
            return false
        }
    }
}
