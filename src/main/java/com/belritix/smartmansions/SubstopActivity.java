package com.belritix.smartmansions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.musicplayer.AudioManager;
import com.belritix.smartmansions.musicplayer.MusicService;
import com.belritix.smartmansions.tools.SubstopsListAdapter;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.media.receiver.MediaActionHelper;
import com.zalnenor.android.media.receiver.MediaActionListener;
import com.zalnenor.android.notification.NotificationsUtils;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.substop.TourSubStop;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import javax.inject.Inject;

/**
 * List screen for the sub-stops of one tour stop. It plays sub-stop audio through the shared
 * AudioManager, zooms a tapped thumbnail to fill the container, and reacts to media button actions
 * while it is open.
 */
public class SubstopActivity extends ListActivity  implements MediaActionListener {

    private static final String TAG = "SubstopView";
    private SubstopsListAdapter mSubStopsListAdapter;

    private boolean visitTranscript = true;

    @Inject
    protected AppConfigurationManager appConfigurationManager;
    @Inject
    protected GlideHelper glideHelper;

    @Inject
    protected ColorUtils colorUtils;

    @Inject
    protected AppNameUtil appNameUtil;

    @Inject
    protected MediaActionHelper mediaActionHelper;

    @Inject
    protected NotificationsUtils notificationsUtils;

    private AudioManager mAudioManager;

    private ImageView zoomImageView;

    private ImageView mExpandableImageView;

    private Animator mCurrentAnimator;

    private int mShortAnimationDuration;

    private int mExpectedWidth;

    private int mExpectedHeight;

    private String mainStopText;

