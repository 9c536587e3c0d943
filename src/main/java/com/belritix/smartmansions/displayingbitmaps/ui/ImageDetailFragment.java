package com.belritix.smartmansions.displayingbitmaps.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.TourActivity;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.configuration.FeatureConfigurationImpl;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.ui.gui.activities.MediaPlayerActivity;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * This fragment shows a single tour stop for {@link TourActivity}.
 */
public class ImageDetailFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "TourRoomView";

    private static final String EXTRA_TOUR_ROOM = "extra_tour_room";
    private static final String EXTRA_TOUR_NAME = "extra_tour_name";
    private static final String EXTRA_ROOM_POSITION = "extra_room_position";
    private static final String EXTRA_ROOM_COUNT = "extra_room_count";
    private static final String EXTRA_TOUR_TYPE = "extra_tour_type";
    private static final String EXTRA_ROOM_NEXT = "extra_room_next";
    private static final String EXTRA_ROOM_PREVIOUS = "extra_room_previous";

    private static final String STATE_MEDIA_PLAYER_LAST_POSITION = "state_ep_last_position";
    private static final String STATE_MEDIA_PLAYER_IS_PLAYING = "state_ep_is_playing";

    private ImageView mImageView;
    private ImageView mEnlargeImageButton;
    private PlayerView mMediaPlayerView;
    private PlayerControlView mediaController;

    private ProgressBar mImageLoader;
    private TextView mTourTitle;
    private TextView mBackButton;
    private Button mTourNext;
    private Button mTourPrevious;

    private TextView mTourNavigationFloorMap;
    private TextView mShowSubStops;
    private TourStop tourStop;
    private String mTourName;
    private int mRoomPosition, mRoomCount, mTourType;

    private String mRoomNextTitle;
    private String mRoomPreviousTitle;

    private MediaPlayerListener mediaPlayerListener;
    private int mExpectedHeight, mExpectedWidth;

    private boolean visitTranscript = true;
    private boolean mNavigateToMap = true;

    private Activity activity;
    private GlideHelper mGlideHelper;
    @Inject
    protected Resources resources;
    @Inject
    protected AppConfigurationManager appConfigurationManager;

    private SimpleExoPlayer mMediaPlayer;

    private boolean mMediaPlayerIsPlaying = false;
    private long mMediaPlayerLastPosition = -1;

    private Fragment mContext;
    private LinearLayout durationLabelsLayout;
    private TextView lblCurrentPosition;
    private TextView lblTotalLength;
    private final Handler handler = new Handler();
    final Handler playbackPositionHandler = new Handler();

    private ConstraintLayout pnlSpeedLimit;
    private TextView lblSpeedLimit;
    private TextView lblSpeedLimit_SpeedText;
    private TextView lblSpeedLimit_LimitText;
    private static final Animation blinkAnimation = new AlphaAnimation(0.0F, 1.0F);
    private MediaPlayer speedLimitPlayer;
    private boolean speedLimitTriggered = false;

    /**
     * Factory method to generate a new instance of the fragment for a tour stop.
     *
     * @param room     A tour stop
     * @param position A room position
     * @param count    A number of all rooms
     * @return A new instance of ImageDetailFragment with the given arguments
     */
    public static ImageDetailFragment newInstance(final TourStop room, final int position, final int count, final int tour_type,
                                                  final String roomNext, final String roomPrevious, final String TourName) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putInt(EXTRA_ROOM_POSITION, position);
        args.putString(EXTRA_TOUR_NAME, TourName);
        args.putInt(EXTRA_ROOM_COUNT, count);
        args.putInt(EXTRA_TOUR_TYPE, tour_type);
        args.putString(EXTRA_ROOM_NEXT, roomNext);
        args.putString(EXTRA_ROOM_PREVIOUS, roomPrevious);
        args.putParcelable(EXTRA_TOUR_ROOM, room);
        f.setArguments(args);
        return f;
    }

    /**
     * Empty constructor, required as per {@link Fragment} docs.
     */
    public ImageDetailFragment() {
    }

    OnPlayAudioListener mCallback;

    @Override
    public void onAttach(final Context context) {
        // Injection is only done when the fragment already has an activity; otherwise resources
        // and appConfigurationManager stay null and later use of them throws.
        activity = getActivity();
        if (activity != null) {
            SmartMansionApplication application = (SmartMansionApplication) activity.getApplication();
            application.applicationComponent.inject(this);
        }

        super.onAttach(context);
        if (context instanceof OnPlayAudioListener) {
            mCallback = (OnPlayAudioListener) context;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLog.d(TAG, "onCreate called");
        activity = getActivity();

        // The animation is static and shared by every instance, so each onCreate sets the same
        // values again. It fades alpha 0 to 1 over 500 ms and then reverses, blinking without end
        // until clearAnimation is called.
        blinkAnimation.setDuration(500); // duration - half a second
        blinkAnimation.setStartOffset(20); // start animation after 20 milliseconds
        blinkAnimation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
        blinkAnimation.setRepeatCount(Animation.INFINITE); // repeat animation infinitely

        if (getArguments() != null) {
            tourStop = getArguments().getParcelable(EXTRA_TOUR_ROOM);
            mRoomPosition = getArguments().getInt(EXTRA_ROOM_POSITION);
            mRoomCount = getArguments().getInt(EXTRA_ROOM_COUNT);
            mTourType = getArguments().getInt(EXTRA_TOUR_TYPE);
            mRoomNextTitle = getArguments().getString(EXTRA_ROOM_NEXT);
            mRoomPreviousTitle = getArguments().getString(EXTRA_ROOM_PREVIOUS);
            mTourName = getArguments().getString(EXTRA_TOUR_NAME);
        } else {
            mRoomPosition = -1;
            mRoomCount = 0;
            mTourType = 0;
            tourStop = null;
            mRoomPreviousTitle = null;
            mTourName = null;
            mRoomNextTitle = null;
        }

        mContext = this;
        // Needs onAttach to have set mCallback from a host implementing OnPlayAudioListener; a
        // different host makes this line throw. The saved state read just below overrides this
        // auto-play choice after re-creation.
        mMediaPlayerIsPlaying = mCallback.shouldAutoPlayAudio(mRoomPosition);
        if (savedInstanceState != null) {
            mMediaPlayerIsPlaying = savedInstanceState.getBoolean(STATE_MEDIA_PLAYER_IS_PLAYING);
            mMediaPlayerLastPosition = savedInstanceState.getLong(STATE_MEDIA_PLAYER_LAST_POSITION);
        }
        initGlide();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean(STATE_MEDIA_PLAYER_IS_PLAYING, mMediaPlayerIsPlaying);
        outState.putLong(STATE_MEDIA_PLAYER_LAST_POSITION, mMediaPlayerLastPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        FileLog.d(TAG, "onCreateView called");

        final FeatureConfiguration featureConfiguration = new FeatureConfigurationImpl(resources);
        if (tourStop == null) {
            // With no tour stop there is no view, so onStart, onResume and the other callbacks
            // must tolerate unset view fields.
            return null;
        }
        final View v = inflater.inflate(R.layout.image_fragment, container, false);
        final TextView textView = (TextView) v.findViewById(R.id.tour_room_details);
        TypefaceUtils.setTypeFace(textView, Typeface.BOLD);

        final TextView nextAudioButton = (TextView) v.findViewById(R.id.tour_next_room_audio);
        if (nextAudioButton != null) {
            // On the last stop the next-audio button is hidden whatever the tour type, so both
            // branches give the same result.
            if (mTourType == 1 && (mRoomPosition == mRoomCount - 1)) {
                nextAudioButton.setVisibility(View.GONE);
            } else if (mRoomPosition == mRoomCount - 1) {
                nextAudioButton.setVisibility(View.GONE);
            } else {
                final boolean playNext = featureConfiguration.isAutoPlayNextAudioEnabled();
                if (playNext) {
                    nextAudioButton.setOnClickListener(this);
                    nextAudioButton.setVisibility(View.VISIBLE);
                } else {
                    nextAudioButton.setVisibility(View.GONE);
                }
            }
            TypefaceUtils.setTypeFace(nextAudioButton, Typeface.NORMAL);
        }
        textView.setText(String.format("%s %s", tourStop.getNumber(), tourStop.getTitle()));
        // An empty next title marks the last stop; only then does tapping the stop title open the
        // donate URL, with the configured URL taking precedence over the built-in string.
        if (TextUtils.isEmpty(mRoomNextTitle)) {
            String donateUrl;
            if (TextUtils.isEmpty(appConfigurationManager.getDonateUrl())) {
                donateUrl = resources.getString(R.string.url_donate_today);
            } else {
                donateUrl = appConfigurationManager.getDonateUrl();
            }
            if (!TextUtils.isEmpty(donateUrl)) {
                final String finalDonateUrl = donateUrl;
                textView.setOnClickListener(view -> openUrlInBrowser(finalDonateUrl));
            }
        }

        // speed limit
        pnlSpeedLimit = (ConstraintLayout) v.findViewById(R.id.pnlSpeedLimit);
        lblSpeedLimit = (TextView) v.findViewById(R.id.lblSpeedLimitNumber);
        lblSpeedLimit_SpeedText = (TextView) v.findViewById(R.id.lblSpeedText);
        lblSpeedLimit_LimitText = (TextView) v.findViewById(R.id.lblLimitText);

        final ImageView mNavigationFloorList = (ImageView) v.findViewById(R.id.tour_navigation_floor_list_image_button);
        mNavigationFloorList.setOnClickListener(this);

        final ImageView mNavigationFloorMap = (ImageView) v.findViewById(R.id.tour_navigation_map_button);
        mNavigationFloorMap.setOnClickListener(this);
        final ImageView mDirectionControl = (ImageView) v.findViewById(R.id.directions_button);
        if (mDirectionControl != null) {
            if (shouldShowDirectionsControl()) {
                mDirectionControl.setVisibility(View.VISIBLE);
                loadImageIntoView(null, appConfigurationManager.getGoogleMapImageURL(),
                        mDirectionControl, R.drawable.icon_direction, 92, 92);
                mDirectionControl.setOnClickListener(this);
            } else {
                mDirectionControl.setVisibility(View.GONE);
            }
        }
        final ImageView mMustDoIcon = (ImageView) v.findViewById(R.id.icon_must_do);
        if (mMustDoIcon != null) {
            if (tourStop.isMustDo()) {
                mMustDoIcon.setVisibility(View.VISIBLE);
            } else {
                mMustDoIcon.setVisibility(View.GONE);
            }
        }

        final ImageView mMoreMenu = (ImageView) v.findViewById(R.id.more_menu_button);

        if (appConfigurationManager.isTranscriptEnabled()) {
            mMoreMenu.setVisibility(View.VISIBLE);
            loadImageIntoView(null, appConfigurationManager.getPopoverButtonPath(),
                    mMoreMenu, R.drawable.icon_transcript, 92, 92);
            mMoreMenu.setOnClickListener(this);
        } else {
            mMoreMenu.setVisibility(View.GONE);
        }

        mEnlargeImageButton = (ImageView) v.findViewById(R.id.enlarge_button);
        mBackButton = (TextView) v.findViewById(R.id.tour_navigation_back_button);
        final String homeButtonText = appConfigurationManager.getHomeButtonText();
        if (!TextUtils.isEmpty(homeButtonText)) {
            mBackButton.setText(homeButtonText);
        }
        TypefaceUtils.setTypeFace(mBackButton, Typeface.NORMAL);
        mBackButton.setOnClickListener(this);

        mTourTitle = (TextView) v.findViewById(R.id.tour_navigation_title);
        TypefaceUtils.setTypeFace(mTourTitle, Typeface.BOLD);

        mTourNext = (Button) v.findViewById(R.id.tour_room_next_button);
        TypefaceUtils.setTypeFace(mTourNext, Typeface.BOLD);
        mTourNext.setOnClickListener(this);

        mTourPrevious = (Button) v.findViewById(R.id.tour_room_previous_button);
        TypefaceUtils.setTypeFace(mTourPrevious, Typeface.BOLD);
        mTourPrevious.setOnClickListener(this);
        mTourNavigationFloorMap = (TextView) v.findViewById(R.id.tour_navigation_floormap_button);

        final String segmentViewName = appConfigurationManager.getSegmentViewName();
        if (!TextUtils.isEmpty(segmentViewName)) {
            mTourNavigationFloorMap.setText(segmentViewName);
        }
        TypefaceUtils.setTypeFace(mTourNavigationFloorMap, Typeface.NORMAL);
        mTourNavigationFloorMap.setOnClickListener(this);
        // The illustrator text is set only when the resource flag is on and the tour name is
        // exactly "NMAI"; onFloorMapButtonClick compares the button text against this same string
        // to choose the action.
        if ((resources.getBoolean(R.bool.enable_illustrator_feature) &&
                TextUtils.equals(mTourName, "NMAI"))) {
            mTourNavigationFloorMap.setText(R.string.navigation_bar_illustrator_button_text);
        } else {
            mTourNavigationFloorMap.setText(R.string.navigation_bar_floormap_button_text);
        }
        mTourNavigationFloorMap.setVisibility(View.VISIBLE);

        mShowSubStops = (TextView) v.findViewById(R.id.tour_browse_substops_button);
        mShowSubStops.setOnClickListener(this);
        TypefaceUtils.setTypeFace(mShowSubStops, Typeface.BOLD);

        enableImageZoomFeatureIfNeeded();
        // Must run after every view field above is found, because it sets the next and previous
        // buttons, the speed panel and the media views.
        initViewForPosition(mRoomPosition, mRoomCount, v);
        return v;
    }

    private boolean shouldShowDirectionsControl() {
        return tourStop.getGoToButton();
    }

    private final Runnable startDirection = () -> {
        FileLog.d(TAG, " startDirection.run()");
        showDirectionView(tourStop);
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSpeedLimitAlert();

        FileLog.d(TAG, "onDestroy called for mRoomPosition " + mRoomPosition);
        // activity is read without a null check, so it must still be set when this runs. Glide is
        // cleared only while the activity is alive, since clearing against a destroyed activity is
        // not allowed.
        if (null != mImageView && !activity.isDestroyed()) {
            mImageView.setImageDrawable(null);
            mGlideHelper.clear(mImageView);
        }
        // The state is saved before the release, because the release nulls the player and
        // savePlayerState then does nothing.
        savePlayerState();
        releasePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadMedia();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The controller is hidden only for video stops; an audio stop's controller stays as it
        // is.
        if (tourStop != null && isVideoPath(tourStop.getAudioPath()) && mMediaPlayerView != null){
            mMediaPlayerView.hideController();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FileLog.d(TAG, "onResume called for mRoomPosition " + mRoomPosition);
        visitTranscript = true;
        // Only video stops resume here; audio playback is driven by gainVisibility and the host.
        if (tourStop != null && isVideoPath(tourStop.getAudioPath())) {
            resumeMedia();
            if (mMediaPlayerView != null) {
                mMediaPlayerView.showController();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (tourStop != null && isVideoPath(tourStop.getAudioPath())) {
            savePlayerState();
        }
    }

    public void toggleAudioPlayback(final boolean stopPlayBack) {
        if (null != mMediaPlayer) {
            if (stopPlayBack) {
                Log.d(TAG, "toggleAudioPlayback stop audio without validating stop selection or audio play status");
                mMediaPlayer.setPlayWhenReady(false);
            } else if (null != mCallback && mCallback.isRoomSelected(tourStop.getNumber())) {
                mMediaPlayer.setPlayWhenReady(!mMediaPlayer.getPlayWhenReady());
            } else {
                Log.d(TAG, "toggleAudioPlayback not needed for this room as it is not selected" + tourStop.getNumber());
            }
        }
    }

    private void enableImageZoomFeatureIfNeeded() {
        final String imagePath = this.tourStop != null ? this.tourStop.getImagePath() : null;
        // GIF images get no zoom button; the check is on the file ending only.
        final boolean zoomEnabled = resources.getBoolean(R.bool.enable_image_zoom_feature) && imagePath != null && !imagePath.endsWith("gif");

        if (mEnlargeImageButton != null) {
            if (zoomEnabled) {
                mEnlargeImageButton.setOnClickListener(this);
                loadImageIntoView(null, appConfigurationManager.getMaximizeImagePath(),
                        mEnlargeImageButton, R.drawable.icon_map_enlarge, 0, 0);
                mEnlargeImageButton.setVisibility(View.VISIBLE);
            } else {
                mEnlargeImageButton.setVisibility(View.GONE);
            }
        }
    }

    public void initGlide() {
        // The application context is read before the null check on activity, so a null activity
        // throws here and the check below only guards the display metrics.
        mGlideHelper = new GlideHelper(activity.getApplicationContext());
        final DisplayMetrics displaymetrics = new DisplayMetrics();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // The full screen size in pixels is used as the target size for the stop's main image
            // in loadImageIntoView.
            mExpectedHeight = displaymetrics.heightPixels;
            mExpectedWidth = displaymetrics.widthPixels;
        }
    }

    public void loadImageIntoView(final String imagePath, final ImageView imageView,
                                  final int expectedWidth, final int expectedHeight) {
        if (mImageLoader != null) {
            mImageLoader.setVisibility(View.VISIBLE);
        }

        mGlideHelper.loadThumbnailBitmapWithoutCache(imagePath, imageView,
            expectedWidth, expectedHeight, R.drawable.default_picture_nothumb, new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    if (mImageLoader != null) {
                        mImageLoader.setVisibility(View.GONE);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (mImageLoader != null) {
                        mImageLoader.setVisibility(View.GONE);
                    }
                    return false;
                }
            });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.more_menu_button) {
            // The flag blocks repeat taps from opening the transcript twice; onResume sets it back
            // to true.
            if (visitTranscript) {
                visitTranscript = false;
                ((TourActivity) activity).showTranscript();
            }
        } else if (id == R.id.enlarge_button) {
            onMediaSurfaceClicked();
        } else if (id == R.id.directions_button) {
            if (activity instanceof TourActivity && ((TourActivity) activity).isTurnByTurnNavigationEnabled()) {
                goToFloorMap(true, true);
            } else {
                checkPermissionAndGoToDirections();
            }
        } else if (id == R.id.tour_navigation_back_button) {
            onNavigationHomeButtonClick();
        } else if (id == R.id.tour_navigation_floormap_button) {
            visitTranscript = false;
            onFloorMapButtonClick(mTourNavigationFloorMap.getText().toString());
        } else if (id == R.id.tour_navigation_floor_list_image_button) {
            goToFloorMap(false, false);
        } else if (id == R.id.tour_navigation_map_button) {
            goToFloorMap(true, false);
        } else if (id == R.id.tour_room_next_button) {
            // The action depends on the button text that initViewForPosition set: "buy tour" on
            // the last stop of tour type 1, the feedback title on the last stop otherwise, and the
            // next stop in every other case.
            if (!TextUtils.isEmpty(mTourNext.getText()) && TextUtils.equals(mTourNext.getText(), resources.getText(R.string.buy_tour))) {
                ((TourActivity) activity).launchBuyTourFlow(true);
            } else if (!TextUtils.isEmpty(mTourNext.getText()) && TextUtils.equals(mTourNext.getText(), resources.getText(R.string.app_feedback_button_title))) {
                ((TourActivity) activity).goToAppFeedback();
            } else {
                ((TourActivity) activity).goToNextRoom();
            }
        } else if (id == R.id.tour_room_previous_button) {
            ((TourActivity) activity).goToPreviousRoom();
        } else if (id == R.id.tour_next_room_audio) {
            ((TourActivity) activity).playNextRoom();
        } else if (id == R.id.tour_browse_substops_button) {
            visitTranscript = false;
            ((TourActivity) activity).goToSubStops(tourStop);
        }
    }

    private void onMediaSurfaceClicked() {
        if (!isVideoPath(tourStop.getAudioPath())) {
            displayImageZoomView();
        } else {
            openFullScreenVideoPlayer();
        }
    }

    private void initVideoView(final View rootView,final boolean visible) {
        mMediaPlayerView = rootView.findViewById(R.id.tour_video_view);
        mMediaPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        updateVideoViewVisibility(visible);
    }

    private void initMediaController(final View rootView) {
        mediaController = rootView.findViewById(R.id.controls);
        final ImageButton playImageButton = mediaController.findViewById(R.id.exo_play);
        loadImageIntoImageButton(null, appConfigurationManager.getTourPlayButtonPath(), playImageButton, R.drawable.icon_play);
        final ImageButton pauseImageButton = mediaController.findViewById(R.id.exo_pause);
        loadImageIntoImageButton(null, appConfigurationManager.getTourPauseButtonPath(), pauseImageButton, R.drawable.icon_pause);
        managerAudioBarVisibility(rootView, tourStop);
    }

    private void updateVideoViewVisibility(final boolean visible) {
        int visibilityState = visible ? View.VISIBLE : View.GONE;
        if (mMediaPlayerView != null) {
            mMediaPlayerView.setVisibility(visibilityState);
        }
    }

    private void displayImageZoomView() {
        if (tourStop != null && !TextUtils.isEmpty(tourStop.getImagePath()) && activity instanceof TourActivity &&
                !tourStop.getImagePath().contains(".gif") && mImageView != null) {
            ((TourActivity) activity).enlargeImageView(mImageView, tourStop);
        }
    }

    private void openFullScreenVideoPlayer() {
        // Holds the current orientation while the full-screen player is open.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        if (tourStop != null && isVideoPath(tourStop.getAudioPath())) {
            Intent intent = new Intent(activity, MediaPlayerActivity.class);
            intent.putExtra("extra_media_url", tourStop.getAudioPath());
            // The position is saved first so the full-screen player can pick up from the same
            // point; the result comes back with request code 100 in onActivityResult.
            savePlayerState();
            intent.putExtra("extra_media_playback_position", mMediaPlayerLastPosition);
            intent.putExtra("extra_media_is_playing", mMediaPlayerIsPlaying);
            pauseMedia();
            startActivityForResult(intent, 100);
        }
    }

    private void updateAudioViewVisibility(final boolean visible) {
        int visibilityState = visible ? View.VISIBLE : View.GONE;
        if (mImageView != null) {
            mImageView.setVisibility(visibilityState);
        }
    }

    private void initAudioView(final View rootView, final boolean visible) {
        int visibilityState = visible ? View.VISIBLE : View.GONE;
        mImageView = (ImageView) rootView.findViewById(R.id.imageView);
        if (mImageView != null) {
            mImageView.setVisibility(visibilityState);
            mImageView.setOnClickListener(view -> displayImageZoomView());
            if (tourStop != null && visible) {
                loadImageIntoView(tourStop.getImagePath(), mImageView, mExpectedWidth, mExpectedHeight);
            }
        }
        mImageLoader = (ProgressBar) rootView.findViewById(R.id.loading);
    }

    public void onFloorMapButtonClick(final String buttonTitle) {
       if (TextUtils.equals(resources.getString(R.string.navigation_bar_illustrator_button_text),
                buttonTitle)) {
            ((TourActivity) activity).onIllustratorsButtonClick();
        } else {
            goToFloorMap(resources.getBoolean(R.bool.enable_lands_on_floor_map_screen),
                    false);
        }

    }

    /**
     * The landing behaviour comes from a resource flag, and focus on the room is never requested.
     * Clears mNavigateToMap either way, so the map is not opened again after the audio ends.
     */
    protected void goToFloorMap() {
        mNavigateToMap = false;
        // Does nothing unless the fragment is visible and its stop is the one the activity has
        // selected, so pages held off screen cannot start the move to the map.
        if (this.isVisible()) {
            if (activity instanceof TourActivity) {
                final String roomNumber = ((TourActivity) activity).getSelectedRoomNumber();
                if (tourStop != null && !TextUtils.isEmpty(roomNumber) && roomNumber.equals(tourStop.getNumber())) {
                    ((TourActivity) activity).goToFloorMap(tourStop.getSectionName(), tourStop.getSectionNumber(),
                            resources.getBoolean(R.bool.enable_lands_on_floor_map_screen), false);
                }
            }
        }
    }

    protected void goToFloorMap(final boolean landsOnFloorMap, final boolean shouldGetFocusedRoom) {
        mNavigateToMap = false;
        if (this.isVisible()) {
            if (activity instanceof TourActivity) {
                final String roomNumber = ((TourActivity) activity).getSelectedRoomNumber();
                if (tourStop != null && !TextUtils.isEmpty(roomNumber) && roomNumber.equals(tourStop.getNumber())) {
                    ((TourActivity) activity).goToFloorMap(tourStop.getSectionName(), tourStop.getSectionNumber(), landsOnFloorMap, shouldGetFocusedRoom);
                }
            }
        }
    }

    public interface OnPlayAudioListener {
        boolean isRoomSelected(String roomNumber);
        boolean shouldAutoPlayAudio(int roomPosition);
    }

    public void manageSubStopAudio() {
        if (activity instanceof TourActivity) {
            ((TourActivity) activity).sendClickEventTracking("Toggle Main Audio",tourStop.getNumber());
            ((TourActivity) activity).manageAudioPlaybackForSubStop();
        }
    }

    public void checkSpeedLimit(double currentSpeed) {
        double speedLimit = tourStop.getSpeedLimitNumber();
        Log.d(TAG, "checkSpeedLimit currentSpeed is: " +currentSpeed + "speedLimit is: " + speedLimit);
        // A limit of zero or less means the stop has no limit, and the alert state is left as it
        // is. The start and continue paths below are skipped when the alert resource flag is off.
        if (speedLimit > 0.0) {
            if (currentSpeed > speedLimit) {
                if (resources.getBoolean(R.bool.enable_speedlimit_alert)) {
                    if (!speedLimitTriggered) {
                        startSpeedLimitAlert();
                    } else {
                        continueSpeedLimitAlert();
                    }
                }
             } else {
        // Below or at the limit, the alert is cleared and the next time the limit is passed starts
        // it again.
        stopSpeedLimitAlert();
        }
        }
    }

    public void continueSpeedLimitAlert()
    {
        // The beep keeps sounding only while the stop's audio plays; when the audio stops, the
        // beep player is released but the red panel stays.
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            if (speedLimitPlayer==null || !speedLimitPlayer.isPlaying())
                startSpeedLimitAlert();
        } else if (speedLimitPlayer!=null) {
            clearSpeedLimitPlayer();
        }
    }

    public void startSpeedLimitAlert()
    {
        // Resets first so that two starts never leave two beep players running or two animations
        // running.
        stopSpeedLimitAlert();
        speedLimitTriggered=true;
        pnlSpeedLimit.setBackground(resources.getDrawable(R.drawable.speedlimit_red_bg));
        int SpeedLimitColor = resources.getColor(R.color.solid_red);
        lblSpeedLimit.setTextColor(SpeedLimitColor);
        lblSpeedLimit_SpeedText.setTextColor(SpeedLimitColor);
        lblSpeedLimit_LimitText.setTextColor(SpeedLimitColor);
        pnlSpeedLimit.startAnimation(blinkAnimation);
        clearSpeedLimitPlayer();
        if (resources.getBoolean(R.bool.enable_speedlimite_audio_alert)) {
            // Beep only while the stop's audio is playing
            if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                // MediaPlayer.create returns null if the resource cannot be prepared, and the
                // calls after it would then throw.
                speedLimitPlayer = MediaPlayer.create(getContext(), R.raw.speed_limit_beep);
                speedLimitPlayer.setVolume(0.04F, 0.04F);
                speedLimitPlayer.setLooping(true);
                speedLimitPlayer.start();
            }
        }
    }

    public void clearSpeedLimitPlayer()
    {
        if (speedLimitPlayer != null) {
            speedLimitPlayer.stop();
            speedLimitPlayer.release();
            speedLimitPlayer = null;
        }
    }

    public void stopSpeedLimitAlert()
    {
        // Skip when the fragment is no longer attached to an activity
        if (getActivity() == null || isDetached()) {
            return;
        }

        speedLimitTriggered=false;
        pnlSpeedLimit.setBackground(resources.getDrawable(R.drawable.speedlimit_bg));
        int SpeedLimitColor = resources.getColor(R.color.solid_black);
        lblSpeedLimit.setTextColor(SpeedLimitColor);
        lblSpeedLimit_SpeedText.setTextColor(SpeedLimitColor);
        lblSpeedLimit_LimitText.setTextColor(SpeedLimitColor);
        pnlSpeedLimit.clearAnimation();
        clearSpeedLimitPlayer();
    }


    public void initViewForPosition(final int roomPosition, final int roomCount, final View rootView) {
        // An out-of-range position, including the -1 set when there are no arguments, leaves the
        // buttons and media views unset.
        if (roomPosition >= 0 && roomPosition < roomCount) {
            durationLabelsLayout = rootView.findViewById(R.id.duration_labels);
            lblCurrentPosition = rootView.findViewById(R.id.lblCurrentPosition);
            lblTotalLength = rootView.findViewById(R.id.lblTotalLength);
            lblCurrentPosition.setText("");
            lblTotalLength.setText("");
            managerAudioBarVisibility(rootView, this.tourStop);
            if (TextUtils.isEmpty(mRoomPreviousTitle)) {
                mTourPrevious.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mTourPrevious.setText(null);
            } else {
                loadImageIntoTextView(null, appConfigurationManager.getTourPreviousArrowPath(),
                        mTourPrevious, R.drawable.icon_nevigation_previous, true, false);
                mTourPrevious.setText(String.valueOf(mRoomPreviousTitle));
            }
            // Uses the field mRoomCount rather than the roomCount parameter; both come from the
            // same argument when called from onCreateView.
            if (mTourType == 1 && roomPosition == (mRoomCount - 1)) {
                loadImageIntoTextView(null, appConfigurationManager.getTourNextArrowPath(),
                        mTourNext, R.drawable.icon_nevigation_next, false, false);
                mTourNext.setText(resources.getString(R.string.buy_tour));
            } else if (TextUtils.isEmpty(mRoomNextTitle)) {
                loadImageIntoTextView(null, appConfigurationManager.getTourNextArrowPath(),
                        mTourNext, R.drawable.icon_nevigation_next, false, false);
                mTourNext.setText(resources.getString(R.string.app_feedback_button_title));
                mTourNext.setCompoundDrawablePadding(0);
            } else {
                loadImageIntoTextView(null, appConfigurationManager.getTourNextArrowPath(),
                        mTourNext, R.drawable.icon_nevigation_next, false, false);
                mTourNext.setText(String.valueOf(mRoomNextTitle));
                mTourNext.setCompoundDrawablePadding(5);
            }
            if (tourStop != null) {
                final String sectionName = tourStop.getSectionName();
                View tourFooter = rootView.findViewById(R.id.tour_footer);
                Drawable upArrowDrawable = ResourcesCompat.getDrawable(resources, R.drawable.icon_sliding_up, null);
                tourFooter.setMinimumHeight(
                        (upArrowDrawable != null ? upArrowDrawable.getMinimumHeight() : 0) + (int) resources.getDimension(R.dimen.tour_screen_footer_margin)
                );
                if ((tourStop.getSpeedLimitNumber() > 0.0) && resources.getBoolean(R.bool.enable_speedlimit_alert)) {
                    stopSpeedLimitAlert();
                    lblSpeedLimit.setTypeface(null, Typeface.BOLD);
                    lblSpeedLimit.setText(tourStop.getSpeedLimit());
                    pnlSpeedLimit.setVisibility(View.VISIBLE);
                } else {
                    pnlSpeedLimit.setVisibility(View.GONE);
                }

                if (tourStop.getSubStops() == null || tourStop.getSubStops().isEmpty()) {
                    mShowSubStops.setBackgroundResource(0);
                    mShowSubStops.setClickable(false);
                    mShowSubStops.setVisibility(View.GONE);
                } else {
                    loadImageIntoTextView(null, appConfigurationManager.getSubStopShowImagePath(),
                            mShowSubStops, R.drawable.icon_sliding_up, false, true);
                    mShowSubStops.setClickable(true);
                    mShowSubStops.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(tourStop.getSubStopText())) {
                        String text = appConfigurationManager.getSubStopText();
                        if (TextUtils.isEmpty(text)) {
                            mShowSubStops.setText(resources.getString(R.string.navigation_bar_more_button_text));
                        } else {
                            mShowSubStops.setText(text);
                        }
                    } else {
                        mShowSubStops.setText(tourStop.getSubStopText());
                    }
                }

                // sectionName is not checked for null here, so a stop with no section name throws.
                // "Today" gives an empty title.
                if (sectionName.equalsIgnoreCase("Today")) {
                    mTourTitle.setText("");
                } else {
                    if (!TextUtils.isEmpty(tourStop.getSectionName())) {
                        if (resources.getBoolean(R.bool.enable_line_break_feature)) {
                            // With the line-break flag on, only the text before the first "-" is
                            // shown, e.g. "Main Hall-East" shows "Main Hall". split always returns
                            // at least one element, so the else branch is not reached.
                            String[] titleArray = tourStop.getSectionName().split("-");
                            if (titleArray.length >= 1) {
                                mTourTitle.setText(titleArray[0]);
                            } else {
                                mTourTitle.setText(tourStop.getSectionName());
                            }
                        } else {
                            mTourTitle.setText(tourStop.getSectionName());
                        }
                    } else {
                        mTourTitle.setText(tourStop.getSectionName());
                    }
                }

                if (isVideoPath(tourStop.getAudioPath())) {
                    initAudioView(rootView,false);
                    initVideoView(rootView,true);
                } else {
                    initAudioView(rootView,true);
                    initVideoView(rootView,false);
                }

                // The listener has to exist before loadMedia in onStart creates the player, or no
                // listener is attached to that player.
                this.mediaPlayerListener = new MediaPlayerListener();
                initMediaController(rootView);
            }
        }
    }

    private boolean isVideoPath(final String audioPath) {
        // Any path containing "mp4" anywhere is treated as video; everything else plays as audio
        // over the still image.
        return !TextUtils.isEmpty(audioPath) && audioPath.contains("mp4");
    }

    private void loadMedia() {

        // Only the selected stop gets a player, so there is at most one player for the page the
        // host has chosen.
        if (tourStop != null && mMediaPlayer == null && isSelectedRoom()) {
            initializeMediaPlayer();
            if(!isVideoPath(tourStop.getAudioPath()))  {
                updateVideoViewVisibility(false);
                updateAudioViewVisibility(true);
                loadAudio();
            }
            else {
                updateAudioViewVisibility(false);
                updateVideoViewVisibility(true);
                loadVideo();
            }
        }
    }

    private void initializeMediaPlayer() {
        createMediaPlayer();
        if(mediaPlayerListener != null) {
            mMediaPlayer.addListener(mediaPlayerListener);
        }
        final MediaItem mediaItem = MediaItem.fromUri(Uri.parse(tourStop.getAudioPath()));
        mMediaPlayer.setMediaItem(mediaItem);
        mMediaPlayer.prepare();
        // A -1 position, meaning no saved state, is passed straight to seekTo.
        mMediaPlayer.seekTo(mMediaPlayerLastPosition);
    }

    private boolean isSelectedRoom() {
        return null != mCallback && mCallback.isRoomSelected(tourStop.getNumber());
    }

    private void loadAudio(){

        if (isSelectedRoom()) {
            // Audio starts only if saved or auto-play state asked for it; video waits for the user
            // or for resumeMedia.
            mMediaPlayer.setPlayWhenReady(mMediaPlayerIsPlaying);
        }
    }

    private void loadVideo() {
        mMediaPlayerView.setPlayer(mMediaPlayer);
        mMediaPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
    }

    private void createMediaPlayer() {
        mMediaPlayer = new SimpleExoPlayer.Builder(activity).build();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .build();
        mMediaPlayer.setAudioAttributes(audioAttributes, true);
        if (mediaController != null) {
            mediaController.setPlayer(mMediaPlayer);
        }
    }

    public void losingVisibility() {
        savePlayerState();
        releasePlayer();
    }

    public void gainVisibility() {
        gainVisibilityWithAutoPlay(false);
    }

    public void gainVisibilityWithAutoPlay(final boolean autoPlay) {
        loadMedia();
        // Because && binds tighter than ||, autoPlay alone forces play even for a stop that is not
        // selected, and then mMediaPlayer can be null if loadMedia made no player.
        if (mCallback != null && mCallback.isRoomSelected(tourStop.getNumber()) &&
                mCallback.shouldAutoPlayAudio(mRoomPosition) || autoPlay) {
            Log.d(TAG, "gainVisibility calling setPlayWhenReady");
            mMediaPlayer.setPlayWhenReady(true);
        } else {
            Log.d(TAG, "gainVisibility not calling setPlayWhenReady");
        }
    }

    private void managerAudioBarVisibility(final View rootView, final TourStop tourStop) {
        final LinearLayout mediaController = (LinearLayout) rootView.findViewById(R.id.media_controller);
        if (mediaController == null) {
            return;
        }
        final AssetManagerUtil assetManagerUtil = new AssetManagerUtil(mContext.getActivity());
        final String audioPath = tourStop.getAudioPath();
        // The bar is shown for http(s) paths or for files found in the assets; otherwise there is
        // nothing it could play.
        if (!TextUtils.isEmpty(audioPath) && (audioPath.startsWith("http") || assetManagerUtil.exists(tourStop.getAudioPath()))) {
            mediaController.setVisibility(View.VISIBLE);
            durationLabelsLayout.setVisibility(View.VISIBLE);
            if (this.mediaController != null) {
                this.mediaController.setVisibility(View.VISIBLE);
                this.mediaController.setControlDispatcher(new PlayerControlDispatcher());
            }
        } else {
            mediaController.setVisibility(View.GONE);
            durationLabelsLayout.setVisibility(View.GONE);
        }
    }

    public class StopAudioReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            FileLog.d(TAG, " onReceive stop_audio , trying to stop audio");
            pauseMedia();
        }
    }

    private void openUrlInBrowser(final String browserUrl) {
        FileLog.d(TAG, "openUrlInBrowser where url is = " + browserUrl);
        String formatedUrl = browserUrl;
        try {
            FileLog.d(TAG, "openUrlInBrowser " + formatedUrl);
            if (!formatedUrl.startsWith("http://") && !formatedUrl.startsWith("https://")) {
                formatedUrl = "http://" + formatedUrl;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(formatedUrl));
            startActivity(intent);
        } catch (Exception e) {
            FileLog.e(TAG, "openUrlInBrowser result in exception " + e.getMessage());
        }
    }

    private void showDirectionView(final TourStop room) {
        final Activity activity = this.activity;
        Location currentLocation = null;
        if (activity instanceof TourActivity) {
            currentLocation = ((TourActivity) activity).getCurrentLocation();
        }
        if (currentLocation != null && room != null) {
            FileLog.d(TAG, "showDirectionView for room : " + room + " From Current Location :" + currentLocation);
            // Builds a Google Maps directions query from the device position to the stop's
            // coordinates; nothing happens without a known location.
            final String url = "https://maps.google.com/maps?f=d&hl=en&saddr="
                    + currentLocation.getLatitude() + "," + currentLocation.getLongitude()
                    + "&daddr=" + room.getLatitude() + "," + room.getLongitude();
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(Intent.createChooser(intent, "Select an application"));
        }
    }
    private void checkPermissionAndGoToDirections() {

        // When fine location has not been granted, permissions are requested with code 105 and the
        // map opens from onRequestPermissionsResult once they are granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    105);
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(activity, resources.getString(R.string.location_permission_denial_message),
                    Toast.LENGTH_LONG).show();
        } else {
            // Directions are posted to the main handler instead of being run inline.
            handler.post(startDirection);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 105 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handler.post(startDirection);
        }
    }

    public void pauseMedia() {
        if (null != mMediaPlayer) {
            if (null != mCallback && mCallback.isRoomSelected(tourStop.getNumber())) {
                clearSpeedLimitPlayer();
                mMediaPlayer.setPlayWhenReady(false);
            } else {
                Log.d(TAG, "pauseMedia not needed for this room as it is not selected" + tourStop.getNumber());
            }
        }
    }

    public void resumeMedia() {
        if (null != mMediaPlayer) {
            if (null != mCallback && mCallback.isRoomSelected(tourStop.getNumber())) {
                // Keeps play going if either the saved state or the player itself already wanted
                // to play.
                boolean resumePlay = mMediaPlayerIsPlaying || mMediaPlayer.getPlayWhenReady();
                Log.d(TAG, "resumeMedia setPlayWhenReady to " + resumePlay);
                mMediaPlayer.setPlayWhenReady(resumePlay);
                return;
            }
        }
        Log.d(TAG, "resumeMedia not needed for this room as it is not selected" + tourStop.getNumber());
    }

    public void releasePlayer() {
        if (null != mMediaPlayer) {
            // Only the selected stop's player is released; a player held by a page that is no
            // longer selected stays allocated.
            if (null != mCallback && mCallback.isRoomSelected(tourStop.getNumber())) {
                mMediaPlayer.setPlayWhenReady(false);
                if (null != mediaPlayerListener) {
                    mMediaPlayer.removeListener(mediaPlayerListener);
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
                // mMediaPlayerView is only set in initVideoView, which needs a valid position, so
                // this assumes the view was built.
                mMediaPlayerView.setPlayer(null);
            } else {
                Log.d(TAG, "releasePlayer not needed for this room as it is not selected" + tourStop.getNumber());
            }
        }
    }

    /**
     * Keeps the time labels in step with the player, restarts the stop when it ends, and reports
     * the play state to the host for the selected stop.
     */
    private class MediaPlayerListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(final int state) {
            String playbackState;
            FileLog.d(TAG, "onPlaybackStateChanged playbackState " + state);
            switch(state) {
                case Player.STATE_READY:
                    playbackState = "ExoPlayer.STATE_READY";
                    lblTotalLength.setText(getTimeTextFromMS(mMediaPlayer.getDuration()));
                    lblCurrentPosition.setText(getTimeTextFromMS(mMediaPlayer.getCurrentPosition()));
                    break;
                case Player.STATE_BUFFERING:
                    playbackState = "ExoPlayer.STATE_BUFFERING";
                    break;
                case Player.STATE_ENDED:
                    playbackState = "ExoPlayer.STATE_ENDED";
                    ((TourActivity) activity).setRoomAudioCompleted(mRoomPosition);
                    stopAndRestartPlayer();
                    // Called by hand because the player has just been released and recreated and
                    // will not report this change itself.
                    onPlayWhenReadyChanged(false, Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM);
                    checkAndGoToFloorMap();
                    break;
                case Player.STATE_IDLE:
                    playbackState = "ExoPlayer.STATE_IDLE";
                    break;
                default:
                    playbackState = "UNKNOWN_STATE";
                    break;
            }
            Log.d(TAG, "changed state to " + playbackState);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            FileLog.d(TAG, "onPlayWhenReadyChanged " + "playWhenReady - " + playWhenReady);
            lblCurrentPosition.setText(getTimeTextFromMS(mMediaPlayer.getCurrentPosition()));
            if (playWhenReady) {
                // The position label updates once a second and stops once the player stops playing
                // or is released.
                playbackPositionHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaPlayer!=null) {
                            lblCurrentPosition.setText(getTimeTextFromMS(mMediaPlayer.getCurrentPosition()));
                            if (mMediaPlayer.isPlaying()) {
                                playbackPositionHandler.postDelayed(this, 1000);
                            }
                        }
                    }

                }, 1000);
            }

            // mCallback is not checked for null here, unlike the other callers.
            if (mCallback.isRoomSelected(tourStop.getNumber())) {
                FileLog.d(TAG, "onPlayWhenReadyChanged for selected room " + "playWhenReady " + playWhenReady);
                ((TourActivity) activity).setMediaPlaying(playWhenReady);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            FileLog.d(TAG, "onPlayerError " + "error - " + error.getMessage());
        }
    }

    private void checkAndGoToFloorMap() {
        boolean goToFloorMap = mNavigateToMap;
        final String audioFinishedAction = appConfigurationManager.getAudioFinishedAction();
        if (audioFinishedAction != null && !TextUtils.isEmpty(audioFinishedAction)) {
            // The configured action only passes when it is "Map"; the TourActivity check below
            // then replaces this result whenever the host is a TourActivity.
            goToFloorMap = ("Map".equalsIgnoreCase(audioFinishedAction) && mNavigateToMap);
        }
        if (activity instanceof TourActivity) {
            goToFloorMap = mNavigateToMap && ((TourActivity) activity).getNavigateToMap();
        }
        if (goToFloorMap) {
            goToFloorMap();
        }
    }

    private void stopAndRestartPlayer() {
        clearPlayerState();
        releasePlayer();
        loadMedia();
    }

    private void clearPlayerState() {
        mMediaPlayerIsPlaying = false;
        mMediaPlayerLastPosition = -1;
        clearSpeedLimitPlayer();
    }
    private String getTimeTextFromMS(long milliSec)
    {
        String hms="";
        // Minutes and seconds are taken within their larger unit. For example, 3,725,000 ms gives
        // 1 hour, 2 minutes and 5 seconds, shown as "01:02:05"; 65,000 ms is shown as "01:05".
        long minute = TimeUnit.MILLISECONDS.toMinutes(milliSec) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSec));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliSec) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSec));
        long hours = TimeUnit.MILLISECONDS.toHours(milliSec);
        if (hours>0) {
            hms = String.format("%02d:%02d:%02d",hours,minute,seconds);
        } else {
            hms = String.format("%02d:%02d",minute,seconds);
        }
        return hms;
    }

    /**
     * With no player the last saved values stay, so a release followed by another save keeps the
     * old position.
     */
    private void savePlayerState() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayerIsPlaying = mMediaPlayer.getPlayWhenReady();
        mMediaPlayerLastPosition = mMediaPlayer.getCurrentPosition();
    }

    public void slideMenuToggle(final boolean menuOpen) {
        if (tourStop != null && isVideoPath(tourStop.getAudioPath())) {
            if (menuOpen) {
                gainVisibility();
            } else {
                if (tourStop != null) {
                    savePlayerState();
                    releasePlayer();
                }
            }
        }
    }

    /**
     * Receive the result from a previous call to {@link #startActivityForResult(Intent, int)}.  This
     * follows the related Activity API as described there in
     * {@link Activity#onActivityResult(int, int, Intent)}.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileLog.d(TAG, " onActivityResult called with requestCode " + requestCode +
                " resultCode " + resultCode + " data " + data);
        if (requestCode == 100
                && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // A request from the full-screen player to open the map wins over resuming
                // playback there.
                boolean navigateToMap = data.getBooleanExtra("extra_navigate_to_map", false);
                if (navigateToMap) {
                    goToFloorMap();
                } else {
                    mMediaPlayerIsPlaying = data.getBooleanExtra("extra_media_is_playing",
                            mMediaPlayerIsPlaying);
                    mMediaPlayerLastPosition = data.getLongExtra("extra_media_playback_position",
                            mMediaPlayerLastPosition);
                    resumeMedia();
                    if (mMediaPlayer != null) {
                        // Seeks to the position the full-screen player returned, so the inline
                        // player continues from where full screen stopped.
                        mMediaPlayer.seekTo(mMediaPlayerLastPosition);
                    }
                }

            }
        }
    }

    public void setNavigateToMap(final boolean navigateToMap) {
        mNavigateToMap = navigateToMap;
    }

    public void onNavigationHomeButtonClick() {
        String buttonSelector = appConfigurationManager.getHomeButtonSelector();
        // With no selector set, the back button's own text decides the action: the floor-list text
        // opens the list, and any other text goes back.
        if (buttonSelector == null || TextUtils.isEmpty(buttonSelector)) {
            if (TextUtils.equals(resources.getString(R.string.navigation_bar_floorlist_button_text), mBackButton.getText())) {
                goToFloorMap(false, false);
            } else {
                activity.onBackPressed();
            }
        } else if ("reloadTheDownloadScreen".equalsIgnoreCase(buttonSelector)) {
            activity.onBackPressed();
        } else {
            goToFloorMap(false, false);
        }
    }


    public void loadImageIntoTextView(final ProgressBar progressBar, final String imagePathUrl, final TextView textView,
                                      final int placeHolderImage, final boolean isLeftIcon, final boolean setBackground) {
        // The icon is loaded at its own size; onLoadCleared puts the placeholder resource back in
        // the same spot (background, left or right).
        mGlideHelper.loadThumbnailBitmapWithCacheIntoCustomTarget(imagePathUrl, progressBar, true, false, new CustomTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (setBackground) {
                    textView.setBackground(resource);
                } else if (isLeftIcon) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(resource, null,
                            null,
                            null);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            resource,
                            null);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (setBackground) {
                    textView.setBackground(getDrawableFromResource(placeHolderImage));
                } else if (isLeftIcon) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(getDrawableFromResource(placeHolderImage), null,
                            null,
                            null);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getDrawableFromResource(placeHolderImage),
                            null);
                }
            }
        });
    }


    public void loadImageIntoView(final ProgressBar progressBar, final String imagePathUrl, final ImageView imageView,
                                  final int placeHolderImage, final int width, final int height) {
        mGlideHelper.loadThumbnailBitmapWithCache(imagePathUrl, imageView, width, height, placeHolderImage, progressBar);
    }

    private Drawable getDrawableFromResource(final int drawableId) {
        return ResourcesCompat.getDrawable(resources, drawableId, null);
    }


    public void loadImageIntoImageButton(final ProgressBar progressBar, final String imagePathUrl, final ImageButton imageButton,
                                  final int placeHolderDrawable) {
        // The controller height is used for both sides, so play and pause icons are loaded as
        // squares.
        int imageWidth = resources.getDimensionPixelSize(R.dimen.player_controller_height);
        int imageHeight = resources.getDimensionPixelSize(R.dimen.player_controller_height);
        mGlideHelper.loadThumbnailBitmapWithCacheIntoCustomTarget(imagePathUrl, progressBar, true, false, new CustomTarget<Drawable>(imageWidth, imageHeight) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageButton.setImageDrawable(resource);
                imageButton.setBackground(getDrawableFromResource(R.drawable.transparent_background));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                imageButton.setImageDrawable(getDrawableFromResource(placeHolderDrawable));
                imageButton.setBackground(getDrawableFromResource(R.drawable.transparent_background));
            }
        });
    }

    class PlayerControlDispatcher extends DefaultControlDispatcher {
        @Override
        public boolean dispatchSetPlayWhenReady(final Player player, final boolean playWhenReady) {
            // Every start of play also goes through the sub-stop audio handling in the host;
            // pauses go straight to the player.
            if (playWhenReady) {
                manageSubStopAudio();
            }
            return super.dispatchSetPlayWhenReady(player, playWhenReady);
        }
    }
}
