/*
 * Runs the tour screen that pages through a tour's stops. Stops load through a view model from the
 * tour database, or from in-memory mansion or ride data, and then fill a ViewPager of
 * ImageDetailFragment pages. Map, sub-stop, transcript and feedback screens are launched for
 * results that onActivityResult handles. Demo tours (type 1) show only available stops, and a
 * number-to-position table converts between page indexes and full-tour positions. Map tours bind a
 * location service, check settings and permissions, and react to geofence and cross-point
 * callbacks using a set value kept in shared preferences. Media buttons and a pause broadcast
 * reach the current page's fragment.
 */
package com.belritix.smartmansions;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.data.TTour;
import com.belritix.smartmansions.data.TourStopStatusDTO;
import com.belritix.smartmansions.data.ride.TRide;
import com.belritix.smartmansions.database.LocalAppDB;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.displayingbitmaps.ui.ImageDetailFragment;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.musicplayer.AudioManager;
import com.belritix.smartmansions.musicplayer.MusicPlayerListener;
import com.belritix.smartmansions.musicplayer.MusicService;
import com.belritix.smartmansions.rating.AppRating;
import com.belritix.smartmansions.service.GeofenceTrackerListener;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.tools.ImagePagerAdapter;
import com.belritix.smartmansions.ui.ATGViewPager;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.DistanceCalculatorHelper;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.location.ForegroundOnlyLocationService;
import com.zalnenor.android.location.LocationListener;
import com.zalnenor.android.media.receiver.MediaActionHelper;
import com.zalnenor.android.media.receiver.MediaActionListener;
import com.zalnenor.android.notification.NotificationsUtils;
import com.zalnenor.android.ui.navigation.model.WayPointManagerImpl;
import com.zalnenor.android.ui.tour.model.TourScreenModelImpl;
import com.zalnenor.android.ui.tour.tracker.TourStopCompletionTracker;
import com.zalnenor.android.ui.tour.util.TourLoadCallback;
import com.zalnenor.android.ui.utils.theme.AppFeedbackUtils;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.framework.presentation.TourViewModel;
import com.zalnenor.smartmansions.android.framework.presentation.TourViewModelFactory;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements several listener interfaces so the geofence tracker, location tracker, pager
 * fragments, sliding menu and media action helper call back into this activity directly. The
 * fields below hold the loaded tour, the pager position state and the zoom animation state that
 * those callbacks share.
 */
public class TourActivity extends BaseActivity implements View.OnClickListener, GeofenceTrackerListener, LocationListener, ImageDetailFragment.OnPlayAudioListener, SlidingMenu.OnClosedListener, MediaActionListener, AppConstants {

    @Inject
    protected TourViewModelFactory tourViewModelFactory;

    @Inject
    protected GlideHelper glideHelper;

    @Inject
    protected MediaActionHelper mediaActionHelper;

    /**
     * Rectangle the last zoom-in animation started from, kept so zoomOutImageView can animate the
     * enlarged image back to the same place; each zoom-in overwrites it.
     */
    private final Rect startBounds = new Rect();
    /**
     * Scale factor the enlarged image started at during the last zoom-in; back presses and room or
     * map navigation pass it to zoomOutImageView to shrink the image back to that size.
     */
    float startScale;
    /**
     * Replaced with the current time in milliseconds once tour data is ready, then stored with
     * each stop completion record so the records from one visit share an id; until then the
     * placeholder text is kept.
     */
    private String sessionId = "not-assigned";
    public static final String TAG = "TourView";
    public static final String DEMO_TAG = "DemoTourView";

    /**
     * Request code for the fine-location permission asked before subscribing to location updates;
     * onRequestPermissionsResult tells it apart from code 105, which the map navigation path uses.
     */
    private static final int REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE = 34;

    /**
     * Set when the bound service connects and cleared when it disconnects; while it is null,
     * startRetrievingLocation logs instead of subscribing.
     */
    private ForegroundOnlyLocationService foregroundOnlyLocationService;
    private ImagePagerAdapter pagerAdapter;
    private ATGViewPager mViewPager;
    private AudioManager mAudioManager;

    /**
     * Stop currently shown, set by initViewForPosition; analytics, rating, transcript, floor-map
     * and completion code read it, so it has to be set before any of those run.
     */
    private TourStop tourStop;
    /**
     * Stops backing the pager. In demo mode this is replaced by the filtered list of available
     * stops, so its indexes are page indexes rather than full-tour positions.
     */
    private List<TourStop> tourStopList;
    /**
     * Unfiltered stop list handed to the map screens, which work in full-tour positions even in
     * demo mode.
     */
    private List<TourStop> fullTourStopList;

    private List<TourCrossPoint> tourCrossPoints;

    @Inject
    protected TourGeofenceTracker tourGeofenceTracker;

    @Inject
    protected TourStopCompletionTracker tourStopCompletionTracker;

    /**
     * Demo mode only: maps a stop number to its index in the full stop list. It stays null for
     * regular tours, which makes getActualRoomPositionForCurrentRoom return -1.
     */
    private Hashtable<String, Integer> mRoomPositionMap;

    private String tourDetailsName;

    private String tourDatabaseName;
    private String tourContentPath;
    private String tourKmlPath;
    private String wayPointFilePath;
    private String mMansionId;

    /**
     * A value of 1 marks a demo tour: stops are filtered to available ones, positions are
     * translated through mRoomPositionMap, and analytics use DEMO_TAG. It is read from the
     * launching intent, with 0 as the default.
     */
    private int mTourType = 0;
    /**
     * Index of the page currently shown, used to look up the cached fragment; both
     * initViewForPosition and onPageSelected update it.
     */
    private int mCurrentItem = 0;
    /**
     * Holds the pager's stop count and serves as the exclusive upper bound passed to
     * initViewForPosition.
     */
    private int mRoomNoNext;
    /**
     * Current page index, -1 until tour data is loaded; goToNextRoom and goToPreviousRoom step
     * from it.
     */
    private int mCurrentRoomIndex;
    /**
     * Position sent to the map screen. In demo mode it is the full-tour position of the current
     * stop; otherwise it equals mCurrentRoomIndex.
     */
    private int mAdapterRoomIndex;
    /**
     * True while a page is being opened by a swipe or by a next/previous step; shouldAutoPlayAudio
     * then also requires the app-wide auto-play setting.
     */
    private boolean isSwipeToOpen = false;
    private boolean isGoogleMapEnabled;
    /**
     * Turned on in initializeGeofenceTracker when the tour has cross points; after that, a
     * geofence hit loads a stop only if the stop's set value matches the ongoing one.
     */
    private boolean isCrossPointFeatureEnabled = false;
    /**
     * Set back to true on resume and on each geofence hit, and cleared when the map is opened;
     * getNavigateToMap combines it with the user's auto-navigation choice.
     */
    private boolean mNavigateToMap = true;
    /**
     * One-shot flag: set from a map result or by goToFloorMapWithChoice, copied into the next map
     * intent as ShowNavigation, then cleared.
     */
    private boolean startMapWithNavigation = false;
    /**
     * True while an enlarged image is shown; back presses and navigation shrink the image first.
     */
    private boolean isZoomImage = false;

    private String stopName;
    private String[] tourRatingStops;
    private String tourStartPage;

    /**
     * Created with the main thread's looper when the activity is constructed; runnables posted to
     * it run after the current lifecycle callback returns.
     */
    private final Handler mActivityHandler = new Handler();

    /**
     * Screen size in pixels recorded by initGlide, used as the target size when loading the
     * enlarged image.
     */
    private int mExpectedHeight;
    private int mExpectedWidth;
    private ImageView mExpandableImageView;

    @Inject
    protected DialogFactory dialogFactory;

    @Inject
    protected AssetManagerUtil assetManagerUtil;

    @Inject
    protected ShareUtils shareUtils;

    @Inject
    protected AppRating appRating;

    @Inject
    protected AppFeedbackUtils appFeedbackUtils;

    @Inject
    protected AppNameUtil appNameUtil;

    protected boolean mPermissionGranted = false;

    @Inject
    protected NotificationsUtils notificationsUtils;

    /**
     * Last playback state reported through setMediaPlaying; it picks the play or pause icon in the
     * media notification.
     */
    private boolean isMediaPlaying;

    @Inject
    protected AppConfigurationManager appConfigurationManager;

    /**
     * Set when the sub-stop screen is opened. onPause then drops the media-button listener so the
     * sub-stop screen gets those events, and onResume registers it again and clears the flag.
     */
    private boolean isSubStopShowing = false;

    @Inject
    protected SharedPreferencesManager sharedPreferencesManager;

    /**
     * Registered in setUpTourView and released in onDestroy; it is set to null after release so a
     * second unregister is skipped.
     */
    private AudioPauseReceiver audioPauseReceiver;

    /* ------------------------------- Distance Check Variables ----------------------------------------- */
    public static final double FEET_1000_IN_MILES = 0.19;
    /**
     * Latest fix from onLocationChanged, exposed through getCurrentLocation; null until the first
     * update arrives.
     */
    private Location mCurrentLocation;
    private DistanceCalculatorHelper distanceCalculatorHelper;
    /**
     * Lets the go-to-start dialog appear at most once per activity instance.
     */
    private boolean flagShowGoToDialog = true;
    @Inject
    protected SmartMansion smartMansion;

    /* ------------------------------- Location Service Variables ----------------------------------------- */
    private Boolean foregroundOnlyLocationServiceBound = false;

    /**
     * Main tour name, set only when the tour comes from the mansion data; it is sent with the buy
     * command so the caller can select that tour.
     */
    private String fullTourName;