    /**
     * Injection runs before super.onCreate so the injected fields are set before any setup code
     * uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		//inject dependencies
        ((SmartMansionApplication) getApplicationContext()).applicationComponent.inject(this);
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_substops);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        Window window = this.getWindow();

        if(window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Show an tutorial button in the Action Bar if visual tutorial is enabled
        if (getResources().getBoolean(R.bool.enable_substop_tutorial)) {
            ImageButton btnShowTutorial = (ImageButton) findViewById(R.id.action_bar_tutorial_button);

            if (btnShowTutorial != null) {

                btnShowTutorial.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showTutorialScreen();
                    }
                });

                btnShowTutorial.setVisibility(View.VISIBLE);
            }
        }

        // Registered here and unregistered in onDestroy, so a "finish_self" broadcast closes this
        // screen for its whole lifetime.
        registerFinishReceiver();

        final RelativeLayout rootContainerView = (RelativeLayout) findViewById(R.id.container);
        colorUtils.applySubStopBackgroundColor(rootContainerView);

        TextView ivUpButton = (TextView) findViewById(R.id.tour_substop_up_button);

        Intent intent = getIntent();
        String stopNumber = intent.getStringExtra("tour_stop_number");

        // The list is raw. Each element is cast to TourSubStop when it is read below.
        List listTourSubStops = intent.getParcelableArrayListExtra("tour_stop_sub_stops");

        // Without a sub-stop list, no adapter, Glide sizes or audio manager are set up. The media
        // listeners below are still registered.
        if (listTourSubStops != null) {
            sendEventTracking(TAG, stopNumber);
            mSubStopsListAdapter = new SubstopsListAdapter(this, glideHelper, R.layout.substops_list_item, listTourSubStops, appConfigurationManager, appNameUtil);
            setListAdapter(mSubStopsListAdapter);

            initGlide();
            initAudioManager();

            if (ivUpButton != null) {
                loadImageIntoTextView(null, appConfigurationManager.getSubStopRemoveImagePath(), ivUpButton, R.drawable.icon_sliding_down, false, true);

                // The first sub-stop's text labels the up button and is also the title used for
                // media notifications. An empty list falls back to the generic "more" text.
                if (listTourSubStops.size() > 0) {
                    mainStopText = ((TourSubStop) listTourSubStops.get(0)).getStopText();
                    ivUpButton.setText(mainStopText);
                } else {
                    ivUpButton.setText(getResources().getText(R.string.navigation_bar_more_button_text));
                }

                ivUpButton.setOnClickListener(view -> {
					int id = view.getId();

					FileLog.d(TAG, "onClick :" + id);

					if (id == R.id.tour_substop_up_button) {
						navigateUp();
					}

				});
            }

            // Runs even when ivUpButton is null.
            TypefaceUtils.setTypeFace(ivUpButton, Typeface.BOLD);
        }

        // Retrieve and cache the system's default "short" animation time.
        mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        // The listening pair is undone in navigateUp, which the receiver and a cancel result also
        // finish through, and in onDestroy when the system destroys the screen without finishing.
        mediaActionHelper.startListeningToMediaAction(this);
        mediaActionHelper.registerMediaActionListener(this);
    }

    private void showTutorialScreen() {
        System.out.println(this.getClass().getName());
        int hasTutorial = 0;
        String resourceName = "";

        // An empty name makes the second lookup return 0 as well, which leads to the dialog
        // branch.
        resourceName = getResources().getIdentifier("tutorial_substop", "drawable", this.getPackageName()) != 0 ? "tutorial_substop" : "";
        hasTutorial = getResources().getIdentifier(resourceName, "drawable", getPackageName());

        Intent substopTutorialIntent;
        if (hasTutorial != 0) {
            substopTutorialIntent = new Intent(this, TutorialActivity.class);
            startActivity(substopTutorialIntent);
        } else {
            new AlertDialog.Builder(this).setTitle("Sorry").setMessage("No tutorial found for this screen").setNegativeButton(android.R.string.ok, null).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SmartMansionApplication) getApplication()).getInstrumentation().visitScreen(TAG);
        // Each return to the screen sets the flag back to true. Other code can clear it through
        // setVisitTranscript.
        visitTranscript = true;
    }

    @Override
    public void onBackPressed() {
        if(this.isZoomImage) {
            zoomOutImage();
        } else {
            // finish is also called by navigateUp, so the push-down transition overrides the
            // default exit animation.
            super.onBackPressed();
            navigateUp();
        }
    }

    private void navigateUp() {

        mediaActionHelper.stopListeningToMediaAction(this);
        mediaActionHelper.unregisterMediaActionListener(this);

        finish();
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubStopsListAdapter != null) {
            mSubStopsListAdapter.onDestroy();
            mSubStopsListAdapter = null;
        }
        unregisterFinishReceiver();
        if (!isFinishing()) {
            mediaActionHelper.stopListeningToMediaAction(this);
            mediaActionHelper.unregisterMediaActionListener(this);
        }
        notificationsUtils.cancelMediaNotification();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        switch (requestCode) {
            // Only request code 1001 is handled, and only when the result is a cancel.
            case 1001:
                if (resultCode == RESULT_CANCELED) {
                    handleCancelResult(dataIntent);
                }
                break;
        }
    }

    private void handleCancelResult(final Intent dataIntent) {
        if (dataIntent != null) {
            final boolean showButtons = dataIntent.getBooleanExtra("extra_result_data", false);
            // The result is passed back only when the extra is true, and this screen then closes
            // as well.
            if (showButtons) {
                setResult(RESULT_CANCELED, dataIntent);
                // A false or missing extra leaves this screen open.
                navigateUp();
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        FileLog.d(TAG, "onListItemClick view :" + v.getId() + " position :" + position + " id :" + id);
    }

    /**
     * Shared by every instance because it is static. zoomImageFromThumb stores its start scale
     * here, and the back-press zoomOutImage returns to it.
     */
    private static float startScale;

    /**
     * True from the start of a zoom-in until that zoom is undone. While true, back press zooms out
     * instead of leaving the screen.
     */
    boolean isZoomImage = false;

