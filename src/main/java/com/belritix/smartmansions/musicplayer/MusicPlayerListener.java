/*
 * Callback contract for MusicService. Listeners are told of every state that is set, including
 * repeats of the same state, plus progress about once a second while playing.
 */
package com.belritix.smartmansions.musicplayer;

/**
 * Told by MusicService of its state and, while playing, of its progress.
 */
public interface MusicPlayerListener {

    /**
     * Stopped is both the initial state and the state after completion, an error or a stop.
     */
    enum State {
        Preparing,
        Playing,
        Paused,
        Stopped
    }

    /**
     * Called when a new file starts preparing, with its path.
     */
    void scrollToCurrentPlayingSong(String descriptionItem);

    void onMusicPlayerStatusChanged(State state);

    /**
     * Called about every second while playing, with the file's path, its duration and the current
     * position in milliseconds.
     */
    void onMusicPlayerProgressChanged(String descriptionItem, int durationMilliseconds, int currentPositionMilliseconds);
}
