/*
 * Plays one media URL full screen with ExoPlayer and hands the playback position and play state
 * back to the launching screen when it closes. The URL, a starting position and a play flag arrive
 * as intent extras. onStart and onResume build the player; onPause and onStop release it after
 * copying its position, window and play flag into fields, so the next build resumes from there. A
 * position from the intent is applied once, on the first ready state, and then cleared. The back
 * key, the back arrow or the end of playback finish with RESULT_OK, and pinch gestures zoom the
 * player view between 1x and 5x.
 */
package com.belritix.smartmansions.ui.gui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belritix.smartmansions.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

public class MediaPlayerActivity extends AppCompatActivity implements PlayerControlView.VisibilityListener {

    private static final String TAG = "MediaPlayerActivity";
    /**
     * Extra keys shared with the caller: the URL, position and play flag come in, and the
     * position, play flag and map flag go back in the result intent.
     */
    public static final String INTENT_EXTRA_MEDIA_IS_PLAYING = "extra_media_is_playing";
    public static final String INTENT_EXTRA_MEDIA_URL = "extra_media_url";
    public static final String INTENT_EXTRA_NAVIGATE_TO_MAP = "extra_navigate_to_map";
    public static final String INTENT_EXTRA_MEDIA_PLAYBACK_POSITION = "extra_media_playback_position";
    public static final int MEDIA_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Keys for the saved-state bundle, written in onSaveInstanceState and read in
     * onRestoreInstanceState.
     */
    private static final String STATE_MEDIA_PLAYER_LAST_POSITION = "state_ep_last_position";
    private static final String STATE_MEDIA_PLAYER_IS_PLAYING = "state_ep_is_playing";

    private SimpleExoPlayer mediaPlayer;
    private PlayerView playerView;
    /**
     * Position in milliseconds, captured by releasePlayer and sought to by initializePlayer and
     * resumeMedia; it starts at 0, so it never carries the intent's position.
     */
    private long playbackPosition;
    /**
     * Window index captured with playbackPosition and used in initializePlayer's seekTo(window,
     * position).
     */
    private int currentWindow;
    private String mediaUrl;
    private ImageButton backButton;
    private ComponentListener componentListener;

