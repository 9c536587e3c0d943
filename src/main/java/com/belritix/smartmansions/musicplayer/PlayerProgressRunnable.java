/*
 * Pushes one snapshot of playback progress into a seek bar and two time labels. A caller stores
 * duration and position with setParams and then posts the runnable to the UI thread; run reads
 * both fields when it executes, so it shows the values from the last setParams before that moment.
 * Any target view may be null and is then skipped.
 */
package com.belritix.smartmansions.musicplayer;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Run on the UI thread to show playback progress: the bar in percent (left alone while the user
 * drags it, mTrackingTouchFlag) and the elapsed and total time labels. The target views are public
 * so that the adapter can move them to another row.
 */
public class PlayerProgressRunnable implements Runnable {

    public SeekBar mBarToUpdate;
    public ImageView mImageToUpdate;
    public TextView lblCurrentPosition;
    public TextView lblTotalLength;
    /**
     * Set while the user drags the bar, so run does not overwrite the drag; the time labels keep
     * updating.
     */
    public boolean mTrackingTouchFlag;

    private int duration;
    private int position;

    public PlayerProgressRunnable(SeekBar bar, ImageView image, TextView currentPosition, TextView totalLength) {
        mBarToUpdate = bar;
        mImageToUpdate = image;
        lblCurrentPosition = currentPosition;
        lblTotalLength = totalLength;
    }

    public void setParams(int durationMilliseconds, int positionMilliseconds) {
        duration = durationMilliseconds;
        position = positionMilliseconds;
    }

    @Override
    public void run() {
        if (mBarToUpdate != null && !mTrackingTouchFlag) {
            mBarToUpdate.setMax(100);
            // Widened to long before multiplying, because an int position times 100 overflows past
            // about 21,474,836 ms. Example: 30,000 of 120,000 ms gives 25; a duration of 0 or less
            // gives 0.
            mBarToUpdate.setProgress(duration > 0 ? (int) ((long) position * 100 / duration) : 0);
        }
        if (lblCurrentPosition != null) {
            lblCurrentPosition.setText(getTimeTextFromMS(position));
        }
        // An unknown (zero) duration leaves the total label showing its earlier text.
        if (lblTotalLength != null && duration > 0) {
            lblTotalLength.setText(getTimeTextFromMS(duration));
        }
    }

    /**
     * @return "m:ss", or "h:mm:ss" from an hour up
     */
    public static String getTimeTextFromMS(int milliseconds) {
        // Negative input counts as 0 and leftover milliseconds are dropped: 3,725,999 ms is 3725
        // s, shown as 1:02:05; 59,999 ms is shown as 0:59.
        int totalSeconds = Math.max(0, milliseconds) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
