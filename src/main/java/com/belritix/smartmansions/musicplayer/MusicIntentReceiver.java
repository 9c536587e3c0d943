/*
 * Only ACTION_MEDIA_BUTTON intents are handled. The key event is read and logged, and no playback
 * state changes here.
 */
package com.belritix.smartmansions.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.belritix.smartmansions.utils.FileLog;

/**
 * The media-button receiver named to the media session (MediaSessionEventReceiver). While the
 * session is active, button presses go to the session's callback; the system sends them here only
 * when no session is active, i.e. when nothing of this app is playing, so they are logged and
 * left alone.
 */
public class MusicIntentReceiver extends BroadcastReceiver {

    private static final String TAG = "MusicIntentReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            // May be null if the intent carries no key event; the log line then shows "null".
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            FileLog.d(TAG, "media button without an active session: " + keyEvent);
        }
    }
}
