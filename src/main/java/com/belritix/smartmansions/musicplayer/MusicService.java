/*
 * All playback goes through one MediaPlayer at a time. playFile creates it and prepares it
 * asynchronously, and onPrepared either starts it or leaves it paused. releasePlayer tears it down
 * on stop, completion, error or a new file. state decides what each process* request does, and
 * every change goes through setState, which also starts or stops the progress ticker on the main
 * thread. prepared tells resume whether start may be called yet.
 */
package com.belritix.smartmansions.musicplayer;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.belritix.smartmansions.musicplayer.MusicPlayerListener.State;
import com.belritix.smartmansions.utils.FileLog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one audio file at a time with the framework MediaPlayer and tells its listeners of state
 * changes and, while playing, of progress. Seeks are given in percent of the duration; a seek
 * asked for before the file is prepared is applied when playback starts.
 */
public class MusicService implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static final String TAG = "MusicService";
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Activity activity;
    /**
     * Bound to the main looper, so progress ticks always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a callback can add or remove listeners without breaking the loop that is
     * notifying them.
     */
    private final List<MusicPlayerListener> listeners = new CopyOnWriteArrayList<>();

    private MediaPlayer mediaPlayer;
    private State state = State.Stopped;
    private String currentUrl;
    /**
     * Percent to seek to once the next file is prepared; 0 means none. It stays set until
     * onPrepared applies it or a stop clears it.
     */
    private int pendingSeekPercent = 0;
    /**
     * True only between onPrepared and the release of that same player; start is called only once
     * it is set.
     */
    private boolean prepared;

    /**
     * Reschedules itself only while playing, so leaving Playing ends the loop.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (state == State.Playing) {
                notifyProgress();
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public MusicService(Activity activity) {
        this.activity = activity;
    }

    public void addMusicPlayerListener(MusicPlayerListener listener) {
        // Null and duplicate listeners are ignored, so a listener is never notified twice for one
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMusicPlayerListener(MusicPlayerListener listener) {
        listeners.remove(listener);
    }

    public State getState() {
        return state;
    }

    /**
     * Starts the file when stopped (or when another file is given), resumes it when paused and
     * pauses it when playing or preparing.
     */
    public void processTogglePlaybackRequest(String url) {
        FileLog.d(TAG, "processTogglePlaybackRequest " + url + " in state " + state);
        // A different non-null url always restarts playback. A null url or the same one follows
        // the state: Paused resumes, while Playing or Preparing pauses.
        if (state == State.Stopped || (url != null && !url.equals(currentUrl))) {
            playFile(url);
        } else if (state == State.Paused) {
            resume();
        } else {
            pause();
        }
    }

    /**
     * Pauses while playing; resumes while paused.
     */
    public void processPauseRequest() {
        FileLog.d(TAG, "processPauseRequest in state " + state);
        if (state == State.Playing || state == State.Preparing) {
            pause();
        } else if (state == State.Paused) {
            resume();
        }
    }

    public void processStopRequest() {
        FileLog.d(TAG, "processStopRequest in state " + state);
        // When already stopped, nothing is released or announced.
        if (state != State.Stopped) {
            releasePlayer();
            pendingSeekPercent = 0;
            setState(State.Stopped);
        }
    }

    /**
     * @param percent position as percent (0-100) of the duration
     */
    public void processSeekRequest(int percent) {
        int clamped = Math.max(0, Math.min(100, percent));
        // Seeks only on a prepared player; otherwise the percent waits for onPrepared. Example:
        // 25% of a 200000 ms file seeks to 50000 ms. The long cast keeps duration × 100 from
        // overflowing for files longer than about 21 million ms.
        if (mediaPlayer != null && (state == State.Playing || state == State.Paused)) {
            mediaPlayer.seekTo((int) ((long) mediaPlayer.getDuration() * clamped / 100));
            notifyProgress();
        } else {
            // A seek made while stopped is kept too, so it applies to the next file played.
            pendingSeekPercent = clamped;
        }
    }

    /**
     * @return duration in ms of the prepared file, 0 when none is
     */
    public int getProperDuration() {
        if (mediaPlayer != null && (state == State.Playing || state == State.Paused)) {
            // getDuration can report -1 when the duration is unknown, hence the floor at 0.
            return Math.max(0, mediaPlayer.getDuration());
        }
        return 0;
    }

    /**
     * @return position in ms in the prepared file, 0 when none is
     */
    public int getCurrentPlayPosition() {
        if (mediaPlayer != null && (state == State.Playing || state == State.Paused)) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Stops playback and drops the listeners; the service can't be used afterwards.
     */
    public void destroy() {
        releasePlayer();
        // Assigned directly rather than through setState, so listeners aren't told of this last
        // stop before being cleared.
        state = State.Stopped;
        listeners.clear();
    }

    private void playFile(String url) {
        // Any earlier player is released first, so two files never play at once and the old
        // player's callbacks are cut off.
        releasePlayer();
        currentUrl = url;
        mediaPlayer = new MediaPlayer();
        // Media usage with the speech content type, for spoken audio.
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            // A bad path or unreadable source ends in Stopped without ever reaching Preparing.
            FileLog.e(TAG, "cannot play " + url, e);
            releasePlayer();
            setState(State.Stopped);
            return;
        }
        // The state becomes Preparing and listeners scroll to the file before prepareAsync, which
        // returns at once; onPrepared or onError follows later.
        setState(State.Preparing);
        for (MusicPlayerListener listener : listeners) {
            listener.scrollToCurrentPlayingSong(url);
        }
        mediaPlayer.prepareAsync();
    }

    private void pause() {
        // While preparing there is nothing to pause on the player; the Paused state alone makes
        // onPrepared hold playback back.
        if (mediaPlayer != null && state == State.Playing) {
            mediaPlayer.pause();
        }
        if (state == State.Playing || state == State.Preparing) {
            setState(State.Paused);
        }
    }

    private void resume() {
        if (mediaPlayer == null) {
            return;
        }
        // Resuming before onPrepared just goes back to Preparing, so onPrepared starts playback
        // when it arrives.
        if (!prepared) {
            // still preparing: onPrepared starts playback
            setState(State.Preparing);
            return;
        }
        mediaPlayer.start();
        setState(State.Playing);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Ignores callbacks from a player that has already been replaced.
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        // Applies a seek requested before preparation, e.g. 50% of 180000 ms gives 90000 ms.
        if (pendingSeekPercent > 0) {
            mp.seekTo((int) ((long) mp.getDuration() * pendingSeekPercent / 100));
            pendingSeekPercent = 0;
        }
        // If paused while preparing, sends the prepared position to listeners without starting.
        if (state == State.Paused) {
            // paused while preparing: stay paused at the prepared position
            notifyProgress();
            return;
        }
        mp.start();
        setState(State.Playing);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        // The last progress is sent while the player still exists, so listeners see the final
        // position before Stopped.
        notifyProgress();
        releasePlayer();
        setState(State.Stopped);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        FileLog.e(TAG, "MediaPlayer error " + what + "/" + extra + " for " + currentUrl);
        releasePlayer();
        setState(State.Stopped);
        // Returning true marks the error as handled, so MediaPlayer doesn't also call
        // onCompletion.
        return true;
    }

    private void setState(State newState) {
        state = newState;
        // Always removed first, so at most one ticker is queued; it is posted again only for
        // Playing.
        handler.removeCallbacks(progressTicker);
        if (newState == State.Playing) {
            handler.post(progressTicker);
        }
        for (MusicPlayerListener listener : listeners) {
            listener.onMusicPlayerStatusChanged(newState);
        }
    }

    private void notifyProgress() {
        if (mediaPlayer == null) {
            return;
        }
        // The same floor at 0 as in getProperDuration.
        int duration = Math.max(0, mediaPlayer.getDuration());
        int position = mediaPlayer.getCurrentPosition();
        for (MusicPlayerListener listener : listeners) {
            listener.onMusicPlayerProgressChanged(currentUrl, duration, position);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTicker);
        if (mediaPlayer != null) {
            // Listeners are detached before release, so the released player sends no callback to
            // this service.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
            // Reset together with the player, so the next file must be prepared again before
            // resume can start it.
            prepared = false;
        }
    }
}
