/*
 * Hosts a tour screen that swaps a map fragment and a list fragment in one container and reports
 * the user's choice back to the caller through activity results. onCreate reads the tour
 * parameters from the launching intent and loads the stop list, either from the tour database
 * through a view model or from the intent. It then builds radio-button segments from
 * configuration, and checking a segment decides which fragment is shown. The selected stop must be
 * resolved before the first fragment is chosen, because the floor map needs its map path and the
 * initial selection is skipped while it is null. A navigation-bar extra button opens either a
 * near-me chooser or a search field, depending on which fragment last set its text.
 */
package com.belritix.smartmansions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.fragments.FloorMapViewFragment;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.fragments.TourListFragment;
import com.belritix.smartmansions.fragments.TourMapViewFragment;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.DistanceCalculatorHelper;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.location.LocationListener;
import com.zalnenor.android.ui.tour.model.TourScreenModelImpl;
import com.zalnenor.android.ui.tour.util.TourLoadCallback;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;
import com.zalnenor.smartmansions.android.business.domain.model.ux.SegmentView;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.framework.presentation.TourViewModel;
import com.zalnenor.smartmansions.android.framework.presentation.TourViewModelFactory;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This activity displays the content of the tour. It displays different views
 * as map view and list view. This activity also displays the
 * Near me, Search, Map and List view buttons.
 */