    /**
     * The view passed in must be an ImageView, because it is cast without a check. It becomes the
     * thumbnail that zoomOutImage and the zoom-out click return to.
     */
    public void zoomImageFromThumb(final View v, String imageUrl) {
		// If there's an animation in progress, cancel it
		// immediately and proceed with this one.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
        this.isZoomImage = true;
        this.zoomImageView = (ImageView) v;
		// Load the high-resolution "zoomed-in" image.
		mExpandableImageView = (ImageView) findViewById(R.id.expanded_image);

        // Loads at screen size. This relies on initGlide having run, which onCreate does only when
        // the intent carries a sub-stop list; otherwise both sizes stay 0.
        loadImageIntoView(imageUrl, mExpandableImageView, mExpectedWidth, mExpectedHeight);

        // Calculate the starting and ending bounds for the zoomed-in image.
        // This step involves lots of math. Yay, math.
        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();

        // The start bounds are the global visible rectangle of the thumbnail,
        // and the final bounds are the global visible rectangle of the container
        // view. Also set the container view's offset as the origin for the
        // bounds, since that's the origin for the positioning animation
        // properties (X, Y).
        zoomImageView.getGlobalVisibleRect(startBounds);
        findViewById(R.id.container).getGlobalVisibleRect(finalBounds, globalOffset);
        // Moves both rectangles into the container's coordinates, because View.X and View.Y on the
        // expanded image are relative to that container.
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        // Adjust the start bounds to be the same aspect ratio as the final
        // bounds using the "center crop" technique. This prevents undesirable
        // stretching during the animation. Also calculate the start scaling
        // factor (the end scaling factor is always 1.0).
        final float startScale;
        // Picks the side on which the thumbnail must grow to match the container's aspect ratio.
        // For example, a 200x100 thumbnail in a 1000x800 container has ratios 2.0 against 1.25, so
        // the else branch runs. startScale is then 200/1000 = 0.2, the scaled height is 0.2*800 =
        // 160, and each edge moves by (160-100)/8 = 7.5. Rect holds ints, so that value is
        // truncated when subtracted or added.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            // Extend start bounds horizontally
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 8;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            // Extend start bounds vertically
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 8;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }
        SubstopActivity.startScale = startScale;

        // Hide the thumbnail and show the zoomed-in view. When the animation
        // begins, it will position the zoomed-in view in the place of the
        // thumbnail.
        zoomImageView.setAlpha(0f);
        mExpandableImageView.setVisibility(View.VISIBLE);

        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        mExpandableImageView.setPivotX(0f);
        mExpandableImageView.setPivotY(0f);