    /**
     * Cumulative zoom applied to both axes of playerView, kept between 1.0 and 5.0 by
     * ScaleListener.
     */
    private float mScaleFactor = 1.f;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Starts true but is replaced by the intent extra, which defaults to false, whenever the
     * intent has extras.
     */
    private boolean playWhenReady = true;
    /**
     * One-shot seek target from the intent; -1 means nothing is pending, and ComponentListener
     * resets it to -1 after seeking.
     */
    private long mediaPlayingPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras, mediaUrl stays null and the defaults above remain.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mediaUrl = getIntent().getStringExtra(INTENT_EXTRA_MEDIA_URL);
            // On recreation the intent position is skipped (-1), because playbackPosition restored
            // from the bundle takes over.
            mediaPlayingPosition = savedInstanceState == null
                    ? getIntent().getLongExtra(INTENT_EXTRA_MEDIA_PLAYBACK_POSITION, 0) : -1;
            playWhenReady = getIntent().getBooleanExtra(INTENT_EXTRA_MEDIA_IS_PLAYING, false);
        }

        setContentView(R.layout.activity_media_player);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        componentListener = new ComponentListener();
        playerView = findViewById(R.id.video_view);

        backButton = findViewById(R.id.back_arrow);
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            // The back arrow returns the current position and play flag, the same as the back key.
            backButton.setOnClickListener(view -> {
                exitFullScreen(false);
            });
        }

        setupActionBar();

        // Receives only the events passed on by onTouchEvent.
        mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Builds and prepares the player; onResume then only builds one if none exists.
        initializePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();

        hideSystemUi();

        if (mediaPlayer == null) {
            initializePlayer();
        }
        // onRestoreInstanceState runs between onStart and onResume, so this seek applies any
        // restored position and play flag to the player built in onStart.
        resumeMedia();

        if (playerView != null) {
            playerView.showController();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.hideController();
        }
        // pauseMedia clears the player's play flag before releasePlayer copies it, so the stored
        // playWhenReady is false after any pause.
        pauseMedia();
        releasePlayer();
    }

    public void pauseMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Does nothing when onPause already released the player, since mediaPlayer is then null.
        releasePlayer();
    }

    private void resumeMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.setPlayWhenReady(playWhenReady);
            mediaPlayer.seekTo(playbackPosition);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fields, that is, the values last captured by releasePlayer, not live player
        // values.
        outState.putBoolean(STATE_MEDIA_PLAYER_IS_PLAYING, playWhenReady);
        outState.putLong(STATE_MEDIA_PLAYER_LAST_POSITION, playbackPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            playWhenReady = savedInstanceState.getBoolean(STATE_MEDIA_PLAYER_IS_PLAYING);
            playbackPosition = savedInstanceState.getLong(STATE_MEDIA_PLAYER_LAST_POSITION);
        }
    }

    void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setLogo(R.drawable.no_logo);
            // The mask DISPLAY_SHOW_TITLE with value 0 clears only the title bit and leaves the
            // other display options unchanged.
            actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        }
    }

    /**
     * With navigateToMap true the result carries only the map flag and no position; either way the
     * caller receives RESULT_OK.
     */
    private void exitFullScreen(boolean navigateToMap) {
        Intent intent = new Intent();
        if (mediaPlayer != null && !navigateToMap) {
            intent.putExtra(INTENT_EXTRA_MEDIA_PLAYBACK_POSITION, mediaPlayer.getCurrentPosition());
            intent.putExtra(INTENT_EXTRA_MEDIA_IS_PLAYING, mediaPlayer.getPlayWhenReady());
        }
        intent.putExtra(INTENT_EXTRA_NAVIGATE_TO_MAP, navigateToMap);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Multiplies by the per-gesture ratio; for example, 4.0 times 1.5 gives 6.0, which is
            // then clamped to 5.0, and 1.0 times 0.5 is clamped back to 1.0.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(1.0f, Math.min(mScaleFactor, 5.0f));

            playerView.setScaleX(mScaleFactor);
            playerView.setScaleY(mScaleFactor);

            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Let the ScaleGestureDetector inspect all events.
        mScaleGestureDetector.onTouchEvent(event);
        // Returns true, so every touch that reaches the activity is consumed here.
        return true;
    }

    private void initializePlayer() {
        if (mediaPlayer == null) {
            // The player, its audio setup and its listeners are created only when none exists; the
            // media item is set every time.
            mediaPlayer = new SimpleExoPlayer.Builder(this).build();
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build();
            // Passing true lets ExoPlayer manage audio focus for these movie-type attributes.
            mediaPlayer.setAudioAttributes(audioAttributes, true);
            mediaPlayer.addListener(componentListener);
            playerView.setPlayer(mediaPlayer);
            // Controller show and hide events reach onVisibilityChange, which toggles the back
            // arrow.
            playerView.setControllerVisibilityListener(this);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(mediaUrl));
        // The true flag resets the position, so the seekTo after prepare restores the saved window
        // and position.
        mediaPlayer.setMediaItem(mediaItem, true);

        mediaPlayer.prepare();

        mediaPlayer.setPlayWhenReady(playWhenReady);
        mediaPlayer.seekTo(currentWindow, playbackPosition);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Snapshot the position, window and play flag before release, because the released
            // player can no longer be queried.
            playbackPosition = mediaPlayer.getCurrentPosition();
            currentWindow = mediaPlayer.getCurrentWindowIndex();
            playWhenReady = mediaPlayer.getPlayWhenReady();
            mediaPlayer.removeListener(componentListener);
            mediaPlayer.release();
            // Cleared so that initializePlayer and onResume build a fresh player.
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        exitFullScreen(false);
    }

    private void hideSystemUi() {
        hideActionBar();
        // Immersive sticky mode hides the status and navigation bars; a swipe shows them only
        // briefly.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);// hide navigation bar.
    }

    @Override
    public void onVisibilityChange(int visibility) {
        if (backButton != null) {
            // Passes the controller's visibility value straight to the back arrow, so both appear
            // and hide together.
            backButton.setVisibility(visibility);
        }
    }

    protected void hideActionBar() {
        if (getSupportActionBar() != null && isActionBarVisible()) {
            getSupportActionBar().hide();
        }
    }

    protected boolean isActionBarVisible() {
        return (getSupportActionBar() != null && getSupportActionBar().isShowing());
    }

    /**
     * Logs state changes, applies the pending intent seek on ready and leaves the screen when
     * playback ends.
     */
    private class ComponentListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int playBackState) {
            String stateString;
            Log.d(TAG, "onPlaybackStateChanged called with state " + playBackState);
            switch (playBackState) {
                case Player.STATE_IDLE:
                    stateString = "ExoPlayer.STATE_IDLE -";
                    break;
                case Player.STATE_BUFFERING:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case Player.STATE_READY:
                    stateString = "ExoPlayer.STATE_READY -";
                    // The reset to -1 keeps later ready states, such as those after buffering
                    // following this seek, from seeking again.
                    if (mediaPlayingPosition != -1) {
                        mediaPlayer.seekTo(mediaPlayingPosition);
                        mediaPlayingPosition = -1;
                    }
                    // Reapplies the play flag once the media is ready, covering a flag set before
                    // preparation finished.
                    if (playWhenReady) {
                        mediaPlayer.setPlayWhenReady(true);
                    }
                    break;
                case Player.STATE_ENDED:
                    stateString = "ExoPlayer.STATE_ENDED -";
                    // At the end the activity finishes and asks the caller to go to the map
                    // instead of returning a position.
                    exitFullScreen(true);

                    break;
                default:
                    stateString = "UNKNOWN_STATE -";
                    break;
            }
            Log.d(TAG, "changed state to " + stateString
                    + " playWhenReady: " + playWhenReady);
        }
    }

}