    /**
     * Binding callbacks for the location service. Connecting immediately tries to subscribe to
     * updates, so the permission and settings checks in startRetrievingLocation run again each
     * time the service binds.
     */
    private final ServiceConnection foregroundServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ForegroundOnlyLocationService.LocalBinder binder = (ForegroundOnlyLocationService.LocalBinder) service;
            foregroundOnlyLocationService = binder.getService();
            foregroundOnlyLocationServiceBound = true;
            startRetrievingLocation();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            foregroundOnlyLocationService = null;
            foregroundOnlyLocationServiceBound = false;
        }
    };

    public TourActivity() {
        super(R.string.app_name);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the connection result arrives
     * asynchronously in foregroundServiceConnection.
     */
    private void bindLocationService() {
        Intent serviceIntent = new Intent(this, ForegroundOnlyLocationService.class);
        bindService(serviceIntent, foregroundServiceConnection, BIND_AUTO_CREATE);
    }

    /* Called at the start of the visit lifecycle. The tour data is read from the launching intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SmartMansionApplication) getApplicationContext()).applicationComponent.inject(this);
        // The injection call above has to come first: initDataFromBundle and the tracker call
        // below use injected fields such as assetManagerUtil and tourStopCompletionTracker.
        super.onCreate(savedInstanceState);
        FileLog.d(TAG, "onCreate");

        // -1 marks that no stop is loaded yet; setUpTourViewWithData sets both indexes to 0 once a
        // list exists.
        mCurrentRoomIndex = -1;
        mAdapterRoomIndex = -1;

        mPermissionGranted = false;

        // Reads the tour identity and paths from the launching intent. This must run before
        // tagScreen and setUpTourView, which depend on mTourType and the paths.
        initDataFromBundle(getIntent().getExtras());
        tourStopCompletionTracker.startStopTracking();

        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tour);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.container);
        layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // Keeps the display awake for as long as the tour screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tagScreen();
        setUpViewControls();
        setUpTourView();
        // Resets the stored set value to 1 at the start of each tour visit, so cross-point
        // progress from an earlier visit does not carry over.
        setOngoingSetValue(1);
    }

    /**
     * Derives file paths from the content path and the database name. For example, content path
     * "tours/t" and database name "house" give the KML path "tours/t/house.kml" and the waypoint
     * path "tours/t/waypoints.txt". initializeTourViewData may later replace the waypoint path.
     */
    private void initDataFromBundle(final Bundle bundle) {
        mMansionId = bundle.getString("extra_mansion_id");
        tourDetailsName = bundle.getString("extra_mansion_tour_name");
        mTourType = bundle.getInt("TourType", 0);
        // Falls back to the "tour_name" key when the mansion tour name extra is absent;
        // onSaveInstanceState writes both keys, so either lookup works after a restore.
        if (tourDetailsName == null) {
            tourDetailsName = bundle.getString("tour_name");
        }
        tourDatabaseName = bundle.getString("tour_database_name");
        tourContentPath = bundle.getString("tour_content_path");

        tourKmlPath = tourContentPath + "/" + tourDatabaseName + ".kml";
        wayPointFilePath = tourContentPath + "/" + "waypoints.txt";

        tourStartPage = bundle.getString("tour_start_page");

        // The rating stops arrive as one comma-separated string: "3,7" becomes {"3","7"} and "5"
        // becomes {"5"}. A missing value leaves the array as it was.
        String tourRateStopsSerialized = bundle.getString("tour_rating_stops");
        if (tourRateStopsSerialized != null) {
            if (tourRateStopsSerialized.contains(",")) {
                tourRatingStops = tourRateStopsSerialized.split(",");
            } else {
                tourRatingStops = new String[]{tourRateStopsSerialized};
            }
        }

        // Google map mode is switched on when a MarkerImages folder exists under the content path;
        // initializeTourViewData may override this from the tour data.
        String googleMarkerFolder = tourContentPath.concat("/").concat("MarkerImages");
        isGoogleMapEnabled = (assetManagerUtil != null && assetManagerUtil.exists(googleMarkerFolder));
    }

    /**
     * Views are looked up first so the later setup steps can use them; the system's short
     * animation duration read here times both zoom animations.
     */
    private void setUpViewControls() {
        ImageButton menuButton = findViewById(R.id.action_bar_menu_button);
        menuButton.setOnClickListener(this);
        mViewPager = findViewById(R.id.tour_image_view);
        mExpandableImageView = findViewById(R.id.expanded_image);
        initializeBaseView();
        initAudioManager();
        initGlide();
        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        setUpSlidingMenu();
    }

    /**
     * With the sliding menu feature on, the menu fragment is placed behind the content and this
     * activity listens for the menu closing. Touch-to-open above the content is disabled in both
     * branches, so the menu opens only through the menu button.
     */
    private void setUpSlidingMenu() {
        if ((mFeatureConfiguration != null) && mFeatureConfiguration.isSlidingMenuEnabled()) {
            setBehindContentView(R.layout.menu_frame);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            MainMenuFragment slidingMenuFragment = new MainMenuFragment();
            fragmentTransaction.replace(R.id.menu_frame, slidingMenuFragment, "mainMenuFragment");
            fragmentTransaction.commit();

            if (getSlidingMenu() != null) {
                getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                getSlidingMenu().setOnClosedListener(this);
            }
        } else {
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    /**
     * Two loading paths. When a tour name is present and app configuration support is on, stops
     * load asynchronously from the database, and onTourDataInitialized runs in the success
     * callback; a failure hides the progress dialog and closes the screen. Otherwise data is taken
     * synchronously from memory. The audio-pause receiver and the media action listener are
     * registered right away in either case, before loading finishes.
     */
    private void setUpTourView() {
        if (tourDetailsName != null && !tourDetailsName.isEmpty() && getResources().getBoolean(R.bool.enable_app_configuration_support)) {
            TourViewModel tourViewModel = new ViewModelProvider(this, tourViewModelFactory).get(TourViewModel.class);
            final TourScreenModelImpl tourScreenModel = new TourScreenModelImpl(tourViewModel);
            //Load from database
            tourScreenModel.loadTourDataFromDatabase(tourDatabaseName, tourContentPath, new TourLoadCallback() {
                @Override
                public void onTourLoadSuccess(List<TourStop> tourStopList, List<TourCrossPoint> crossPoints) {
                    TourActivity.this.tourStopList = tourStopList;
                    // Both fields point to the same list here. In demo mode, setUpTourViewWithData
                    // later replaces tourStopList with a filtered copy, while fullTourStopList
                    // keeps the original.
                    TourActivity.this.fullTourStopList = tourStopList;
                    TourActivity.this.tourCrossPoints = crossPoints;
                    onTourDataInitialized();
                }

                @Override
                public void onTourLoadFailure() {
                    showUpdateProgress(false);
                    finish();
                }
            });
        } else { //Fallback to local data
            showUpdateProgress(true);
            initializeTourViewData();
            // Captured before setUpTourViewWithData filters the list, so it still holds every
            // stop.
            fullTourStopList = tourStopList;
            onTourDataInitialized();
        }
        registerAudioPauseReceiver();
        mediaActionHelper.startListeningToMediaAction(this);
        mediaActionHelper.registerMediaActionListener(this);
    }

    /**
     * Picks the stop list from one of two in-memory sources: the user's ride found by tour name
     * when the ride feature is on, otherwise the tour found in the mansion by id and name. A
     * missing source leaves tourStopList null, which makes onTourDataInitialized close the screen.
     * Each source also overrides the map, cross-point, name, rating-stop, waypoint and start-page
     * values read from the intent.
     */
    private void initializeTourViewData() {
        if (TextUtils.isEmpty(mMansionId) && TextUtils.isEmpty(tourDetailsName)) {
            tourStopList = null;
        } else if (getResources().getBoolean(R.bool.enable_ride_feature)) {
            TRide ride = smartMansion.getUser().findTourByName(tourDetailsName);
            if (ride != null) {
                tourStopList = ride.getTourStops();
                isGoogleMapEnabled = ride.isGoogleMapEnabled();
                tourCrossPoints = ride.getCrossPointList();
                tourDetailsName = ride.getName();
                // Rides carry no rating stops, so none are kept.
                tourRatingStops = null;
                wayPointFilePath = ride.getWayPointsFilePath();
                tourStartPage = ride.getAppStartPage();
            } else {
                tourStopList = null;
            }
        } else {
            // get data from memory
            TMansion tmansion = smartMansion.getMansion(mMansionId);
            TTour myTour = tmansion.findTourByName(tourDetailsName);
            if (myTour != null) {
                tourStopList = myTour.getTourStopList();
                isGoogleMapEnabled = myTour.isGoogleMapEnabled();
                tourCrossPoints = myTour.getCrossPointList();
                tourDetailsName = myTour.getName();
                tourRatingStops = myTour.getRateStopNames();
                wayPointFilePath = myTour.getWayPointsFilePath();
                fullTourName = myTour.getMainTourName();
                // Mansion tours give no start page, so isStopScreenLandingSupported falls back to
                // the app-wide configuration.
                tourStartPage = null;
            } else {
                tourStopList = null;
            }
        }
    }

    /**
     * A fresh session id is created each time data is ready. A null or empty list closes the
     * screen instead of showing an empty pager.
     */
    private void onTourDataInitialized() {
        sessionId = String.valueOf(System.currentTimeMillis());
        if (tourStopList != null && tourStopList.size() > 0) {
            setUpTourViewWithData();
            showUpdateProgress(false);
        } else {
            finish();
        }
    }

    /**
     * Demo filtering example: the full list [A (not available), B ("Yes"), C ("Yes")] gives pages
     * [B, C] and the table {B: 1, C: 2}, so page 0 (B) maps back to full position 1. The match on
     * "Yes" ignores case.
     */
    private void setUpTourViewWithData() {
        if (mTourType == 1) {
            ArrayList<TourStop> tmpDemoTourStops = new ArrayList<>();
            mRoomPositionMap = new Hashtable<>();
            for (int i = 0; i < tourStopList.size(); i++) {
                TourStop demoTourStop = tourStopList.get(i);
                if (demoTourStop.getAvailableText().equalsIgnoreCase("Yes")) {
                    FileLog.d("Add Room to demo list ", demoTourStop.getTitle());
                    tmpDemoTourStops.add(demoTourStop);
                    mRoomPositionMap.put(demoTourStop.getNumber(), i);
                }
            }

            tourStopList = tmpDemoTourStops;
        }
        // Opens on the first page; initViewForPosition sets tourStop before the pager and the
        // trackers use it.
        mCurrentRoomIndex = 0;
        mAdapterRoomIndex = 0;
        if (tourStopList != null) {
            mRoomNoNext = tourStopList.size();
        }
        initViewForPosition(mCurrentRoomIndex, mRoomNoNext);
        initViewPager();

        // When a waypoint file is present, any old directions file is removed and parsing the
        // waypoints into the database is posted to run after this call returns.
        if (isTurnByTurnNavigationEnabled()) {
            deleteDirectionJsonFile();
            mActivityHandler.post(prepareWayPoints);
        }
        if (isGoogleMapEnabled && tourStopList != null && !tourStopList.isEmpty()) {
            initializeGeofenceTracker();
        }
        initDistanceHelper();

        // When the start page is not "Stop", the map screen opens right after setup through the
        // posted mStartActivity; otherwise the user lands on the first stop.
        if (!isStopScreenLandingSupported()) {
            FileLog.d(TAG, "navigate to map screen, stop landing is not supported");
            mActivityHandler.post(mStartActivity);
        } else {
            FileLog.d(TAG, "Stop landing configured do not navigate to maps");
        }
        setOngoingSetValue(1);
    }

    /**
     * Hands the stops and cross points to the injected tracker and registers this activity for
     * geofence and location callbacks. It then starts the location settings check, whose success
     * binds the location service.
     */
    private void initializeGeofenceTracker() {
        if (tourStopList != null && !tourStopList.isEmpty()) {
            if (tourCrossPoints != null && !tourCrossPoints.isEmpty()) {
                isCrossPointFeatureEnabled = true;
            }
            tourGeofenceTracker.init(tourStopList, tourCrossPoints);
            if (isGoogleMapEnabled && (tourGeofenceTracker != null)) {
                tourGeofenceTracker.addListener(TourActivity.this);
                tourGeofenceTracker.addLocationListener(TourActivity.this);
            }
            checkLocationSettingsAndRequestIfNeeded();
        }
    }

    /**
     * Writes the same keys that initDataFromBundle reads, so a recreated activity can rebuild its
     * paths from saved state. The name goes under both name keys, and the rating stops are joined
     * back into one comma-separated string.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_mansion_id", mMansionId);
        outState.putString("extra_mansion_tour_name", tourDetailsName);
        outState.putInt("TourType", mTourType);
        outState.putString("tour_name", tourDetailsName);
        outState.putString("tour_database_name", tourDatabaseName);
        outState.putString("tour_content_path", tourContentPath);
        outState.putString("tour_start_page", tourStartPage);
        outState.putString("tour_rating_stops", tourRatingStops != null ? TextUtils.join(",", tourRatingStops) : null);
    }

    /**
     * initDataFromBundle recomputes the map flag from the marker folder and the waypoint path from
     * the content path, and these can differ from what the loaded tour set. The two values are
     * saved before the call and put back after it, so the tour's own settings survive.
     */
    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        final boolean googleMapEnabled = isGoogleMapEnabled;
        final String loadedWayPointFilePath = wayPointFilePath;
        initDataFromBundle(inState);
        isGoogleMapEnabled = googleMapEnabled;
        wayPointFilePath = loadedWayPointFilePath;
    }

    public void setRoomAudioCompleted(int roomIndex) {
        int index = roomIndex;
        if (mTourType == 1) {
            // In demo mode the completion is recorded under the stop's position in the full tour
            // rather than its demo page index, so stored status lines up with the full stop list.
            // The stop is marked done on the (filtered) page list by its page index.
            index = getActualRoomPositionForCurrentRoom(tourStop.getNumber());
        }
        // Builds the completion record from the user's email in the app's private preferences, the
        // session id, the tour name, the stop number, the chosen index and the stop count, and
        // stores it through LocalAppDB.
        SharedPreferences preferences = getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        String currentEmail = preferences.getString("currentUserEmail", null);
        TourStopStatusDTO tourStopStatus = new TourStopStatusDTO(getApplication().getPackageName(), sessionId, 0, 0, currentEmail, tourDetailsName, tourStop.getNumber(), index, 1, tourStopList.size());
        LocalAppDB.saveTourStopStatus(tourStopStatus, this);
        // The in-memory stop and the completion tracker are updated only when roomIndex lies
        // inside the page list.
        if ((tourStopList != null) && tourStopList.size() > roomIndex) {
            tourStopList.get(roomIndex).setCompleted(true);
            tourStopCompletionTracker.setTourStopCompletionStatus(tourStop.getNumber(), true);
        }
    }

    /**
     * Back first closes an enlarged image. Only when no image is enlarged does it ask for
     * confirmation, and leaving then goes through executeBackPress from that dialog.
     */
    @Override
    public void onBackPressed() {
        if (isZoomImage) {
            zoomOutImageView(startScale, zoomImageView);
        } else {
            showExitDialog();
        }
    }

    /**
     * Stops sub-stop audio, removes the directions file for turn-by-turn tours, and starts
     * ReloadTask, which later sets RESULT_OK and finishes. With the ride feature on and AWS
     * authentication off, the download popup opens and the activity finishes; otherwise the normal
     * back handling runs.
     */
    public void executeBackPress() {
        stopAudioPlaybackForSubstop();
        reloadDataFromDatabase();
        if (isTurnByTurnNavigationEnabled())
            deleteDirectionJsonFile();
        if (getResources().getBoolean(R.bool.enable_ride_feature)) {
            if (!getResources().getBoolean(R.bool.enable_aws_authentication)) {
                DownloadToursPopupActivity.launchPopup(getApplicationContext());
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Turn-by-turn navigation counts as enabled only when a waypoint path is set and the asset
     * manager reports that the file exists.
     */
    public boolean isTurnByTurnNavigationEnabled() {
        String wayPointFilePath = getWayPointsFilePath();
        return !TextUtils.isEmpty(wayPointFilePath) && assetManagerUtil.exists(wayPointFilePath);
    }

    public boolean isGoogleMapEnabledTour() {
        return isGoogleMapEnabled;
    }

    private String getWayPointsFilePath() {
        return wayPointFilePath;
    }

    /**
     * Subscribes to location updates only for map-enabled tours that have stops. Without
     * fine-location permission it shows the rationale dialog first, and the permission result
     * comes back here through code 34.
     */
    private void startRetrievingLocation() {
        if (isGoogleMapEnabled && tourStopList != null && !tourStopList.isEmpty()) {
            if (foregroundPermissionApproved()) {
                if (foregroundOnlyLocationService != null) {
                    foregroundOnlyLocationService.subscribeToLocationUpdates();
                } else {
                    Log.d(TAG, "Service Not Bound");
                }
            } else {
                requestForegroundLocationPermission();
            }
        }
    }

    /**
     * mNavigateToMap is set back to true each time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mNavigateToMap = true;
        if (isSubStopShowing) {
            Log.d(TAG, "startListeningToMediaAction after returning from subStop screen");
            mediaActionHelper.startListeningToMediaAction(this);
            mediaActionHelper.registerMediaActionListener(this);
        }
        isSubStopShowing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isSubStopShowing) {
            Log.d(TAG, "stopListeningToMediaAction as subStop screen is showing");
            mediaActionHelper.unregisterMediaActionListener(this);
            mediaActionHelper.stopListeningToMediaAction(this);
        }
    }

    /**
     * Binding follows the visible lifetime: the service is bound in onStart and unbound in onStop,
     * and the flag stops a double bind when the settings check also binds.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!foregroundOnlyLocationServiceBound) {
            bindLocationService();
        }
    }

    @Override
    protected void onStop() {
        // The flag is cleared here as well, because onServiceDisconnected is not called for a
        // normal unbind.
        if (foregroundOnlyLocationServiceBound) {
            unbindService(foregroundServiceConnection);
            foregroundOnlyLocationServiceBound = false;
        }
        super.onStop();
    }

    /**
     * Releases what this screen registered: tracker listeners, the progress dialog, sub-stop
     * audio, the shared audio manager, media actions, location updates, the media notification and
     * the pause receiver. The user's auto-navigation choice is reset to false so it does not carry
     * over to the next tour.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tourStopCompletionTracker.endStopTracking();
        if (isGoogleMapEnabled && tourGeofenceTracker != null) {
            tourGeofenceTracker.removeListener(TourActivity.this);
            tourGeofenceTracker.removeLocationListener(TourActivity.this);
        }
        dialogFactory.dismissProgressDialog();
        stopAudioPlaybackForSubstop();
        if (mAudioManager != null) {
            ((SmartMansionApplication) getApplication()).releaseAudioManager();
            mAudioManager = null;
        }
        Log.d(TAG, "stopListeningToMediaAction as activity is about to destroy");
        mediaActionHelper.unregisterMediaActionListener(this);
        mediaActionHelper.stopListeningToMediaAction(this);
        if (mRoomPositionMap != null) {
            mRoomPositionMap.clear();
            mRoomPositionMap = null;
        }
        if (isGoogleMapEnabled && foregroundOnlyLocationService != null) {
            foregroundOnlyLocationService.unsubscribeToLocationUpdates();
        }
        notificationsUtils.cancelMediaNotification();
        unregisterAudioPauseReceiver();
        sharedPreferencesManager.setUserOptForAutoNavigationToRoom(false);
    }

    /**
     * The menu button toggles the sliding menu when that feature is enabled, telling the current
     * page whether the menu was showing before the toggle. Without a sliding menu it acts like
     * Back and shows the exit dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        FileLog.d(TAG, "onClick for :" + id);

        // Perform action on click
        switch (id) {
            case R.id.action_bar_menu_button:
                if (mFeatureConfiguration.isSlidingMenuEnabled()) {
                    notifyFragmentForMenuToggle(getSlidingMenu() != null && getSlidingMenu().isMenuShowing());
                    getSlidingMenu().toggle();
                } else {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the sliding menu when it closes; it passes true, the same value sent when toggling
     * from a showing state.
     */
    @Override
    public void onClosed() {
        notifyFragmentForMenuToggle(true);
    }

    /**
     * Does nothing until the adapter exists, or when the current page's fragment is not cached.
     */
    private void notifyFragmentForMenuToggle(final boolean menuVisibility) {
        if (pagerAdapter == null) {
            return;
        }
        ImageDetailFragment fragment = pagerAdapter.getCachedItem(mCurrentItem);
        if (fragment != null) {
            fragment.slideMenuToggle(menuVisibility);
        }
    }

    public void initAudioManager() {
        mAudioManager = ((SmartMansionApplication) getApplication()).getAudioManager();
    }

    /**
     * The adapter gets the pager's list, which in demo mode is the filtered list, so page indexes
     * follow that list. When smooth scrolling is configured, NoPageTransformer is installed.
     */
    private void initViewPager() {
        // Set up ViewPager and backing adapter
        if (tourStopList != null) {
            pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), tourStopList, mTourType, mMansionId);
            mViewPager.setAdapter(pagerAdapter);
            if (getResources().getBoolean(R.bool.enable_smooth_scroll_for_tour_room)) {
                mViewPager.setPageTransformer(false, new NoPageTransformer());
            }
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // While a scroll is in progress, the y position of the current page's
                    // room-details view is passed to the pager as its swipe threshold.
                    ImageDetailFragment fragment = pagerAdapter.getCachedItem(mCurrentItem);
                    mViewPager.setVerticalThrusholdForSwipeGesture(fragment.getView().findViewById(R.id.tour_room_details).getY());
                }

                @Override
                public void onPageSelected(final int position) {
                    FileLog.d(TAG, "onPageSelected called for position :" + position);
                    // On each page change, the sub-stop audio is stopped, the old page is told it
                    // lost visibility before mCurrentItem moves, and the new page is told it
                    // gained visibility. Then the stop details, analytics, rating check and menu
                    // touch mode are updated for the new position.
                    stopAudioPlaybackForSubstop();

                    ImageDetailFragment fragment = pagerAdapter.getCachedItem(mCurrentItem);
                    if (fragment != null) {
                        fragment.losingVisibility();
                    }
                    mCurrentItem = position;
                    fragment = pagerAdapter.getCachedItem(mCurrentItem);
                    if (fragment != null) {
                        fragment.gainVisibility();
                    }

                    mCurrentRoomIndex = position;
                    initViewForPosition(mCurrentRoomIndex, mRoomNoNext);
                    tripped();
                    getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                }

                @Override
                public void onPageScrollStateChanged(final int state) {
                    // We can ignore other states
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // A drag by the user marks the next page opening as a swipe, so
                        // shouldAutoPlayAudio also consults the app-wide auto-play setting.
                        Log.d(TAG, "onPageScrolled setting isSwipeToOpen = true");
                        isSwipeToOpen = true;
                    }
                }
            });
        }
    }

    /**
     * Unlike stopAudioPlaybackForSubstop, which tears down the sub-stop service whatever its
     * state, this leaves a paused or stopped service and its index in place.
     */
    public void manageAudioPlaybackForSubStop() {
        // Stops the sub-stop playback only while it is playing or preparing.
        MusicService service = mAudioManager.getService("substop_playback");
        if (service != null) {
            final MusicPlayerListener.State state = service.getState();
            if (state == MusicPlayerListener.State.Playing || state == MusicPlayerListener.State.Preparing) {
                service.processStopRequest();
                service.destroy();
                mAudioManager.setSubstopIndex(-1);
                mAudioManager.removeService("substop_playback");
            }
        }
    }

    /**
     * Also stops the current page's speed-limit alert, then destroys any sub-stop service and
     * resets the sub-stop index so the audio manager no longer tracks one.
     */
    public void stopAudioPlaybackForSubstop() {

        ImageDetailFragment fragment = pagerAdapter != null ? pagerAdapter.getCachedItem(mCurrentItem) : null;
        if (fragment != null) {
            fragment.stopSpeedLimitAlert();
        }
        MusicService service = mAudioManager.getService("substop_playback");
        if (service != null) {
            service.processStopRequest();
            service.destroy();
        }
        mAudioManager.setSubstopIndex(-1);
        mAudioManager.removeService("substop_playback");
    }

    /* -------------------------------------------------------------------------------
        Called when a stop (room) becomes the current one, e.g. when its page in the
        view pager is selected.
       ---------------------------------------------------------------------------------
    */
    public void initViewForPosition(int roomPosition, int totalRooms) {

        // Positions outside 0..totalRooms-1 are ignored, which covers the -1 start value and a
        // step past the last page. Both the stored name and the analytics label read "number
        // title", for example "12 Library".
        if (roomPosition >= 0 && roomPosition < totalRooms) {
            tourStop = tourStopList.get(roomPosition);
            if (tourStop != null) {
                mCurrentItem = roomPosition;
                stopName = String.format("%s %s", tourStop.getNumber(), tourStop.getTitle());
                String label = String.format("%s %s", tourStop.getNumber(), tourStop.getTitle());
                FileLog.d(TAG, "goToRoom for room : " + tourStop.getTitle() + " Autoplay Audio" + tourStop.getAutoPlayAudio());
                sendEventTracking((mTourType == 1) ? DEMO_TAG : TAG, label);
                // Refreshes the media notification and the Bluetooth metadata with the new stop
                // name.
                notifyMediaStateUpdate();
            }
        }
    }

    /*---------------------------------------------------------------------------
        Opens the sub-stop screen for the given stop.
        -----------------------------------------------------------------------------
    */
    public void goToSubStops(final TourStop currentStop) {
        // Marks that the sub-stop screen is about to cover this one, which makes onPause release
        // the media buttons. Sub-stops travel as a parcelable list, and the result comes back
        // under code 1002.
        isSubStopShowing = true;
        FileLog.d(TAG, "showing subStops for stop - " + currentStop.getTitle());
        Intent intent = new Intent(this, SubstopActivity.class);
        ArrayList subStops = (ArrayList) currentStop.getSubStops();
        intent.putParcelableArrayListExtra("tour_stop_sub_stops", subStops);
        intent.putExtra("tour_stop_number", currentStop.getNumber());
        startActivityForResult(intent, 1002);
    }

    /* ------------------------------------------------------------------------------
       This method will navigate the user to floor map.
       ---------------------------------------------------------------------------------
    */
    public void goToFloorMap(String sectionName, String sectionIndex, boolean Index, final boolean navigation) {
        goToFloorMapWithChoice(sectionName, sectionIndex, Index, navigation, false);
    }

    /**
     * Resets the auto-navigation and swipe flags, records whether the map should start navigating,
     * and converts the current page to a full-tour position in demo mode. Any enlarged image,
     * transcript or sub-stop screen is closed before the map opens, and Google-map tours first
     * pass a location permission check.
     */
    public void goToFloorMapWithChoice(String sectionName,
                                       String sectionIndex, boolean Index, final boolean navigation, final boolean showchoice) {
        FileLog.d(TAG, "showing Floor Map for room - " + mAdapterRoomIndex);
        mNavigateToMap = false;
        isSwipeToOpen = false;
        startMapWithNavigation = navigation;
        if (mTourType == 1) {
            mAdapterRoomIndex = getActualRoomPositionForCurrentRoom(tourStop.getNumber());
        } else {
            mAdapterRoomIndex = mCurrentRoomIndex;
        }
        if (isZoomImage) {
            zoomOutImageView(startScale, zoomImageView);
        }

        finishTranscriptActivityIfNeeded();
        finishSubstopActivityIfNeeded();
        if (isGoogleMapEnabled) {
            checkPermissionAndGoToFloorGoogleMap(mAdapterRoomIndex, sectionName, sectionIndex, Index, showchoice);
        } else {
            goToFloorMap(mAdapterRoomIndex, sectionName, sectionIndex, Index, showchoice);
        }
    }

    /**
     * Without fine location it asks for fine and coarse location under code 105; a grant then
     * comes back in through mStartActivity and startContextActivity.
     */
    private void checkPermissionAndGoToFloorGoogleMap(int roomPosition, String sectionName,
                                                      String sectionIndex, boolean Index, boolean showChoice) {
        if (isGoogleMapEnabled) {
            if (ContextCompat.checkSelfPermission(TourActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 105);
            } else if (ContextCompat.checkSelfPermission(TourActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED) {
                goToFloorMap(roomPosition, sectionName, sectionIndex, Index, showChoice);
            } else {
                Toast.makeText(this, getResources().getString(R.string.location_permission_denial_message), Toast.LENGTH_LONG).show();
            }
        } else {
            goToFloorMapWithChoice(sectionName, sectionIndex, Index, startMapWithNavigation, showChoice);
        }
    }

    /**
     * Builds the map intent. Google-map tours and the advanced map feature open TourMapActivity
     * with ShowMaps and ShowMapChoice; otherwise FloorMapActivity gets the flag under "Map". The
     * list-only setting forces that flag to true, and the result comes back under code 1000.
     */
    private void goToFloorMap(int roomPosition, String sectionName,
                              String sectionIndex, boolean Index, boolean showChoice) {
        FileLog.d(TAG, "goToFloorMap for roomPosition - " + roomPosition);
        if (getResources().getBoolean(R.bool.enable_list_only)) {
            Index = true;
        }
        Intent intent;
        if (isGoogleMapEnabled) {
            intent = new Intent(this, TourMapActivity.class);
            intent.putExtra("ShowMaps", Index);
            intent.putExtra("ShowMapChoice", showChoice);
        } else if (getResources().getBoolean(R.bool.enable_advance_map_feature)) {
            intent = new Intent(this, TourMapActivity.class);
            intent.putExtra("ShowMaps", Index);
            intent.putExtra("ShowMapChoice", showChoice);
        } else {
            intent = new Intent(this, FloorMapActivity.class);
            intent.putExtra("Map", Index);
        }
        intent.putExtra("MapType", isGoogleMapEnabled ? "google" : "image");
        intent.putExtra("SelectedRoom", roomPosition);
        intent.putExtra("SelectedFloor", sectionIndex);
        intent.putExtra("SelectedFloorName", sectionName);
        intent.putExtra("extra_mansion_tour_name", tourDetailsName);
        intent.putExtra("tour_start_page", tourStartPage);
        intent.putExtra("ShowNavigation", startMapWithNavigation);
        intent.putExtra("ShowTurnByTurnNavigation", isTurnByTurnNavigationEnabled());
        // Cleared right after it is copied into the intent, so the next map launch does not start
        // navigation unless it is asked for again.
        startMapWithNavigation = false;
        intent.putExtra("TourType", mTourType);
        intent.putExtra("tour_database_name", tourDatabaseName);
        // The map screens list the full tour (locked demo rows included) and return full-tour positions.
        if (fullTourStopList != null) {
            intent.putParcelableArrayListExtra("tour_stops", new ArrayList<>(fullTourStopList));
        }
        if (tourCrossPoints != null && !tourCrossPoints.isEmpty()) {
            intent.putParcelableArrayListExtra("tour_cross_points", (ArrayList<TourCrossPoint>) tourCrossPoints);
        }
        intent.putExtra("tour_content_path", tourContentPath);
        intent.putExtra("tour_kml_path", tourKmlPath);
        // Launching is skipped when the activity is already finishing.
        if (!isFinishing()) {
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Request codes: 1000 is the map screen, 1001 the transcript, 1002 the sub-stop screen, 1003
     * feedback, and 1 the location settings resolution.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // The current page's fragment may navigate to the map again as soon as the map
                // screen returns, whatever the result.
                enableAutoMapNavigationForFragment();
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        boolean isBuyCommand = data.getBooleanExtra("extra_tour_buy_command", false);
                        boolean isSwitchTourCommand = data.getBooleanExtra("extra_tour_switch_command", false);
                        startMapWithNavigation = data.getBooleanExtra("extra_navigation_data", false);
                        // A map result is a buy command, a switch-tour command, or a stop to open.
                        // The stop position is a full-tour position. In demo mode,
                        // getAdapterStopPosition turns it into a page index: full position 2
                        // becomes page 1 when the pages are [B, C] taken from [A, B, C].
                        if (isBuyCommand) {
                            launchBuyTourFlow(true);
                        } else if (isSwitchTourCommand) {
                            switchTour(data);
                        } else {
                            int position = data.getIntExtra("extra_room_position", mCurrentRoomIndex);
                            if (mTourType == 1) {
                                position = getAdapterStopPosition(position);
                            }
                            if (tourStopList != null) {
                                // Autoplay follows the user's stored auto-navigation choice.
                                goToRoom(position, sharedPreferencesManager.getUserOptForAutoNavigationToRoom());
                            } else {
                                mViewPager.setCurrentItem(position, false);
                            }
                        }
                    } else {
                        FileLog.d(TAG, "Result data null , remain in same room");
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (data != null) {
                        handleCancelResult(data);
                    }
                }
                break;

            case 1001:
            case 1002:
            case 1003:
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (data != null) {
                        handleCancelResult(data);
                    }
                }
                break;
            // After the location settings dialog closes, with either result, binding is tried
            // again so the location service can subscribe.
            case 1:
                FileLog.d(TAG, "REQUEST_CHECK_SETTINGS returned with result = " + resultCode + "lets bind service to try and retrieve location");
                bindLocationService();
                break;
            default:
                break;
        }
    }

    /**
     * A cancelled child screen can ask this one to offer exit by setting extra_result_data.
     */
    private void handleCancelResult(final Intent data) {
        boolean isResult = data.getBooleanExtra("extra_result_data", false);
        if (isResult) {
            showExitDialog();
        }
    }

    /* Moves the pager to the given stop, or replays the current stop if it is already shown.
     ---------------------------------------------------------------------------
    */
    private void goToRoom(int roomPosition, final boolean autoPlayAudio) {
        // This returns without moving when there is no list, the list is empty or the position
        // is outside it.
        if (tourStopList == null || tourStopList.isEmpty() || roomPosition < 0 || (tourStopList.size()) <= roomPosition) {
            return;
        }
        TourStop tourStop = tourStopList.get(roomPosition);
        FileLog.d(TAG, "goToRoom for room : " + tourStop.getTitle() + " Autoplay Audio" + tourStop.getAutoPlayAudio());
        if (isZoomImage) {
            zoomOutImageView(startScale, zoomImageView);
        }
        finishTranscriptActivityIfNeeded();
        finishSubstopActivityIfNeeded();
        FileLog.d(TAG, "goToRoom for room : " + tourStop.getTitle() + " Autoplay Audio" + autoPlayAudio);
        // When the target page is already shown, the pager does not fire onPageSelected, so the
        // cached fragment is told directly to become visible with autoplay. isSwipeToOpen is true
        // during that call and reset afterwards.
        if (mCurrentItem == roomPosition) {
            isSwipeToOpen = true;
            ImageDetailFragment fragment = pagerAdapter.getCachedItem(mCurrentItem);
            if (fragment != null) {
                fragment.gainVisibilityWithAutoPlay(true);
            }
        } else {
            mViewPager.setCurrentItem(roomPosition, false);
        }
        isSwipeToOpen = false;
    }

    /* ---------------------------------------------------------------------------
    Displays the Transcript for the current room Image.
    ---------------------------------------------------------------------------
    */
    public void showTranscript() {
        // Logs an event with the stop number and opens the transcript popup under code 1001;
        // nothing happens before a stop is set.
        FileLog.d(TAG, "showTranscript for room : " + tourStop);
        if (tourStop != null) {
            sendClickEventTracking("View Room Transcript", tourStop.getNumber());
            TranscriptPopupActivity.launchPopupForResult(this, tourStop.getTranscript(), appNameUtil.getApplicationCopyrightText(), 1001);
        }
    }


    private View zoomImageView;
    private int mShortAnimationDuration;
    private Animator mCurrentAnimator;

    /**
     * Enlarges a thumbnail to fill the container. The image is loaded into the overlay view, and
     * the thumbnail and container bounds are read in screen coordinates, then shifted by the
     * container's offset so both share one origin. An X/Y/scale animation then runs from the
     * thumbnail's place to the full bounds. Any zoom animation already running is cancelled first.
     */
    public void zoomImageFromThumb(final View thumbView, String imagePath) {
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
        isZoomImage = true;
        zoomImageView = thumbView;

        loadImageIntoView(imagePath, mExpandableImageView, mExpectedWidth, mExpectedHeight);
        final Rect startBoundsInt = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        thumbView.getGlobalVisibleRect(startBoundsInt);
        findViewById(R.id.container)
                .getGlobalVisibleRect(finalBounds, globalOffset);
        startBoundsInt.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        float startScaleFinal;
        // Chooses the scale so the start image matches the thumbnail along one side, then widens
        // the start bounds on the other side by one eighth of the difference. Example: container
        // 1080x1920 and thumbnail 400x300. Since 0.5625 is not above 1.33, the else branch gives
        // scale 400/1080 ≈ 0.37, start height ≈ 711 and delta ≈ (711-300)/8 ≈ 51, so top and
        // bottom move out by about 51 pixels.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBoundsInt.width() / startBoundsInt.height()) {
            startScaleFinal = (float) startBoundsInt.height() / finalBounds.height();
            float startWidth = startScaleFinal * finalBounds.width();
            float deltaWidth = (startWidth - startBoundsInt.width()) / 8;
            startBoundsInt.left -= deltaWidth;
            startBoundsInt.right += deltaWidth;
        } else {
            startScaleFinal = (float) startBoundsInt.width() / finalBounds.width();
            float startHeight = startScaleFinal * finalBounds.height();
            float deltaHeight = (startHeight - startBoundsInt.height()) / 8;
            startBoundsInt.top -= deltaHeight;
            startBoundsInt.bottom += deltaHeight;
        }

        // The thumbnail is hidden while the overlay is shown, and made visible again when the
        // zoom-out ends or is cancelled.
        thumbView.setAlpha(0f);
        mExpandableImageView.setVisibility(View.VISIBLE);

        // Pivot at the top-left, so scaling keeps the image anchored at the animated X/Y position.
        mExpandableImageView.setPivotX(0f);
        mExpandableImageView.setPivotY(0f);

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(mExpandableImageView,
                View.X, startBoundsInt.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(mExpandableImageView,
                        View.Y, startBoundsInt.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(mExpandableImageView,
                        View.SCALE_X, startScaleFinal, 1f))
                .with(ObjectAnimator.ofFloat(mExpandableImageView,
                        View.SCALE_Y, startScaleFinal, 1f));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        // Clearing mCurrentAnimator on end or cancel tells the next zoom that nothing is running.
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
        mCurrentAnimator = set;

        // Saved in fields because back presses and navigation call zoomOutImageView without these
        // local values.
        startBounds.set(startBoundsInt);
        startScale = startScaleFinal;
        final float startScaleFinalLocal = startScaleFinal;
        // Tapping the enlarged image shrinks it back onto this thumbnail.
        mExpandableImageView.setOnClickListener(view -> zoomOutImageView(startScaleFinalLocal, thumbView));
    }

    private void zoomOutImageView(float startScaleFinal, final View thumbView) {
        // The zoom-out animates back to the field startBounds, the rectangle worked out during
        // zoom-in, and to the scale passed in.
        final Rect startBoundsInt = startBounds;
        // Cancelling a running zoom-in first keeps two animator sets from driving the same
        // properties.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }

        // Animate the four positioning/sizing properties in parallel,
        // back to their original values.
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(mExpandableImageView, View.X, startBoundsInt.left))
                .with(ObjectAnimator
                        .ofFloat(mExpandableImageView,
                                View.Y, startBoundsInt.top))
                .with(ObjectAnimator
                        .ofFloat(mExpandableImageView,
                                View.SCALE_X, startScaleFinal))
                .with(ObjectAnimator
                        .ofFloat(mExpandableImageView,
                                View.SCALE_Y, startScaleFinal));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        // Whether the shrink ends or is cancelled, the thumbnail is shown again, the overlay is
        // hidden and menu touch stays disabled, so the screen is not left with both hidden.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                thumbView.setAlpha(1f);
                mExpandableImageView.setVisibility(View.GONE);
                mCurrentAnimator = null;
                getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                thumbView.setAlpha(1f);
                mExpandableImageView.setVisibility(View.GONE);
                mCurrentAnimator = null;
                getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
            }
        });
        set.start();
        mCurrentAnimator = set;
        // The flag clears as the animation starts, not when it ends, so a second back press during
        // the shrink goes to the exit dialog.
        isZoomImage = false;
    }

    public void enlargeImageView(ImageView thumbView, TourStop tourStop) {
        sendClickEventTracking("Enlarge Room Image", tourStop.getNumber());
        zoomImageFromThumb(thumbView, tourStop.getImagePath());
    }

    /**
     * Next and previous steps set the swipe flag, so auto-play also needs the app-wide setting;
     * the pager clamps a step past either end to the valid range.
     */
    public void goToNextRoom() {
        isSwipeToOpen = true;
        mViewPager.setCurrentItem(mCurrentRoomIndex + 1, false);
    }

    public void goToPreviousRoom() {
        isSwipeToOpen = true;
        mViewPager.setCurrentItem(mCurrentRoomIndex - 1, false);
    }

    /**
     * Unlike goToNextRoom, this clears the swipe flag, so the next stop auto-plays whenever the
     * stop itself allows it.
     */
    public void playNextRoom() {
        sendClickEventTracking("Play Next Audio", tourStop.getNumber());
        isSwipeToOpen = false;
        mViewPager.setCurrentItem(mCurrentRoomIndex + 1, false);
    }

    /**
     * Uses the in-app feedback screen when a feedback form URL is configured, and the feedback
     * utility's own sending path otherwise.
     */
    public void goToAppFeedback() {
        FileLog.d(TAG, "goToAppFeedback");
        sendClickEventTracking("AppFeedback", "TourView");
        if (!TextUtils.isEmpty(getResources().getString(R.string.feedback_form_url))) {
            goToAppFeedbackScreen();
        } else {
            appFeedbackUtils.sendAppFeedback(this);
        }
    }

    private void initDistanceHelper() {
        distanceCalculatorHelper = new DistanceCalculatorHelper();
    }

    /**
     * Location.getSpeed is in metres per second, and multiplying by 2.23694 gives miles per hour
     * for the speed-limit check; a fix without speed stops any alert.
     */
    @Override
    public void onLocationChanged(final Location location) {
        mCurrentLocation = location;

        ImageDetailFragment fragment = pagerAdapter.getCachedItem(mCurrentItem);
        if (location.hasSpeed()) {
            final double speed = location.getSpeed() * 2.23694;
            if (fragment != null) {
                fragment.checkSpeedLimit(speed);
            }
        } else {
            if (fragment != null) {
                fragment.stopSpeedLimitAlert();
            }
        }
        // When landing on the stop screen with the direction dialog configured, the distance from
        // the first stop is checked, and being more than FEET_1000_IN_MILES away shows the
        // go-to-start dialog once. Example: a user 0.5 miles away sees it; a user 0.1 miles away
        // does not.
        if (isStopScreenLandingSupported() && getResources().getBoolean(R.bool.show_direction_dialog)) {
            TourStop tourStop = tourStopList.get(0);

            final double distanceToShow = distanceCalculatorHelper.calculateDistanceInMiles(Double.parseDouble(tourStop.getLatitude()), Double.parseDouble(tourStop.getLongitude()), location.getLatitude(), location.getLongitude());
            if (distanceToShow > FEET_1000_IN_MILES && flagShowGoToDialog) {
                showGoToDirectionDialog(tourStop);
                flagShowGoToDialog = false;
            }
        }
    }

    /**
     * The dialog cannot be cancelled. Both buttons store a per-tour flag whose key ends with the
     * tour name, and the positive button also opens directions to the stop.
     */
    private void showGoToDirectionDialog(final TourStop currentStop) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        String message = getString(R.string.popup_distance_text);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.popup_take_me_to_start), (dialogInterface, i) -> {
            gotoLocationFromGoogleMaps(currentStop);
            sharedPreferencesManager.putBoolean("is_direction_dialog_cancelled " + tourDetailsName, true);
            sharedPreferencesManager.apply();
            sharedPreferencesManager.commit();
            dialogInterface.dismiss();
        });
        builder.setNegativeButton(getString(R.string.popup_cancel), (dialogInterface, i) -> {
            sharedPreferencesManager.putBoolean("is_direction_dialog_cancelled " + tourDetailsName, true);
            sharedPreferencesManager.apply();
            sharedPreferencesManager.commit();
            dialogInterface.dismiss();
        });
        builder.show();

    }

    /**
     * Opens a directions URL for the stop's coordinates through a chooser, so the user picks the
     * maps app.
     */
    private void gotoLocationFromGoogleMaps(final TourStop currentStop) {
        if (currentStop != null) {
            String mapUri = "http://maps.google.com/maps?daddr=" + currentStop.getLatitude() + "," + currentStop.getLongitude();
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(mapUri));
            startActivity(Intent.createChooser(intent, "Select an application"));
        }

    }

    public Location getCurrentLocation() {
        return mCurrentLocation;
    }

    /**
     * Handles a geofence entry for the stop at this position in tourStopList. With cross points,
     * the stop's set value must equal the stored ongoing value. A stop loads if it has not played
     * yet or is multi-play, and its play count rises each time. Example: with ongoing value 2, a
     * stop with set value 1 is ignored; with matching values, a single-play stop loads once and
     * later entries are skipped.
     */
    @Override
    public void onGeofenceReached(int position) {
        FileLog.d(TAG, "onGeofenceReached called for position " + position);
        mNavigateToMap = true;
        boolean canLoadStop = false;
        isSwipeToOpen = false;
        if (tourStopList != null) {
            TourStop tourStop = tourStopList.get(position);
            if (tourStop != null) {
                int currentSetValue = getOngoingSetValue();
                FileLog.v(TAG, " onGeofenceReached for position :" + position + " with room number " + tourStop.getNumber() + " & ongoing setValue: " + currentSetValue + " room set value:" + getOngoingSetValue());
                if (!isCrossPointFeatureEnabled || (currentSetValue == tourStop.getSetValue())) {
                    canLoadStop = true;
                }
                final int stopPlayCount = tourStop.getStopPlayCount();
                final boolean isMultiPlay = tourStop.isMultiPlay();
                Log.d(TAG, " onGeofenceReached stopPlayCount :" + stopPlayCount + " isMultiPlay: " + isMultiPlay + "setMatch: " + canLoadStop);
                if ((stopPlayCount < 1 || isMultiPlay) && canLoadStop) {
                    tourStop.setStopPlayCount(tourStop.getStopPlayCount() + 1);
                    tourStopCompletionTracker.setTourStopPlayStatus(tourStop.getNumber(), true);
                    FileLog.v(TAG, " onGeofenceReached load room :" + position + " with auto play: true");
                    goToRoom(position, true);
                }
            }
        }
    }

    /**
     * Defaults to 1, the value each visit starts with.
     */
    private int getOngoingSetValue() {
        return sharedPreferencesManager.getInt("ongoingSetValue", 1);
    }

    /**
     * commit writes synchronously, so a following read sees the new value; the result is logged.
     */
    private void setOngoingSetValue(final int newValue) {
        sharedPreferencesManager.putInt("ongoingSetValue", newValue);
        final boolean committed = sharedPreferencesManager.commit();
        FileLog.d(TAG, "setOngoingSetValue updated to " + newValue + "with result " + committed);
    }

    /**
     * A cross point's toSet text becomes the new ongoing set value, with a toast when it changes;
     * non-numeric text is logged and ignored.
     */
    @Override
    public void onCrossPointReached(int position) {
        FileLog.d(TAG, "onCrossPointReached called for position " + position);
        if (tourCrossPoints != null) {
            TourCrossPoint tourCrossPoint = tourCrossPoints.get(position);
            try {
                int newSetValue = Integer.parseInt(tourCrossPoint.getToSet());
                int currentSetValue = getOngoingSetValue();
                FileLog.d(TAG, "onCrossPointReached called with setValue :" + currentSetValue + " &toSet: " + newSetValue);
                if (currentSetValue != newSetValue) {
                    setOngoingSetValue(newSetValue);
                    Toast.makeText(TourActivity.this, String.format(Locale.ENGLISH, "Update in set value to %d", newSetValue), Toast.LENGTH_SHORT).show();
                }
            } catch (NumberFormatException exception) {
                FileLog.d(TAG, "NumberFormatException while handleCrossPointMarkerPosition" + exception.getMessage());
            }
        }
    }

    /**
     * Opens the map for the current stop's section, landing on the map view when the start page is
     * "Map"; it returns early if no stop is set.
     */
    protected void startContextActivity() {
        boolean mapLandingEnabled = isMapScreenLandingSupported();
        FileLog.d(TAG, "TourViewstartContextActivity, mapLandingEnabled - " + mapLandingEnabled);
        if (tourStop == null) {
            return;
        }
        if (mTourType == 1) {
            mAdapterRoomIndex = getActualRoomPositionForCurrentRoom(tourStop.getNumber());
        }

        goToFloorMapWithChoice(tourStop.getSectionName(), tourStop.getSectionNumber(),
                mapLandingEnabled, startMapWithNavigation, getResources().getBoolean(R.bool.enable_start_logic));
    }


    /**
     * Parses the waypoint file into the waypoint database together with the stops;
     * setUpTourViewWithData posts this.
     */
    private void parseWayPointsAndStoreIntoDatabase() {
        WayPointManagerImpl wayPointManager = new WayPointManagerImpl(getApplicationContext());
        wayPointManager.initializeWayPointsDatabase(getWayPointsFilePath(), tourStopList);
    }

    /**
     * Sends a package-scoped "finish_self" broadcast that any screen of this app listening for
     * that action can use to close itself; finishSubstopActivityIfNeeded sends the same broadcast.
     */
    public void finishTranscriptActivityIfNeeded() {
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("finish_self");
        sendBroadcast(intent);
    }

    public void finishSubstopActivityIfNeeded() {
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("finish_self");
        sendBroadcast(intent);
    }

    /**
     * Returns the map's switch-tour result to the caller, adding the current tour name, and closes
     * this screen.
     */
    public void switchTour(final Intent data) {
        if (data != null) {
            data.putExtra("extra_mansion_tour_name", tourDetailsName);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Hands a buy request to the caller with the mansion id and the main tour name, then closes
     * this screen.
     */
    public void launchBuyTourFlow(boolean isBuyCommand) {
        FileLog.d(TAG, "buyTour button clicked, set result ok with boolean");
        Intent intent = new Intent();
        intent.putExtra("extra_tour_buy_command", isBuyCommand);
        intent.putExtra("extra_mansion_id", mMansionId);
        intent.putExtra("SelectedTour", fullTourName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Looks up the full-tour position recorded for a stop number in setUpTourViewWithData; returns
     * -1 when no table exists.
     */
    private int getActualRoomPositionForCurrentRoom(String selectedRoom) {
        if (mRoomPositionMap != null) {
            return mRoomPositionMap.get(selectedRoom);
        }
        return -1;
    }

    /**
     * Converts a full-tour position to a page index. The stop at that position in the mansion's
     * tour list is found in the pager's list with indexOf, which gives -1 when it is not among the
     * demo pages, and goToRoom then ignores it. Without mansion data the position is returned
     * unchanged.
     */
    private int getAdapterStopPosition(int tourStopPosition) {

        TMansion tmansion = smartMansion.getMansion(mMansionId);
        if (tmansion != null && tmansion.findTourByName(tourDetailsName) != null) {
            ArrayList<TourStop> tourSTopsList = tmansion.findTourByName(tourDetailsName).getTourStopList();
            return tourStopList.indexOf(tourSTopsList.get(tourStopPosition));
        } else if (tourStopList != null) {
            return tourStopPosition;
        }

        return -1;
    }

    private void logEvent(final String message) {
        FileLog.d(TAG, message);
    }

    /**
     * Shows or hides the shared progress dialog; cancelling the dialog just dismisses it.
     */
    private void showUpdateProgress(final boolean show) {
        if (dialogFactory == null) {
            return;
        }
        String message = getResources().getString(R.string.please_wait);
        dialogFactory.showProgressDialog(message, show, this, new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    private void reloadDataFromDatabase() {
        new ReloadTask().execute();
    }

    /**
     * Shows the progress dialog before running; onPostExecute hides it, sets RESULT_OK and
     * finishes the activity on the main thread.
     */
    private class ReloadTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            showUpdateProgress(true);
        }

        @Override
        protected void onPostExecute(Object result) {
            showUpdateProgress(false);
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return null;
        }
    }

    /**
     * Code 105 comes from the map permission path and reopens the map on a grant. Code 34 comes
     * from the location-update path and retries the subscription on a grant; a denial shows a
     * rationale dialog whose button opens this app's settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 105) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionGranted = true;
                mActivityHandler.post(mStartActivity);
            } else {
                Toast.makeText(this, getResources().getString(R.string.location_permission_denial_message), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRetrievingLocation();
            } else {
                dialogFactory.showPermissionRationaleDialog(getResources().getString(R.string.permission_rationale), this, getResources().getString(R.string.settings), view -> {
                    // Build intent that displays the App settings screen.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // The NEW_TASK flag opens the settings screen as its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
            }
        }
    }

    /* This function shows the exit dialog.
     */
    private void showExitDialog() {
        // Custom layout: button3 only dismisses the dialog, while button2 dismisses it and runs
        // executeBackPress. The buttons get typeface style 0, and the title and message get style
        // 1.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_warning_dialog_fragment, null);

        TextView Button3 = viewGroup.findViewById(R.id.button3);
        TextView Button2 = viewGroup.findViewById(R.id.button2);
        TextView alertTitle = viewGroup.findViewById(R.id.alertTitle);
        TextView message = viewGroup.findViewById(R.id.message);
        TypefaceUtils.setTypeFace(Button3, 0);
        TypefaceUtils.setTypeFace(Button2, 0);
        TypefaceUtils.setTypeFace(message, 1);
        TypefaceUtils.setTypeFace(alertTitle, 1);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewGroup);
        Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button3.setOnClickListener(view -> {
            dialog.dismiss();
        });
        Button2.setOnClickListener(view -> {
            dialog.dismiss();
            executeBackPress();
        });
        dialog.show();
    }

    /**
     * Auto navigation to the map needs all three: the screen-level flag, the user's stored choice
     * and a Google-map tour.
     */
    public boolean getNavigateToMap() {
        return mNavigateToMap && sharedPreferencesManager.getUserOptForAutoNavigationToRoom() && isGoogleMapEnabled;
    }

    /**
     * Records the display's pixel size, which later serves as the target size for enlarged images.
     */
    public void initGlide() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mExpectedHeight = displaymetrics.heightPixels;
        mExpectedWidth = displaymetrics.widthPixels;
    }

    public void loadImageIntoView(final String imageUrl, final ImageView imageView, final int expectedWidth,
                                  final int expectedHeight) {
        // Loads without cache and with a default placeholder; both listener methods return false,
        // which lets Glide apply its normal handling of the result or the failure.
        glideHelper.loadThumbnailBitmapWithoutCache(imageUrl, imageView, expectedWidth, expectedHeight, R.drawable.default_picture_nothumb, new RequestListener<Drawable>() {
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

    /**
     * Runs after each page change. A stop flagged for rating shows the rating dialog unless the
     * user already chose rate or feedback, a choice stored in the app's preferences. "No thanks"
     * stores nothing, so the dialog appears again at the next flagged stop.
     */
    public void tripped() {
        FileLog.d(TAG, "Show rating dialog");
        boolean needsRating = tourStop.getRateAndReview();
        final String rateAndReviewResponded_Key = getApplicationContext().getPackageName() + ".rateAndReviewResponded";
        final SharedPreferences preferences = getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        boolean alreadyResponded = preferences.getBoolean(rateAndReviewResponded_Key, false);

        if (needsRating && !alreadyResponded) {
            runOnUiThread(() -> {
                final DialogFragment fragment = RatingDialogs.createRatingDialog(TourActivity.this, new RatingDialogs.RatingCallback() {
                    @Override
                    public void rateApplication() {
                        preferences.edit().putBoolean(rateAndReviewResponded_Key, true).apply();
                        appRating.handleRatingCompletePreference(tourDetailsName, true);
                        if (!getResources().getBoolean(R.bool.enable_google_inapp_rating)) {
                            appRating.rateUsNow(getApplicationContext());
                        }

                    }

                    @Override
                    public void provideFeedback() {
                        preferences.edit().putBoolean(rateAndReviewResponded_Key, true).apply();
                        appRating.handleRatingCompletePreference(tourDetailsName, true);
                        goToAppFeedback();
                    }

                    @Override
                    public void noThanks() {
                        FileLog.d(TAG, "No Thanks button clicked , do not go to rating or feedback");
                    }
                });

                // Showing a fragment after state has been saved can throw, so the exception is
                // logged instead of crashing the screen.
                try {
                    if (!isFinishing()) {
                        fragment.show(getSupportFragmentManager(), "rating_dialog");
                    }
                } catch (Exception e) {
                    FileLog.e(TAG, "Unable to show dialog in tripped()", e);
                }
            });
        }
    }


    // Opens the sub-stops of the last stop.
    public void onIllustratorsButtonClick() {
        stopAudioPlaybackForSubstop();
        int position = tourStopList.size() - 1;
        TourStop lastTourStop = tourStopList.get(position);
        if (lastTourStop != null) {
            FileLog.d(TAG, "Last Room Details" + lastTourStop.getNumber());
            goToSubStops(lastTourStop);
        }
    }

    /**
     * The result comes back under code 1003.
     */
    private void goToAppFeedbackScreen() {
        Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
        startActivityForResult(feedbackIntent, 1003);
    }

    /**
     * Posted rather than called directly, so the map opens after the current callback finishes.
     */
    private final Runnable mStartActivity = () -> {
        FileLog.d(TAG, " mStartActivity.run()");
        startContextActivity();
    };

    private final Runnable prepareWayPoints = () -> {
        FileLog.d(TAG, " prepareWayPoints.run()");
        parseWayPointsAndStoreIntoDatabase();
    };

    /**
     * deleteFile works in the app's private files directory and returns false when the file is
     * absent.
     */
    private void deleteDirectionJsonFile() {
        final boolean deleted = deleteFile("directions.json");
        FileLog.d(TAG, "deleteDirectionJsonFile with result " + deleted);
    }

    /**
     * Sets each page's scroll offset to its width times its position: width 1000 and position -0.5
     * give -500, position 0.5 gives 500, and the page in place gets 0.
     */
    private static class NoPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < 0) {
                page.setScrollX((int) (page.getWidth() * position));
            } else if (position > 0) {
                page.setScrollX(-(int) (page.getWidth() * -position));
            } else {
                page.setScrollX(0);
            }
        }

    }

    /**
     * A start page given by the tour overrides the app-wide one, and the match ignores case.
     */
    private boolean isStopScreenLandingSupported() {
        String appStartPage = appConfigurationManager.getAppStartPage();
        String startPage = tourStartPage != null ? tourStartPage : appStartPage;
        return "Stop".equalsIgnoreCase(startPage);
    }

    private boolean isMapScreenLandingSupported() {
        String appStartPage = appConfigurationManager.getAppStartPage();
        String startPage = tourStartPage != null ? tourStartPage : appStartPage;
        return "Map".equalsIgnoreCase(startPage);
    }

    /**
     * Compares the requested number with the current page's stop number; an empty number never
     * matches.
     */
    @Override
    public boolean isRoomSelected(String roomNumber) {
        if (tourStopList == null) {
            return false;
        }
        String selectedRoom = (tourStopList.get(mCurrentItem) != null) ? tourStopList.get(mCurrentItem).getNumber() : "";
        return !TextUtils.isEmpty(selectedRoom) && TextUtils.equals(selectedRoom, roomNumber);
    }

    /**
     * Swipe and step openings need both the app-wide auto-play setting and the stop's own flag;
     * other openings, such as from a geofence or the map, need only the stop's flag.
     */
    @Override
    public boolean shouldAutoPlayAudio(final int position) {
        if (isSwipeToOpen) {
            return appConfigurationManager.isAutoPlayEnabled() && isRoomAutoPlayEnabled(position);
        } else {
            return isRoomAutoPlayEnabled(position);
        }
    }

    /**
     * Out-of-range positions and null stops give false.
     */
    private boolean isRoomAutoPlayEnabled(final int position) {
        boolean isAutoPlay = false;
        if (tourStopList != null && tourStopList.size() > position) {
            TourStop tourStop = tourStopList.get(position);
            if (tourStop != null && tourStop.getAutoPlayAudio()) {
                isAutoPlay = true;
            }
        }
        return isAutoPlay;
    }

    public String getSelectedRoomNumber() {
        return tourStopList.get(mCurrentItem) != null ? tourStopList.get(mCurrentItem).getNumber() : "";
    }

    /**
     * Records the screen visit with the app instrumentation.
     */
    private void tagScreen() {
        // Demo tours are recorded under a separate screen name.
        if (mTourType == 1) {
            ((SmartMansionApplication) getApplication()).getInstrumentation().visitScreen(DEMO_TAG);
        } else {
            ((SmartMansionApplication) getApplication()).getInstrumentation().visitScreen(TAG);
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise, and also pushes the stop
     * name to the Bluetooth metadata.
     */
    private void notifyMediaStateUpdate() {
        Log.d(TAG, "notifyMediaStateUpdate");
        if (notificationsUtils != null) {
            int iconId = isMediaPlaying ? R.drawable.exo_controls_pause : R.drawable.exo_controls_play;
            notificationsUtils.notifyMediaStateUpdate(tourDetailsName, stopName, iconId, false);
            bluetoothNotifyChange(stopName);
        }
    }

    /**
     * Broadcasts the music metadata-changed action with the stop name as both the track and
     * playing extras.
     */
    private void bluetoothNotifyChange(String what) {
        Log.d(TAG, "bluetoothNotifyChange");
        Intent inent = new Intent("com.android.music.metachanged");
        inent.putExtra("track", what);
        inent.putExtra("playing", what);
        sendBroadcast(inent);
    }

    /**
     * Notifies only when the state actually changes, which avoids repeated notification updates.
     */
    public void setMediaPlaying(boolean isPlaying) {
        if (isMediaPlaying != isPlaying) {
            isMediaPlaying = isPlaying;
            notifyMediaStateUpdate();
        }
    }

    /**
     * Media-button next and previous step through pages the same way the on-screen controls do.
     */
    @Override
    public void onMediaActionNext() {
        FileLog.d(TAG, "onMediaActionNext");
        goToNextRoom();
    }

    @Override
    public void onMediaActionPrevious() {
        FileLog.d(TAG, "onMediaActionPrevious");
        goToPreviousRoom();
    }

    /**
     * Resume passes false and stop passes true to the fragment's toggle, marking whether the user
     * stopped playback.
     */
    @Override
    public void onMediaActionResume() {
        FileLog.d(TAG, "onMediaActionResume");
        onToggleMediaPlayback(false);
    }

    @Override
    public void onMediaActionStop() {
        FileLog.d(TAG, "onMediaActionStop");
        onToggleMediaPlayback(true);
    }

    /**
     * Only logs when the current page's fragment is not cached.
     */
    private void onToggleMediaPlayback(final boolean userStopped) {
        ImageDetailFragment fragment = pagerAdapter.getCachedItem(mCurrentItem);
        if (fragment != null) {
            fragment.toggleAudioPlayback(userStopped);
        } else {
            FileLog.d(TAG, "onToggleMediaPlayback skip, null currentDisplayedFragment");
        }
    }

    /**
     * Receives the app's "pause_audio" action and treats it like a user stop.
     */
    class AudioPauseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d(TAG, "onReceive called for AudioPauseReceiver");
            if (intent != null) {
                if ("pause_audio".equals(intent.getAction())) {
                    Log.d(TAG, "onReceive called with ACTION_PAUSE_STOP_AUDIO");
                    onToggleMediaPlayback(true);
                }
            }
        }
    }

    private void registerAudioPauseReceiver() {
        Log.d(TAG, "registerAudioPauseReceiver");
        IntentFilter intentFilter = new IntentFilter("pause_audio");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        audioPauseReceiver = new AudioPauseReceiver();
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
        registerReceiver(audioPauseReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterAudioPauseReceiver() {
        Log.d(TAG, "unregisterAudioPauseReceiver");
        if (audioPauseReceiver != null) {
            unregisterReceiver(audioPauseReceiver);
            audioPauseReceiver = null;
        }
    }

    /**
     * Called when the map screen returns.
     */
    private void enableAutoMapNavigationForFragment() {
        FileLog.d(TAG, "REQUEST_CODE_FLOOR_ROOM complete, enableAutoMapNavigationForFragment");
        if (pagerAdapter == null) {
            return;
        }
        ImageDetailFragment fragment = pagerAdapter.getCachedItem(mCurrentItem);
        if (fragment != null) {
            fragment.setNavigateToMap(true);
        }
    }

    /**
     * Checks only fine location.
     */
    private boolean foregroundPermissionApproved() {
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Shows a rationale dialog first; its button sends the request under code 34.
     */
    private void requestForegroundLocationPermission() {
        if (!foregroundPermissionApproved()) {
            String title = getResources().getString(R.string.permission_rationale);
            String settings = getResources().getString(R.string.ok);
            dialogFactory.showPermissionRationaleDialog(title, this, settings, view -> {
                // Request permission. It's possible this can be auto answered if device policy
                // sets the permission in a given state or the user denied the permission
                // previously and checked "Never ask again".
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE);
            });
        }
    }

    /* -------------------------------------------------------------------------------------
        Checks that the device location settings allow the location request used for
        tracking the user's current location, and asks the user to change them if needed.
        -------------------------------------------------------------------------------------------
    */

    private void checkLocationSettingsAndRequestIfNeeded() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(createLocationRequest());

        checkLocationSettings(builder);
    }

    /**
     * On success, the service is bound if it is not bound yet, and the connection then subscribes
     * to updates. A resolvable failure shows the system dialog under request code 1, which
     * onActivityResult handles; settings that cannot be changed are only logged.
     */
    private void checkLocationSettings(LocationSettingsRequest.Builder builder) {
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(this, locationSettingsResponse -> {
            FileLog.d(TAG, "All location settings are satisfied." + locationSettingsResponse);

            if (!foregroundOnlyLocationServiceBound) {
                bindLocationService();
            }
        });

        task.addOnFailureListener(this, e -> {
            if (e instanceof ResolvableApiException) {
                int statusCode = ((ResolvableApiException) e).getStatusCode();
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the  user a dialog.
                        FileLog.d(TAG, "Location settings are not satisfied. Show the user a dialog to " + "upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(TourActivity.this, 1);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                            FileLog.d(TAG, "PendingIntent unable to execute request." + e.getLocalizedMessage());
                        } catch (ClassCastException castException) {
                            // Ignore, should be an impossible error.
                            FileLog.d(TAG, "PendingIntent unable to execute request." + e.getLocalizedMessage());
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        FileLog.d(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " + "not created.");
                        break;
                }
            }
        });
    }

    /**
     * High-accuracy request using the update intervals from AppConstants, with the maximum wait
     * equal to the normal interval.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest request = LocationRequest.create()
                .setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
                .setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
                .setMaxWaitTime(UPDATE_INTERVAL_IN_MILLISECONDS)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return request;
    }
}