        // Construct and run the parallel animation of the four translation and
        // scale properties (X, Y, SCALE_X, and SCALE_Y).
        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(mExpandableImageView, View.X, startBounds.left,
                        finalBounds.left))
                .with(ObjectAnimator.ofFloat(mExpandableImageView, View.Y, startBounds.top,
                        finalBounds.top))
                .with(ObjectAnimator.ofFloat(mExpandableImageView, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(mExpandableImageView,
                        View.SCALE_Y, startScale, 1f));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCurrentAnimator = null;
            }
        });
        set.start();
        // Stored after start() so a later zoom or click can cancel this animation. The listeners
        // above reset the field when the animation ends or is cancelled.
        mCurrentAnimator = set;

        // Upon clicking the zoomed-in image, it should zoom back down
        // to the original bounds and show the thumbnail instead of
        // the expanded image.
        mExpandableImageView.setOnClickListener(view -> {
			// Cancelling fires the earlier set's onAnimationCancel, which clears mCurrentAnimator
			// before set1 is assigned to it.
			if (mCurrentAnimator != null) {
				mCurrentAnimator.cancel();
			}

			// Animate the four positioning/sizing properties in parallel,
			// back to their original values.
			AnimatorSet set1 = new AnimatorSet();
			set1.play(ObjectAnimator
					.ofFloat(mExpandableImageView, View.X, startBounds.left))
					.with(ObjectAnimator
							.ofFloat(mExpandableImageView,
									View.Y,startBounds.top))
					.with(ObjectAnimator
							.ofFloat(mExpandableImageView,
									View.SCALE_X, startScale))
					.with(ObjectAnimator
							.ofFloat(mExpandableImageView,
									View.SCALE_Y, startScale));
			set1.setDuration(mShortAnimationDuration);
			set1.setInterpolator(new DecelerateInterpolator());
			set1.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					zoomImageView.setAlpha(1f);
					mExpandableImageView.setVisibility(View.GONE);
					isZoomImage = false;
					mCurrentAnimator = null;
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					zoomImageView.setAlpha(1f);
					mExpandableImageView.setVisibility(View.GONE);
					isZoomImage = false;
					mCurrentAnimator = null;
				}
			});
			set1.start();
			mCurrentAnimator = set1;
		});
    }

    /**
     * Zoom-out used by back press. It needs zoomImageView and mExpandableImageView from an earlier
     * zoomImageFromThumb; otherwise they are null.
     */
    public void zoomOutImage()
    {
		// If there's an animation in progress, cancel it
		// immediately and proceed with this one.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }

        // Calculate the starting and ending bounds for the zoomed-in image.
        // This step involves lots of math. Yay, math.
        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();

        // Scale stored by the zoom-in (zoomImageFromThumb)
        final float startScale = SubstopActivity.startScale;

        // The start bounds are the global visible rectangle of the thumbnail,
        // and the final bounds are the global visible rectangle of the container
        // view. Also set the container view's offset as the origin for the
        // bounds, since that's the origin for the positioning animation
        // properties (X, Y).
        zoomImageView.getGlobalVisibleRect(startBounds);
        findViewById(R.id.container).getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        // Adjust the start bounds to be the same aspect ratio as the final
        // bounds using the "center crop" technique. This prevents undesirable
        // stretching during the animation.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            // Extend start bounds horizontally
            SubstopActivity.startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = SubstopActivity.startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 8;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            // Extend start bounds vertically
            SubstopActivity.startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = SubstopActivity.startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 8;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }

        // Construct and run the parallel animation of the four translation and
        // scale properties (X, Y, SCALE_X, and SCALE_Y).
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator
                .ofFloat(mExpandableImageView, View.X, startBounds.left))
                .with(ObjectAnimator
                        .ofFloat(mExpandableImageView,
                                View.Y,startBounds.top))
                .with(ObjectAnimator
                        .ofFloat(mExpandableImageView,
                                View.SCALE_X, startScale))
                .with(ObjectAnimator
                        .ofFloat(mExpandableImageView, View.SCALE_Y, startScale));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zoomImageView.setAlpha(1f);
                mExpandableImageView.setVisibility(View.GONE);
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                zoomImageView.setAlpha(1f);
                mExpandableImageView.setVisibility(View.GONE);

                mCurrentAnimator = null;
            }
        });
        set.start();
        this.mCurrentAnimator = set;
        // Set as soon as the animation starts, not when it ends. A second back press during the
        // animation therefore goes to onBackPressed's else branch.
        isZoomImage = false;
    }

    /**
     * The MusicService is registered once under "substop_playback" and kept in the
     * application-wide manager. When it already exists, the adapter is pointed at the sub-stop
     * index the manager reports, so the playing row stays marked after the screen is reopened.
     */
    public void initAudioManager() {
        mAudioManager = ((SmartMansionApplication) getApplication()).getAudioManager();
        // Check if service has already been added into the manager, else add it for future use
        if (mAudioManager.getService("substop_playback") == null) {
            mAudioManager.addService("substop_playback", new MusicService(this));
        } else {
            // mSubStopsListAdapter is non-null here only because onCreate creates it before
            // calling this method.
            mSubStopsListAdapter.setPlayingPosition(mAudioManager.getSubstopIndex());
        }
    }

    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    /**
     * Broadcasts a broadcast to pause the audio playback service if running
     */
    public void manageAudioPlaybackForStop() {

        notificationsUtils.cancelMediaNotification();

        Intent doPauseAudiobackIntent = new Intent();
        doPauseAudiobackIntent.setPackage(getPackageName());
        doPauseAudiobackIntent.setAction("pause_audio");
        sendBroadcast(doPauseAudiobackIntent);
    }

    /**
     * Event name and label go to the application's instrumentation. The return value is whatever
     * that instrumentation reports.
     */
    protected boolean sendEventTracking(final String eventAction, final String eventLabel) {
        return ((SmartMansionApplication) getApplicationContext()).getInstrumentation().event(eventAction, eventLabel);
    }

    //Region Finish activity broadcast receiver registration management
    protected void registerFinishReceiver() {

        FileLog.d(TAG, " registerFinishReceiver for Sub-stop Activity");
        final IntentFilter intentFilter = new IntentFilter(FinishSubstopReceiver.ACTION_FINISH);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        finishReceiver = new FinishSubstopReceiver();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        registerReceiver(finishReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

    }

    protected void unregisterFinishReceiver() {
        // The null check makes a second call harmless.
        if (finishReceiver != null) {
            FileLog.d(TAG, " unregisterFinishReceiver for Sub-stop Activity");
            unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }

    private FinishSubstopReceiver finishReceiver = null;

    /**
     * Inner, non-static class, so finish() closes the enclosing activity.
     */
    public class FinishSubstopReceiver extends BroadcastReceiver {

		public static final String ACTION_FINISH = "finish_self";

		@Override
		public void onReceive(Context context, Intent intent) {

			FileLog.d(TAG, " onReceive finish_self , trying to finish self");
			navigateUp();
		}
	}

    /**
     * Caches the full display size as the target size for the zoomed image.
     */
    public void initGlide() {
        // The expected maximum width of the view we're loading the image into.
        // Ideally should be the size of the device screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        mExpectedHeight = displayMetrics.heightPixels;
        mExpectedWidth = displayMetrics.widthPixels;
    }

    public void loadImageIntoView(String imageUrl, ImageView imageView, int expectedWidth, int expectedHeigth) {

        glideHelper.loadThumbnailBitmapWithoutCache(imageUrl, imageView, expectedWidth, expectedHeigth, R.drawable.default_picture_nothumb, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });

    }

    public boolean isVisitTranscript() {
        return visitTranscript;
    }

    public void setVisitTranscript(boolean visitTranscript) {
        this.visitTranscript = visitTranscript;
    }

    /**
     * Does nothing until mainStopText is set, which happens only when the sub-stop list has at
     * least one entry.
     */
    public void notifyMediaStateUpdate(final boolean isMediaPlaying, final String contextText) {
         Log.d(TAG, "notifyMediaStateUpdate isMediaPlaying " + isMediaPlaying);
        int mediaStateIcon = 0;
        if (notificationsUtils != null && mainStopText != null) {
            if (isMediaPlaying) {
                mediaStateIcon = R.drawable.exo_controls_pause;
            } else {
                mediaStateIcon = R.drawable.exo_controls_play;
            }

            notificationsUtils.notifyMediaStateUpdate(mainStopText, contextText, mediaStateIcon, true);
            // The same stop text is broadcast on the "metachanged" action as both track and
            // playing extras.
            bluetoothNotifyChange(mainStopText);
        }
    }

    private void bluetoothNotifyChange(String metaData) {
         Log.d(TAG, "bluetoothNotifyChange");
        Intent intent = new Intent("com.android.music.metachanged");

        intent.putExtra("track", metaData);
        intent.putExtra("playing", metaData);

        sendBroadcast(intent);
    }

    /**
     * Stop and resume both toggle the adapter's audio. Next and previous are ignored.
     */
    @Override
    public void onMediaActionStop() {
        if (mSubStopsListAdapter != null) {
            mSubStopsListAdapter.toggleSubStopAudio();
        }

    }

    @Override
    public void onMediaActionResume() {
        if (mSubStopsListAdapter != null) {
            mSubStopsListAdapter.toggleSubStopAudio();
        }
    }

    @Override
    public void onMediaActionNext() {

    }

    @Override
    public void onMediaActionPrevious() {

    }

    public void loadSubStopImageIntoView(final ImageView subStopImageView) {
        String filePath = appConfigurationManager.getPopoverButtonPath();
        // Fixed 92x92 target size, with the transcript icon as placeholder.
        glideHelper.loadThumbnailBitmapWithCache(filePath, subStopImageView, 92, 92, R.drawable.icon_transcript, null);
    }

    private Drawable getDrawableFromResource(final int resourceId) {

        return ResourcesCompat.getDrawable(getResources(), resourceId, null);
    }

    /**
     * setBackground takes precedence; isLeftDrawable matters only when it is false. imageLoader
     * may be null, as onCreate passes it.
     */
    public void loadImageIntoTextView(final ProgressBar imageLoader, final String filePath, final TextView textView, int placeHolderDrawable, boolean isLeftDrawable, boolean setBackground) {

        glideHelper.loadThumbnailBitmapWithCacheIntoCustomTarget(filePath, imageLoader, true, false, new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                if (setBackground) {
                    textView.setBackground(drawable);
                } else {
                    if (isLeftDrawable) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

                if (setBackground) {
                    textView.setBackground(getDrawableFromResource(placeHolderDrawable));
                } else {
                    if (isLeftDrawable) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(getDrawableFromResource(placeHolderDrawable), null, null, null);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableFromResource(placeHolderDrawable), null);
                    }
                }

            }
        });
    }

}
