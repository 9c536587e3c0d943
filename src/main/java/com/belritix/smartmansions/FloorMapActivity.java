/*
 * Shows the stops of one tour inside a single activity, either as a floor map or as a stop list,
 * from the stops, paths and flags passed in the launching intent. onCreate reads those extras,
 * wires the navigation bar and the sliding menu, then enableNavigationBar or disableNavigationBar
 * loads the first content fragment into the fragment container. The toggle then swaps that
 * fragment through goToFloorMapFragment and goToFloorListFragment. The back, switch and home
 * actions end the activity with different results for the caller. zoomImageFromThumb lays a
 * full-size image over the container and shrinks it back on tap, sharing mCurrentAnimator between
 * the two animations so a new one cancels the running one.
 */
package com.belritix.smartmansions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.belritix.smartmansions.R.bool;
import com.belritix.smartmansions.R.id;
import com.belritix.smartmansions.R.layout;
import com.belritix.smartmansions.R.string;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.fragments.FloorListFragment;
import com.belritix.smartmansions.fragments.FloorMapViewFragment;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.fragments.TourMapViewFragment;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.FloorListItem;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FloorMapActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener{

	public static final String TAG = "FloorMapView";
	public static final String TAG_DEMO = "DemoFloorMapView";

	/**
	 * Read from the intent but not used anywhere else in this class.
	 */
	private String appStartPage;
	
	/**
	 * True only when the MapType extra is exactly "google"; it decides which map fragment
	 * goToFloorMapFragment builds.
	 */
	private boolean isGoogleMap;
	
	@Inject
	protected DialogFactory dialogFactory;//for switching tour progress dialog

	@Inject
	protected SharedPreferencesManager sharedPreferencesManager;

	private ImageView expandableImageView;
	/**
	 * The zoom animation that is running now, or null; each listener clears it on end or cancel.
	 */
	private Animator mCurrentAnimator;
	
	private ToggleButton viewToggle;
	private Fragment contentFragment;
	private String sectionName;
	private String tourName;
	private String kmlPath,contentPath;
	private TourStop currentStop;
	private int stopPosition;
	private RelativeLayout navigationBarLayout;
	/**
	 * Set to true whenever the list fragment is shown; other code reads and resets it through the
	 * getter and setter below.
	 */
	private boolean ignoreMapClick = false;
	/**
	 * Tour type from the intent; onResume reports value 1 under the demo screen name.
	 */
	private int mTourType = 0;
	private List<TourStop> tourStopList = null;
	private List<TourCrossPoint> crossPoints=null;
	/**
	 * Chooses the default view: true starts on the map, false starts on the list, and it also
	 * decides what the toggle's checked state means.
	 */
	private boolean isMap = false;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		((SmartMansionApplication) getApplication())
				.applicationComponent.inject(this);
		// Injection runs before super.onCreate, so the injected fields are already set when the
		// base class's onCreate runs.
		super.onCreate(savedInstanceState);
		FileLog.d(TAG, "onCreate");
		// Replaces the injected preferences manager with a new one built on the named preferences
		// file.
		sharedPreferencesManager = new SharedPreferencesManager(
				getApplicationContext(),
				"smartmantionsprefsfile");
		// Must come before setContentView, because Android does not accept window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout.activity_floor);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mTourType = getIntent().getIntExtra("TourType",
				0);
		stopPosition = getIntent().getIntExtra("SelectedRoom",
				-1);
		sectionName = getIntent().getStringExtra("SelectedFloorName");
		tourName = getIntent().getStringExtra(
				"extra_mansion_tour_name");
		appStartPage = getIntent().getStringExtra("tour_start_page");
		isMap = getIntent().getBooleanExtra("Map", false);
		
		String mapType = getIntent().getStringExtra("MapType");
		// TextUtils.equals also returns false for null, so a missing extra gives the custom floor
		// map.
		isGoogleMap = !TextUtils.isEmpty(mapType)
				&& TextUtils.equals(mapType, "google");
		
		tourStopList = getIntent().getParcelableArrayListExtra(
				"tour_stops");
		kmlPath = getIntent().getStringExtra("tour_kml_path");
		crossPoints = getIntent().getParcelableArrayListExtra("tour_cross_points");
		contentPath = getIntent().getStringExtra("tour_content_path");
		if(sectionName!=null){
			sendEventTracking(TAG, sectionName);
		}
		initializeBaseView();
		navigationBarLayout = (RelativeLayout) findViewById(id.floor_navigation_bar);
		TextView backButton = (TextView) findViewById(id.floor_navigation_back_button);
		TypefaceUtils.setTypeFace(backButton, Typeface.NORMAL);
		backButton.setOnClickListener(this);
		
		TextView switchButton = (TextView)findViewById(id.floor_navigation_switch_button);
		
		if(getResources().getBoolean(bool.enable_switch_tour_feature)){
			switchButton.setVisibility(View.VISIBLE);
			TypefaceUtils.setTypeFace(switchButton, Typeface.NORMAL);
			switchButton.setOnClickListener(this);
		}
		else {
			switchButton.setVisibility(View.GONE);
		}
		ImageButton menuButton = (ImageButton) findViewById(id.action_bar_menu_button);
		menuButton.setOnClickListener(this);
		// A position of -1, the default when the extra is missing, leaves currentStop null, and
		// then no content fragment is loaded and the toggle does nothing.
		if(tourStopList!=null && stopPosition!=-1)
			currentStop = tourStopList.get(stopPosition);
		viewToggle = (ToggleButton) findViewById(id.toggle_button);
		// The list-only resource flag hides the navigation bar and forces the list view; otherwise
		// the toggle is wired for both views.
		if(getResources().getBoolean(bool.enable_list_only)){
			disableNavigationBar();
		}else{
			enableNavigationBar();
		}
		// The SlidingMenu's behind view holds the main menu fragment, tagged so it can be found
		// again.
		setBehindContentView(layout.menu_frame);
		getSupportFragmentManager()
				.beginTransaction()
				.replace(id.menu_frame, new MainMenuFragment(),
						"mainMenuFragment").commit();

		// With touch off, swiping does not open the menu; the menu button toggles it in onClick,
		// and closing a zoomed image turns full-screen touch back on.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE); // no touch
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Dismisses the progress dialog that the switch button may have shown before the activity
        // finished.
        if(dialogFactory!=null) {
			showProgress(false);
		}
	}

	private void enableNavigationBar() {
		// The unchecked state always means the default view. With isMap true, checking the toggle
		// shows the list; with isMap false, checking it shows the map.
		if (isMap) {// (isMap = true) - default view is FloorMap
			viewToggle
					.setBackgroundResource(R.drawable.btn_switch);
			viewToggle
					.setOnCheckedChangeListener((buttonView, isChecked) -> {
						if (currentStop == null) {
							return;
						}
						if (!isChecked) {
							goToFloorMapFragment();
						} else {
							goToFloorListFragment();
						}
					});
		} else {// default view is FloorList
			viewToggle
					.setBackgroundResource(R.drawable.btn_switch_list);
			viewToggle
					.setOnCheckedChangeListener((buttonView, isChecked) -> {
						if (currentStop == null) {
							return;
						}
						if (!isChecked) {
							goToFloorListFragment();
						} else {
							goToFloorMapFragment();
						}
					});
		}

		// Loads the default view only when the layout has a fragment container and a stop was
		// selected.
		if (findViewById(id.fragment_container) != null
				&& currentStop!=null) {
			// Load default view
			if (isMap) {
				goToFloorMapFragment();
			} else {
				goToFloorListFragment();
			}
		}
	}
	private void goToFloorMapFragment() {
		// The Google map fragment gets the whole stop list, cross points and paths; the other
		// branch shows only the current stop's map image.
		if (isGoogleMap) {
			contentFragment = TourMapViewFragment.createMapViewFragment(
					tourStopList, crossPoints, stopPosition, mTourType,
					kmlPath,contentPath, false,false);
		} else {
			// This branch needs currentStop to be non-null. The toggle does not switch views when
			// no stop is selected.
			contentFragment = new FloorMapViewFragment(currentStop.getMapPath());
		}
	// replace removes whatever content fragment was there, so only one of the two views is ever
	// attached.
	getSupportFragmentManager()
			.beginTransaction()
			.replace(id.fragment_container,
					contentFragment).commit();
	}

	private void goToFloorListFragment() {
		// Set before the list appears so map clicks are ignored while the list is showing.
		ignoreMapClick=true;
		contentFragment = new FloorListFragment(populateListData(),
				stopPosition, sectionName,mTourType);
		getSupportFragmentManager().beginTransaction()
				.replace(id.fragment_container, contentFragment)
				.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (mTourType == 1) {

			((SmartMansionApplication) getApplication())
					.getInstrumentation().visitScreen(TAG_DEMO);
		} else {

			((SmartMansionApplication) getApplication())
					.getInstrumentation().visitScreen(TAG);
		}
	}

	/**
	 * Sends each tapped view to its action by view id; any other id is only logged.
	 */
	public void onClick(View view) {
		int viewId = view.getId();
		FileLog.d(TAG, "onClick for :" + viewId);
		if(viewId == id.action_bar_menu_button){
			getSlidingMenu().toggle();
        }
		else if (viewId == id.floor_navigation_back_button ){
			onBackPressed();
		}
		else if(viewId == id.floor_navigation_switch_button){
			// The progress dialog is shown first, so it stays up during the pause in
			// onSwitchButtonPressed; onDestroy later dismisses it.
			showProgress(true);
			onSwitchButtonPressed();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Waits 500 ms on the calling thread, which is the UI thread when called from onClick, then
	 * returns RESULT_OK with the switch flag so the caller can start another tour.
	 */
	public void onSwitchButtonPressed(){
		//Add a small pause
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			FileLog.d(TAG,"InterruptedException while thread sleep"+e);
			// Restores the interrupt flag so code higher up the same thread can still see the
			// interruption.
			Thread.currentThread().interrupt();
		}
		Intent intent = new Intent();
		intent.putExtra("extra_tour_switch_command", true);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Ends with RESULT_CANCELED and the result-data flag, which lets the caller tell this apart
	 * from a tour switch.
	 */
	public void onMenuHomePressed() {
		Intent intent = new Intent();
		intent.putExtra("extra_result_data", true);
		setResult(Activity.RESULT_CANCELED, intent);
		finish();
		
	}
	
	/**
	 * Builds one row per stop, labelled "number title", for example "12 Library" for number "12"
	 * and title "Library". The row whose number equals the current stop's number gets the
	 * current-audio icon, and every other row gets the room icon. Returns null when no stop list
	 * was passed.
	 */
	private ArrayList<FloorListItem> populateListData(){
		ArrayList<FloorListItem> listData = new ArrayList<FloorListItem>();
		if(tourStopList !=null){
			for (int i = 0; i < tourStopList.size(); i++) {
				String stopTitle = tourStopList.get(i).getTitle();
				String stopNumber = tourStopList.get(i).getNumber();
				FloorListItem item = null;
				if(( tourStopList.get(i).getNumber()).equals(currentStop.getNumber())){
					item = new FloorListItem(stopNumber+" "+stopTitle,R.drawable.icon_current_audio_tour,tourStopList.get(i).getSectionName(),tourStopList.get(i).getAvailableText());	
				}else{
					item = new FloorListItem(stopNumber+" "+stopTitle,R.drawable.icon_floor_room,tourStopList.get(i).getSectionName(),tourStopList.get(i).getAvailableText());
				}
				listData.add(item);
			}
			return listData;
		}
		return null;
	}

	/**
	 * imageResId is used as a file path and loaded with Drawable.createFromPath. The method works
	 * out a start rectangle over the thumbnail and an end rectangle over the container, both
	 * relative to the container's origin, then sets the expanded view to the end state.
	 */
	public void zoomImageFromThumb(final View thumbView, String imageResId) {
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE); // no touch
		// If there's an animation in progress, cancel it
		// immediately and proceed with this one.
		if (mCurrentAnimator != null) {
			mCurrentAnimator.cancel();
		}

		// Load the high-resolution "zoomed-in" image.
		expandableImageView = (ImageView) findViewById(id.expanded_image);
		expandableImageView.setImageDrawable(Drawable
				.createFromPath(imageResId));

		// Calculate the starting and ending bounds for the zoomed-in image.
		// This step involves lots of math. Yay, math.
		final Rect startBounds = new Rect();
		final Rect finalBounds = new Rect();
		final Point globalOffset = new Point();

		// The start bounds are the global visible rectangle of the thumbnail,
		// and the final bounds are the global visible rectangle of the
		// container
		// view. Also set the container view's offset as the origin for the
		// bounds, since that's the origin for the positioning animation
		// properties (X, Y).
		thumbView.getGlobalVisibleRect(startBounds);
		findViewById(id.container).getGlobalVisibleRect(
				finalBounds, globalOffset);
		// Moving both rectangles by the container's offset puts them in the same coordinates as
		// the View.X and View.Y properties being animated.
		startBounds.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);

		// Adjust the start bounds to be the same aspect ratio as the final
		// bounds using the "center crop" technique. This prevents undesirable
		// stretching during the animation. Also calculate the start scaling
		// factor (the end scaling factor is always 1.0).
		float startScale;
		// Compares width-to-height ratios. Example: a 100x100 thumbnail in a 400x800 container has
		// ratios 1.0 and 0.5, so the else branch runs: startScale = 100/400 = 0.25, startHeight =
		// 200, deltaHeight = (200-100)/8 = 12.5, and top and bottom each move by 12.5, truncated
		// by the int fields.
		if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds
				.width() / startBounds.height()) {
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

		// Hide the thumbnail and show the zoomed-in view. When the animation
		// begins, it will position the zoomed-in view in the place of the
		// thumbnail.
		thumbView.setAlpha(0f);
		expandableImageView.setVisibility(View.VISIBLE);

		// Set the pivot point for SCALE_X and SCALE_Y transformations
		// to the top-left corner of the zoomed-in view (the default
		// is the center of the view).
		expandableImageView.setPivotX(0f);
		// A top-left pivot makes scaling grow from the same corner that X and Y place, so position
		// and size stay consistent.
		expandableImageView.setPivotY(0f);

		// Construct and run the parallel animation of the four translation and
		// scale properties (X, Y, SCALE_X, and SCALE_Y).
		AnimatorSet set = new AnimatorSet();
		set.play(
				ObjectAnimator.ofFloat(expandableImageView, View.X,
						startBounds.left, finalBounds.left))
				.with(ObjectAnimator.ofFloat(expandableImageView, View.Y,
						startBounds.top, finalBounds.top))
				.with(ObjectAnimator
						.ofFloat(expandableImageView, View.SCALE_X,
								startScale, 1f))
				.with(
						ObjectAnimator.ofFloat(expandableImageView,
								View.SCALE_Y, startScale, 1f));
		// With zero duration the views jump straight to their end values, so the interpolator has
		// no visible effect.
		set.setDuration(0);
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
		// Stored after start so a later zoom or collapse can cancel this set.
		mCurrentAnimator = set;

		// Upon clicking the zoomed-in image, it should zoom back down
		// to the original bounds and show the thumbnail instead of
		// the expanded image.
		final float startScaleFinal = startScale;
		expandableImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Cancelling fires the old set's cancel listener, which clears mCurrentAnimator
				// before the collapse set replaces it.
				if (mCurrentAnimator != null) {
					mCurrentAnimator.cancel();
				}

				// Animate the four positioning/sizing properties in parallel,
				// back to their original values.
				AnimatorSet set = new AnimatorSet();
				set.play(
						ObjectAnimator.ofFloat(expandableImageView, View.X,
								startBounds.left))
						.with(ObjectAnimator.ofFloat(expandableImageView,
								View.Y, startBounds.top))
						.with(ObjectAnimator.ofFloat(expandableImageView,
								View.SCALE_X, startScaleFinal))
						.with(ObjectAnimator.ofFloat(expandableImageView,
								View.SCALE_Y, startScaleFinal));
				set.setDuration(0);
				set.setInterpolator(new DecelerateInterpolator());
				set.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						thumbView.setAlpha(1f);
						expandableImageView.setVisibility(View.GONE);
						mCurrentAnimator = null;
						// Restores the thumbnail and turns full-screen menu swiping back on, which
						// zooming had turned off.
						getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // fullscreen touch
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						// Cancel does the same cleanup as end, so the thumbnail never stays hidden
						// if this collapse is interrupted.
						thumbView.setAlpha(1f);
						expandableImageView.setVisibility(View.GONE);
						mCurrentAnimator = null;
						getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // fullscreen touch
					}
				});
				set.start();
				mCurrentAnimator = set;
			}
		});
	}
	public void setIgnoreMapClick(boolean ignoreMapClick) {
		this.ignoreMapClick = ignoreMapClick;
	}
	public boolean getIgnoreMapClick(){
		return this.ignoreMapClick;
	}
	/**
	 * Each view is null-checked before it is hidden; the list is then loaded directly because the
	 * toggle is gone.
	 */
	private void disableNavigationBar(){
		if(viewToggle!=null){
			viewToggle.setVisibility(View.GONE);
		}
		if(navigationBarLayout!=null){
			navigationBarLayout.setVisibility(View.GONE);
		}
		ImageView divider = (ImageView) findViewById(id.divider);
		if(divider!=null){
			divider.setVisibility(View.GONE);
		}
		if(findViewById(id.fragment_container) != null
				&& currentStop!=null){
			goToFloorListFragment();
		}
	}

	private void showProgress(final boolean show){
		String message = getResources().getString(string.please_wait_tour_switch_in_progress);
		// Passes this activity as both the context and the cancel listener, so cancelling the
		// dialog reaches onCancel below.
		dialogFactory.showProgressDialog(message,show,this,this);
	}


	@Override
	public void onCancel(DialogInterface dialogInterface) {
			// Only logs; cancelling the dialog does not stop the pending finish.
			Log.d(TAG,"FloorMapViewonCancel called for progress dialog");
	}
}