public class TourMapActivity extends BaseActivity implements View.OnClickListener, LocationListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Tag for activity
     */
    public static final String TAG = "TourMapView";

    /**
     * The fragment currently placed in fragment_container; it is replaced on every view switch and
     * inspected by getMapFragmentMode and the stop choice dialog.
     */
    private Fragment mContent;
    /**
     * Set to true whenever the list fragment is shown; fragments can read or reset it through the
     * public getter and setter.
     */
    private boolean mIgnoreMapClick = false;
    private SearchView mSearchView;
    private TextView mExtraButton;
    private LinearLayout mNavigationBar;
    /**
     * Read from the "TourType" extra; a value of 1 makes onResume report the demo screen name
     * instead of TAG.
     */
    private int mTourType = 0;
    private String sectionName;
    private List<TourStop> tourStopList = null;
    private List<TourCrossPoint> tourCrossPoints = null;
    private TourStop tourStop;
    /**
     * Holds at most one search listener; each call to setSearchExecutedListener replaces the
     * previous one.
     */
    private SearchExecuted mSearchExecutedListener;
    /**
     * Index into tourStopList of the stop chosen by the caller; -1 (the default when the extra is
     * absent) means no stop, and onTourDataInitialized then closes the screen.
     */
    private int stopPosition;
    /**
     * When true and no segments are configured, the map fragment is shown first instead of the
     * list; navigation mode forces it to true.
     */
    private boolean mOpenMapsFirst = false;
    public static final String TAG_DEMO = "DemoFloorMapView";
    /**
     * Passed to the next list fragment created, then reset to false, so the message request
     * applies to one list display only.
     */
    private boolean shouldShowMessage = false;
    @Inject
    protected TourGeofenceTracker tourGeofenceTracker;
    @Inject
    protected ColorUtils colorUtils;
    private RadioGroup mViewToggle;
    @Inject
    protected DialogFactory dialogFactory;
    @Inject
    protected SharedPreferencesManager sharedPreferencesManager;
    @Inject
    protected GlideHelper glideHelper;
    @Inject
    protected AppConfigurationManager appConfigurationManager;

    @Inject
    protected TourViewModelFactory tourViewModelFactory;
    private String contentPath;
    private String kmlPath;
    private String tourDatabaseName;
    private String tourName;
    private String appStartPage;

    /**
     * These three values are compared case-insensitively against the onClick tag of each segment
     * button; "showMapView" and "showFloorMap" both lead to the same map fragment.
     */
    private static final String SHOW_LIST_VIEW = "showListView";
    private static final String SHOW_MAP_VIEW = "showMapView";
    private static final String SHOW_FLOOR_MAP = "showFloorMap";

    /**
     * Tint applied to the checked segment background; it is overwritten for each configured
     * segment, so with three segments the third segment's color is used for all of them.
     */
    private int segmentViewColorCode;
    /*
     * booleans to change behaviour of map according new requirement.*/
    private boolean shouldStartNavigationMode = false;
    private DistanceCalculatorHelper distanceCalculatorHelper;
    private boolean isGoogleMap;
    private boolean flagShowGoToDialog = true;
    private boolean turnByTurnNavigationEnabled = false;

    /**
     * Mirrors the radio buttons added to mViewToggle so that displayRequestedSegmentView can find
     * a button by its tag without walking the view hierarchy.
     */
    private final List<AppCompatRadioButton> toggleViewGroupItems = new ArrayList<>();

    public TourMapActivity() {
        super(R.string.app_name);
    }

    /**
     * @return String indicates the type of map mode.
     */
    public String getMapFragmentMode() {
        // Builds a mode label from the fragment type, for example "map:google:" followed by the
        // map fragment's currentMode, "map:normal" for the floor map, "list" for the list, and an
        // empty string before any fragment is shown.
        if (mContent instanceof TourMapViewFragment) {
            return "map:google:" + ((TourMapViewFragment) mContent).currentMode;
        } else if (mContent instanceof FloorMapViewFragment) {
            return "map:normal";
        } else if (mContent instanceof TourListFragment) {
            return "list";
        }
        return "";
    }

    /**
     * setup the tour stops and tour cross points to display in the activity.
     */
    private void setUpTourData() {
        // The database path is used only when a tour name is present and the configuration-support
        // flag is on; otherwise the stops come from the intent.
        if (tourName != null && !tourName.isEmpty() && getResources().getBoolean(R.bool.enable_app_configuration_support)) {
            TourViewModel tourViewModel = new ViewModelProvider(this, tourViewModelFactory).get(TourViewModel.class);
            TourScreenModelImpl tourScreenModel = new TourScreenModelImpl(tourViewModel);
            // Both callbacks finish the flow: success stores the lists and resolves the selected
            // stop, while failure hides the progress dialog and closes the screen.
            tourScreenModel.loadTourDataFromDatabase(tourDatabaseName, contentPath, new TourLoadCallback() {
                @Override
                public void onTourLoadSuccess(List<TourStop> stopList, List<TourCrossPoint> crossPointList) {
                    tourStopList = stopList;
                    tourCrossPoints = crossPointList;
                    onTourDataInitialized();
                }

                @Override
                public void onTourLoadFailure() {
                    showUpdateProgress(false);
                    finish();
                }
            });
        } else {
            // The intent read is synchronous, so the progress dialog is shown and hidden around it
            // before the selected stop is resolved.
            showUpdateProgress(true);
            try {
                // A failing read is only logged, which leaves tourStopList null and makes
                // onTourDataInitialized close the screen.
                tourStopList = getIntent().getParcelableArrayListExtra("tour_stops");
            } catch (Exception e) {
                FileLog.d(TAG, "Exception while initializing tour stop list", e);
            }
            showUpdateProgress(false);
            onTourDataInitialized();
        }
    }

    /**
     * Called to do initial creation of an activity.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SmartMansionApplication) getApplicationContext()).applicationComponent.inject(this);
        // Injection runs before super.onCreate so that the injected tracker, configuration manager
        // and dialog factory are already available to everything called later in this method.
        super.onCreate(savedInstanceState);
        FileLog.d(TAG, "onCreate");
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tour_map);
        initDistanceHelper();
        RelativeLayout layout = findViewById(R.id.container);
        layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        /*
         * Prevent the screen from turning off.
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // All tour parameters are read from the launching intent here, before any view or data
        // setup uses them.
        mTourType = getIntent().getIntExtra("TourType", 0);
        stopPosition = getIntent().getIntExtra("SelectedRoom", -1);
        sectionName = getIntent().getStringExtra("SelectedFloorName");
        appStartPage = getIntent().getStringExtra("tour_start_page");
        tourName = getIntent().getStringExtra("extra_mansion_tour_name");
        mOpenMapsFirst = getIntent().getBooleanExtra("ShowMaps", false);
        shouldStartNavigationMode = getIntent().getBooleanExtra("ShowNavigation", false);
        turnByTurnNavigationEnabled = getIntent().getBooleanExtra("ShowTurnByTurnNavigation", false);
        String mapType = getIntent().getStringExtra("MapType");
        // Only the exact value "google" selects the map-service fragment; any other value or a
        // missing extra selects the floor map fragment.
        isGoogleMap = !TextUtils.isEmpty(mapType) && TextUtils.equals(mapType, "google");
        // Registration here is paired with removal under the same condition in onDestroy.
        if (isGoogleMap && tourGeofenceTracker != null) {
            tourGeofenceTracker.addLocationListener(this);
        }
        // Starting in navigation mode only makes sense on a map, so the map is forced to be shown
        // first.
        if (shouldStartNavigationMode) {
            mOpenMapsFirst = true;
        }
        kmlPath = getIntent().getStringExtra("tour_kml_path");
        tourCrossPoints = getIntent().getParcelableArrayListExtra("tour_cross_points");
        contentPath = getIntent().getStringExtra("tour_content_path");
        tourDatabaseName = getIntent().getStringExtra("tour_database_name");
        // Tracking is sent only when the caller named a section.
        if (sectionName != null) {
            sendEventTracking("TourMapView", sectionName);
        }
        initializeBaseView();
        mSearchView = findViewById(R.id.search);
        mSearchView.setVisibility(View.GONE);
        mNavigationBar = findViewById(R.id.floor_navigation_bar);
        mNavigationBar.setVisibility(View.VISIBLE);
        TextView backButton = findViewById(R.id.floor_navigation_back_button);
        TypefaceUtils.setTypeFace(backButton, 0);
        backButton.setOnClickListener(this);
        mExtraButton = findViewById(R.id.floor_navigation_extra_button);
        TypefaceUtils.setTypeFace(mExtraButton, 0);
        mExtraButton.setOnClickListener(this);
        findViewById(R.id.action_bar_menu_button).setOnClickListener(this);
        // Submitting hides the search field, restores the navigation bar and forwards the query. A
        // change to empty text is forwarded at once so the listener can clear results, and any
        // other change waits for submit.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                FileLog.d(TAG, "Searching for: " + query);
                mSearchView.setVisibility(View.GONE);
                mNavigationBar.setVisibility(View.VISIBLE);
                if (mSearchExecutedListener != null) {
                    mSearchExecutedListener.onSearchExecuted(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText) && mSearchExecutedListener != null) {
                    mSearchExecutedListener.onSearchExecuted(newText);
                } else {
                    FileLog.d(TAG, "Not executing search , waiting for user enter press");
                }
                return true;
            }
        });
        // Tour data is loaded before the segment control is built, because setUpSegmentControl
        // picks the first fragment only when tourStop is already resolved.
        setUpTourData();
        mViewToggle = findViewById(R.id.toggle_button);
        setUpSegmentControl();
        // This resource flag overrides the visibility that setUpSegmentControl just set, so
        // list-only builds hide the segments even when segments are configured.
        if (getResources().getBoolean(R.bool.enable_list_only)) {
            disableSegmentControl();
        } else {
            enableSegmentControl();
        }
        /*
         * Setting up sliding menu
         */
        if (mFeatureConfiguration != null && mFeatureConfiguration.isSlidingMenuEnabled()) {
            setBehindContentView(R.layout.menu_frame);
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MainMenuFragment(), "mainMenuFragment").commit();
            // touch mode margin
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        } else {
            // touch mode none
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    /**
     * method to show the floor screen/or any other relevant screen is loading.
     * @param flag
     */
    private void showUpdateProgress(final boolean flag) {
        // Without an injected factory, progress is silently not shown.
        if (dialogFactory == null) {
            return;
        }
        final String message = getResources().getString(R.string.please_wait);
        // The flag shows the dialog when true and hides it when false; the dismiss callback also
        // cancels the dialog.
        dialogFactory.showProgressDialog(message, flag, this, dialog -> {
            dialog.dismiss();
            dialog.cancel();
        });
    }

    /**
     * Once the tour data is initialized in smart mansions app screen. Based on retrieved data, perform initial operations.
     */
    private void onTourDataInitialized() {
        // The selected stop is resolved only when the list exists and the position is within it
        // (-1 means none); otherwise the screen closes. finish() does not return early, so the choice dialog
        // check below still runs.
        if (tourStopList != null && stopPosition >= 0 && stopPosition < tourStopList.size()) {
            tourStop = tourStopList.get(stopPosition);
        } else {
            tourStop = null;
            finish();
        }
        // The map choice dialog is shown only when the caller asks for it and the tour uses the
        // map service.
        boolean shouldShowDialog = getIntent().getBooleanExtra("ShowMapChoice", false);
        /*
         * If the received boolean has suggestion to show the dialog, then show it.
         */
        if (shouldShowDialog) {
            showStopChoiceDialog();
        }
    }

    /*
     * Show a dialog to let user choose what to show
     */
    private void showStopChoiceDialog() {
        // The dialog offers map-service options, so it is skipped for floor-map tours.
        if (!isGoogleMap) {
            return;
        }
        ViewGroup viewGroup = ((ViewGroup) (LayoutInflater.from(this)
                .inflate(R.layout.layout_stop_dialog_fragment, null)));
        TextView showGoogleMapText = viewGroup.findViewById(R.id.button3);
        TextView showGoogleNavText = viewGroup.findViewById(R.id.button2);
        TextView showInAppMapText = viewGroup.findViewById(R.id.button4);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewGroup);

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout draw its own shape instead
            // of the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The button whose text mentions the map is wired to show the list, by checking the list
        // segment, which then swaps the fragment through onCheckedChanged.
        showGoogleMapText.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Change the view.
                    displayRequestedSegmentView(true);
                }
        );


        // Opens external turn-by-turn directions to the selected stop; nothing happens if the stop
        // is null.
        showGoogleNavText.setOnClickListener(v -> {
            dialog.dismiss();
            gotoLocationFromGoogleMaps(tourStop);
        });

        // Show map with tour
        showInAppMapText.setOnClickListener(v -> {
            dialog.dismiss();
            // On the map, this centers on the user's location; from the list, it switches to the
            // map segment.
            if (mContent instanceof TourMapViewFragment) {
                ((TourMapViewFragment) mContent).onMyLocationButtonClick();
            } else if (mContent instanceof TourListFragment) {
                displayRequestedSegmentView(false);
            }
        });
        dialog.show();
    }

    /*
     * Based on the Boolean received, trigger the view for list or map.
     */
    private void displayRequestedSegmentView(final boolean isList) {
        /*
         * Change the view here...
         */
        if (!toggleViewGroupItems.isEmpty()) {
            for (AppCompatRadioButton selectedViewButton : toggleViewGroupItems) {
                String listenerName = (String) selectedViewButton.getTag();
                // For a list request, only the "showListView" button is checked; for a map
                // request, either map tag qualifies.
                if (isList && SHOW_LIST_VIEW.equalsIgnoreCase(listenerName)) {
                    selectedViewButton.setChecked(true);
                } else if (!isList && (SHOW_FLOOR_MAP.equalsIgnoreCase(listenerName)
                        || SHOW_MAP_VIEW.equalsIgnoreCase(listenerName))) {
                    selectedViewButton.setChecked(true);
                }
            }
        }
    }


    private void initDistanceHelper() {
        distanceCalculatorHelper = new DistanceCalculatorHelper();
    }


    /*
     * User can choose take me to start.
     * That is to goto Google maps to navigate to start point / first stop.
     * Or Dismiss. Either choice is remembered for the current tour.
     */
    private void showGoToDirectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.popup_distance_text));
        builder.setPositiveButton(getString(R.string.popup_take_me_to_start),
                (dialog, which) -> {
                    gotoLocationFromGoogleMaps(tourStopList.get(0));
                    sharedPreferencesManager.putBoolean("is_direction_dialog_cancelled " + tourName, true);
                    sharedPreferencesManager.apply();
                    sharedPreferencesManager.commit();
                    dialog.dismiss();
                });
        builder.setNegativeButton(getString(R.string.popup_cancel),
                (dialog, which) -> {
                    sharedPreferencesManager.putBoolean("is_direction_dialog_cancelled " + tourName, true);
                    sharedPreferencesManager.apply();
                    sharedPreferencesManager.commit();
                    dialog.dismiss();
                });
        builder.show();
    }

    /**
     * Builds a maps directions URL whose destination is the stop's latitude and longitude, for
     * example "40.1,-74.2", and lets the user choose which app handles it.
     */
    private void gotoLocationFromGoogleMaps(final TourStop tourStop) {
        if (tourStop != null) {
            String format = "http://maps.google.com/maps?daddr=" + tourStop.getLatitude() + "," + tourStop.getLongitude();
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(format));
            startActivity(Intent.createChooser(intent, "Select an application"));
        }
    }

    /**
     * Builds one radio button per configured segment inside mViewToggle. With no segments, the
     * control is hidden and a fragment is chosen directly from mOpenMapsFirst.
     */
    private void setUpSegmentControl() {
        List<SegmentView> segmentViewList = appConfigurationManager.getSegmentViewList();
        if (segmentViewList.isEmpty()) {
            disableSegmentControl();
            // Without configured segments, ShowMaps chooses the first content.
            if (tourStop != null) {
                if (mOpenMapsFirst) onMapButtonClick(); else onListButtonClick();
            }
        } else {
            enableSegmentControl();
            for (SegmentView segmentView : segmentViewList) {
                // Each button gets an equal share of the group's weight sum, for example a weight
                // sum of 2 with 2 segments gives each button a weight of 1.0.
                AppCompatRadioButton button = createAppCompatRadioButton(segmentView, mViewToggle.getWeightSum() / segmentViewList.size());
                mViewToggle.addView(button);
                toggleViewGroupItems.add(button);
                segmentViewColorCode = colorUtils.getSegmentViewColor(segmentView.getColorCode());
            }
            // The start page setting decides the initial segment: "List" (case-sensitive) checks
            // the list button, and anything else checks a map button.
            if (tourStop != null) {
                displayRequestedSegmentView(isAppStartOnListPage());
            }

        }
    }

    /**
     * Width 0 with a weight lets the LinearLayout divide the width by weight. The segment's
     * onClick string becomes the tag that onCheckedChanged and displayRequestedSegmentView match
     * against.
     */
    private AppCompatRadioButton createAppCompatRadioButton(final SegmentView segmentView, final float weight) {
        AppCompatRadioButton button = (AppCompatRadioButton) getLayoutInflater().inflate(R.layout.app_compat_radio_button, null);
        button.setText(segmentView.getName());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
        button.setLayoutParams(layoutParams);
        button.setTag(segmentView.getOnClick());
        button.setOnCheckedChangeListener(this);
        return button;
    }

    private void enableSegmentControl() {
        if (mViewToggle != null) {
            mViewToggle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the segment control and arranges for the next list fragment to be created with its
     * message flag set.
     */
    public void openChooseStopScreen() {
        if (mViewToggle != null) {
            shouldShowMessage = true;
            enableSegmentControl();
        }
    }

    /**
     * Switches the extra button to the near-me role; onMenuExtraButtonClick recognizes that role
     * by this exact text.
     */
    private void goToFloorMapFragment() {
        if (mExtraButton != null) {
            // Clears the search icon that the list view may have placed on the button.
            mExtraButton.setCompoundDrawables(null, null, null, null);
            mExtraButton.setText(getResources().getString(R.string.navigation_bar_near_me_button_text));
            if (getResources().getBoolean(R.bool.enable_near_me_feature)) {
                mExtraButton.setVisibility(View.VISIBLE);
            } else {
                mExtraButton.setVisibility(View.INVISIBLE);
            }
        }
        if (isGoogleMap) {
            // The map-service fragment receives the whole tour and the navigation flags, while the
            // floor map fragment needs only the selected stop's map path, so tourStop must be
            // non-null on that branch.
            mContent = TourMapViewFragment.createMapViewFragment(tourStopList, tourCrossPoints, stopPosition, mTourType, kmlPath, contentPath,
                    shouldStartNavigationMode, turnByTurnNavigationEnabled);
        } else {
            mContent = new FloorMapViewFragment(tourStop.getMapPath());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mContent).commit();
    }

    private void goToFloorListFragment() {
        mIgnoreMapClick = true;
        if (mExtraButton != null) {
            // Empty text makes onMenuExtraButtonClick treat the button as search, and the
            // configured icon, or icon_search as placeholder, is drawn at the right at 64 by 64.
            mExtraButton.setText("");
            String iconUrl = appConfigurationManager.getListViewSearchIcon();
            loadImageIntoTextView(null, iconUrl, mExtraButton, R.drawable.icon_search, false, false, 64, 64);
            mExtraButton.setVisibility(View.VISIBLE);
        }
        mContent = TourListFragment.createTourListFragment(tourName, tourStopList, tourCrossPoints, stopPosition, sectionName,
                mTourType, shouldShowMessage, isGoogleMap);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mContent).commit();
        // Reset after the fragment is created, so the message flag reaches one list fragment only.
        shouldShowMessage = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tour type 1 is reported under the demo screen name, and every other type under TAG.
        if (mTourType == 1) {
            ((SmartMansionApplication) getApplication()).getInstrumentation().visitScreen(TAG_DEMO);
        } else {
            ((SmartMansionApplication) getApplication()).getInstrumentation().visitScreen(TAG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isGoogleMap && tourGeofenceTracker != null) {
            tourGeofenceTracker.removeLocationListener(this);
        }
    }

    /**
     * Used to perform the actions based on the buttons pressed in the activity
     * screen.
     *
     * @param v
     * the view on which action is performed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        FileLog.d(TAG, "onClick for :" + id);
        // The menu button toggles the sliding menu when it is enabled, and otherwise behaves like
        // the home action.
        if (id == R.id.action_bar_menu_button) {
            if (mFeatureConfiguration.isSlidingMenuEnabled()) {
                getSlidingMenu().toggle();
            } else {
                onMenuHomePressed();
            }
        } else if (id == R.id.floor_navigation_back_button) {
            onBackPressed();
        } else if (id == R.id.floor_navigation_extra_button) {
            onMenuExtraButtonClick();
        }
    }

    private void onMapButtonClick() {
        goToFloorMapFragment();
    }

    private void onListButtonClick() {
        goToFloorListFragment();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving through back re-enables automatic navigation to a room for the next visit.
        sharedPreferencesManager.setUserOptForAutoNavigationToRoom(true);
        finish();
    }

    /**
     * Returns RESULT_CANCELED with "extra_result_data" set, which tells a parent using the same
     * protocol to close as well.
     */
    public void onMenuHomePressed() {
        sharedPreferencesManager.setUserOptForAutoNavigationToRoom(true);
        Intent i = new Intent();
        i.putExtra("extra_result_data", true);
        setResult(RESULT_CANCELED, i);
        finish();
    }

    /**
     * Reports the reached stop to the caller as RESULT_OK with its position and turns off
     * automatic room navigation.
     */
    public void onTourStopReached(final int stopPosition) {
        FileLog.d(TAG, " onTourStopReached with stopPosition=" + stopPosition);
        sharedPreferencesManager.setUserOptForAutoNavigationToRoom(false);
        Intent i = new Intent();
        i.putExtra("extra_room_position", stopPosition);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * The button's role is inferred from its text: the near-me label opens the near-me chooser,
     * and any other text, including the empty text set for the list, opens search.
     */
    public void onMenuExtraButtonClick() {
        String extraButtonText = mExtraButton.getText().toString();
        if (getResources().getString(R.string.navigation_bar_near_me_button_text).equalsIgnoreCase(extraButtonText)) {
            onNearMeButtonClicked();
        } else {
            onSearchButtonClicked();
        }
    }

    public void onSearchButtonClicked() {
        FileLog.d(TAG, "onSearchButtonClicked");
        // The query is cleared, so each search starts empty, and the search field takes the
        // navigation bar's place until a query is submitted.
        mSearchView.setQueryHint(getResources().getString(R.string.search_hint_text));
        mSearchView.setQuery("", false);
        mSearchView.setVisibility(View.VISIBLE);
        mNavigationBar.setVisibility(View.GONE);
    }

    public void onNearMeButtonClicked() {
        FileLog.d(TAG, "onNearMeButtonClicked");
        String[] menuItems = getNearByPlaces();
        // -1 opens the chooser with no item preselected.
        showNearByPlacesChoiceAlertDialog(menuItems, -1);
    }

    /**
     * Configured places are a comma-separated string, for example "Parking,Cafe" gives two items;
     * spaces are not trimmed, so "Parking, Cafe" yields " Cafe". The resource array is used when
     * the configuration is null or empty.
     */
    private String[] getNearByPlaces() {
        String nearByStringFromConfiguration = appConfigurationManager.getNearbyPlacesToSearch();
        if (nearByStringFromConfiguration != null && !TextUtils.isEmpty(nearByStringFromConfiguration)) {
            return nearByStringFromConfiguration.split(",");
        }
        return getResources().getStringArray(R.array.near_me_menu_items);
    }

    public void setIgnoreMapClick(final boolean flag) {
        this.mIgnoreMapClick = flag;
    }

    public boolean getIgnoreMapClick() {
        return mIgnoreMapClick;
    }

    /**
     * Picking an item closes the dialog and starts a map search for the chosen place.
     */
    private void showNearByPlacesChoiceAlertDialog(final String[] nearByPlaces, int current) {
        new AlertDialog.Builder(this).setTitle(R.string.navigation_bar_near_me_button_text).setSingleChoiceItems(nearByPlaces, current,
                (dialog, which) -> {
                    dialog.dismiss();
                    handleAlertDialogChoice(which, current);
                }).show();
    }

    private void handleAlertDialogChoice(final int which, final int current) {
        FileLog.d(TAG, "handleAlertDialogChoice which " + which + " current " + current);
        // The list is read again and indexed by the tapped position, so the indices match the
        // dialog only while the configuration is unchanged between the two reads.
        String[] nearByPlaces = getNearByPlaces();
        // Out-of-range positions give no query; otherwise the place is lowercased, for example
        // "Cafe" becomes a search for "geo:0,0?q=cafe".
        String query = which < nearByPlaces.length ? nearByPlaces[which].toLowerCase() : null;
        if (query != null && !TextUtils.isEmpty(query)) {
            // One configured label is shortened before searching; all other labels are searched as
            // they stand.
            query = "eaglerider office".equalsIgnoreCase(query) ? "eaglerider" : query;
            Uri uri = Uri.parse("geo:0,0?q=" + query);
            FileLog.d(TAG, "handleAlertDialogChoice executing search for query " + uri.toString());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Pinning the package sends the search straight to the Google Maps app instead of
            // offering a chooser.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        } else {
            FileLog.d(TAG, "handleAlertDialogChoice empty query not executing search");
        }
    }

    public void setSearchExecutedListener(SearchExecuted searchExcutedListener) {
        this.mSearchExecutedListener = searchExcutedListener;
    }

    public interface SearchExecuted {
        void onSearchExecuted(final String query);
    }

    @Override
    protected void onActivityResult(int requestCode, final int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Only a cancelled result for request code 1001 that carries data is considered; other
        // results are left to the base class.
        if (requestCode == 1001 && result == RESULT_CANCELED && data != null) {
            handleCancelResult(data);
        }
    }

    private void handleCancelResult(final Intent data) {
        // When a child screen closed through its home action, the same cancel result is passed up
        // and this screen closes too, unwinding the stack one level at a time.
        if (data.getBooleanExtra("extra_result_data", false)) {
            setResult(RESULT_CANCELED, data);
            finish();
        }
    }

    /*
     * If do not wish to show Segment Control.
     */
    private void disableSegmentControl() {
        if (mViewToggle != null) {
            mViewToggle.setVisibility(View.GONE);
        }
    }

    /**
     * Only the exact value "List" selects the list; a null or differently cased value selects a
     * map.
     */
    private boolean isAppStartOnListPage() {
        return "List".equals(appStartPage);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    /*
     * Load an Image into button.
     * This method support downloading a image from url.
     * */

    public void loadImageIntoTextView(final ProgressBar imageLoader,
                                      final String imageUrl,
                                      final TextView textView,
                                      final int placeHolderDrawable,
                                      final boolean isLeftDrawable,
                                      final boolean setBackground,
                                      final int width,
                                      final int height) {
        // The target is sized to width by height. On success, the image goes to the background if
        // setBackground is true, otherwise to the left drawable if isLeftDrawable is true, and
        // otherwise to the right drawable.
        glideHelper.loadThumbnailBitmapWithCacheIntoCustomTarget(imageUrl, imageLoader, true, false, new CustomTarget<Drawable>(width, height) {
            @Override
            public void onResourceReady(@NonNull final Drawable resource, @Nullable final Transition<? super Drawable> transition) {
                if (setBackground) {
                    textView.setBackground(resource);
                } else if (isLeftDrawable) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // When Glide clears the load, the placeholder resource is placed in the same slot
                // that a loaded image would use.
                if (setBackground) {
                    textView.setBackground(getDrawableFromResource(placeHolderDrawable));
                } else if (isLeftDrawable) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(getDrawableFromResource(placeHolderDrawable), null, null, null);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableFromResource(placeHolderDrawable), null);
                }
            }
        });
    }

    private Drawable getDrawableFromResource(@DrawableRes final int drawableId) {
        // Resolves the drawable against the activity theme so that themed attributes in the
        // resource apply.
        return ResourcesCompat.getDrawable(getResources(), drawableId, getTheme());
    }

    /**
     * Fires for both the newly checked button and the one losing its check. Both get their
     * background updated, but only the checked one switches the fragment.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String tag = (String) buttonView.getTag();
        Drawable drawable;
        if (isChecked) {
            drawable = getDrawableFromResource(R.drawable.selector_radio_button_application_background);
        } else {
            drawable = getDrawableFromResource(R.drawable.selector_radio_button_grey_background);
        }
        if (isChecked) {
            // BlendModeColorFilter is available from Android Q on, so older versions use the
            // equivalent PorterDuff SRC_ATOP tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setColorFilter(new BlendModeColorFilter(segmentViewColorCode, BlendMode.SRC_ATOP));
            } else {
                drawable.setColorFilter(segmentViewColorCode, PorterDuff.Mode.SRC_ATOP);
            }
        }
        buttonView.setBackground(drawable);
        if (isChecked) {
            Log.d(TAG, "onCheckedChanged called for view with tag=" + tag);
            // The tag chosen in createAppCompatRadioButton selects the fragment; unknown tags are
            // only logged and leave the current fragment in place.
            if (SHOW_LIST_VIEW.equalsIgnoreCase(tag)) {
                onListButtonClick();
            } else if (SHOW_MAP_VIEW.equalsIgnoreCase(tag) || SHOW_FLOOR_MAP.equalsIgnoreCase(tag)) {
                onMapButtonClick();
            } else {
                Log.d(TAG, "onCheckedChanged called for view with tag=" + tag + " where action is not handled");
            }
        } else {
            Log.d(TAG, "onCheckedChanged called for view isChecked=false");
        }
    }
}
