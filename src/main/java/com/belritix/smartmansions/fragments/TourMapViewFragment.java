/*
 * Shows a tour on a map: stop and cross-point markers with fence circles, an optional KML layer
 * and offline tiles, and it switches between a preview mode that frames every stop and a
 * directions mode that follows the user. Location, step and geofence callbacks from the injected
 * tracker drive camera moves and the automatic opening of stops. When turn-by-turn is enabled,
 * they also drive a route polyline and a ticker with the current step and the remaining distance.
 * The factory fills fields, onViewCreated builds the direction views and presenter, and onMapReady
 * then configures the map, markers and mode controls in that order. The preview flag and the
 * ongoing set value live in shared preferences, so they outlive any one fragment.
 */
package com.belritix.smartmansions.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belritix.smartmansions.FloorMapActivity;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.TourMapActivity;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.maputils.CustomMapTileProvider;
import com.google.maps.android.SphericalUtil;
import com.belritix.smartmansions.service.GeofenceTrackerListener;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.location.LocationListener;
import com.zalnenor.android.location.StepListener;
import com.zalnenor.android.ui.navigation.model.WayPointManagerImpl;
import com.zalnenor.android.ui.navigation.presenter.MapPresentable;
import com.zalnenor.android.ui.navigation.presenter.MapPresenter;
import com.zalnenor.android.ui.navigation.view.MapViewable;
import com.zalnenor.android.ui.tour.tracker.TourStopCompletionTracker;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.akexorcist.googledirection.model.Step;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.data.kml.KmlLayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Acts as listener for map gestures, tracker callbacks, presenter callbacks (MapViewable), the
 * progress dialog's cancel and the radio buttons of the mode selector, so most behaviour is
 * reached through callbacks rather than direct calls.
 */
public class TourMapViewFragment extends Fragment implements GoogleMap.OnMarkerClickListener,
    GeofenceTrackerListener, LocationListener, StepListener, GoogleMap.OnInfoWindowClickListener,
    OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
    GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, DialogInterface.OnCancelListener, MapViewable,
    CompoundButton.OnCheckedChangeListener {
  public static final String TAG = "TourMapViewFragment -";
  /**
   * Static and not final: onViewCreated overwrites it from a resource, so every instance shares
   * one value, and 18 holds only until the first view is created. It is both the zoom used when
   * following the user and the zoom isMapCentered requires.
   */
  public static int DEFAULT_ZOOM_LEVEL = 18;
  private static final String DEFAULT_ROOM_TITLE_PREFIX = "-";
  private static final String DEFAULT_CROSS_POINT_TITLE_PLACEHOLDER = "x";
  /**
   * Radius around the first stop within which the start button routes at once; for example, a user
   * 420 m away starts directions directly, while one 650 m away gets the choice popup.
   */
  private static final int START_TOUR_DISTANCE_OFFSET = 500;// in meters
  private static final String DEFAULT_MARKER_TITLE_SEPARATOR = " ";
  private static final String VIEW_TAG_COMPASS_BUTTON = "GoogleMapCompass";
  private static final String VIEW_TAG_MY_LOCATION_BUTTON = "GoogleMapMyLocationButton";
  private static final int DEFAULT_CAMERA_BEARING = 0;
  private static final int DEFAULT_CAMERA_TILT = 0;
  /**
   * At 1000 m or more the distance text switches from metres to kilometres.
   */
  private static final int DISPLAY_METER_UNIT_DISTANCE_VALUE = 1000; // in meters
  /**
   * At 1000 ft or more (304.8 m) the distance text switches from feet to miles.
   */
  private static final int DISPLAY_FEET_UNIT_DISTANCE_VALUE = 1000; // in feet
  /**
   * Filled in tourStops order, so an index from the geofence tracker selects the same stop here
   * and in tourStops.
   */
  private final List<Marker> mRoomMarkers = new ArrayList<>();
  /**
   * Filled in crossPoints order; onCrossPointReached reads it by the tracker's position.
   */
  private final List<Marker> mCrossPointMarkers = new ArrayList<>();
  /**
   * Set to "preview" by openPreviewMode and to "directions" by openMyLocationMode.
   */
  public String currentMode = ""; // 2 modes 1.directions, 2.preview. Defaults to "" to maintain state
                                  // of two modes.
  @Inject protected SharedPreferencesManager sharedPreferencesManager;
  @Inject protected AppConfigurationManager appConfigurationManager;
  @Inject protected TourStopCompletionTracker tourStopCompletionTracker;
  @Inject protected TourGeofenceTracker tourGeofenceTracker;
  @Inject protected DialogFactory dialogFactory;
  @Inject protected ColorUtils colorUtils;
  private GoogleMap mMap;
  private SupportMapFragment mMapFragment;
  private List<TourStop> tourStops;
  private List<TourCrossPoint> crossPoints;
  private boolean isCrossPointFeatureEnabled = false;
  private DisplayMetrics displayMetrics;
  private boolean mIsZooming = false;
  /**
   * Once the user taps or long-presses the map, location updates stop moving the camera;
   * openMyLocationMode clears it again.
   */
  private boolean mMapClicked = false;
  /**
   * Whether a camera move to the user succeeded; initMap centres only while it is false.
   */
  private boolean isUpdatedToCurrentLocation = false;
  /**
   * Tour type from the factory; 1 marks a paid tour, which goToTourRoom checks against each stop's
   * availability text.
   */
  private int mTourType = 0;
  /**
   * Last zoom seen by the camera listener; it is also the zoom reused when recentring from preview
   * through onMyLocationButtonClick and from initMap.
   */
  private float mPreviousZoomLevel = DEFAULT_ZOOM_LEVEL;
  /**
   * Index into tourStops of the stop that automatic navigation routes to.
   */
  private int mRoomIndex;
  private Activity mActivity;
  /**
   * Last location accepted by onLocationChanged after its duplicate filter; it is preferred over
   * the tracker's last known location.
   */
  private Location mCurrentLocation;
  /**
   * Assigned in setUpSegmentControl, which runs after initMap, so the helpers that touch it check
   * for null.
   */
  private ToggleButton mExtraToggleButton;
  private String kmlFilePath;
  private String contentPath;
  /**
   * Posts the delayed navigation start and the replay of a cached direction response.
   */
  private final Handler mActivityHandler = new Handler();
  //region direction fields
  private ImageButton startNavigation;
  private TextView recenterButton;
  private LinearLayout directionTicker;
  /**
   * Set when the off-route popup is shown, so no further popup appears until the dialog is
   * cancelled or a direction request succeeds or fails.
   */
  private boolean isDeviateActionTaken = false;
  /**
   * Route lines currently on the map; isPolylineAvailable treats a null or empty list as no route.
   */
  private List<Polyline> polylinePaths;
  /**
   * All points of every route line in one list, used for the off-route test; set to null by
   * clearDirectionPolyline.
   */
  private List<LatLng> polylinePoints;
  /**
   * Created only in initDirectionView when turn-by-turn is enabled; the methods that use it are
   * reached only in that mode or after startNavigation was found.
   */
  private MapPresentable mapPresentable;
  /**
   * Request from the factory to route to the stop at mRoomIndex; cleared when routing starts and
   * set again while no location is known, so a later update retries.
   */
  private boolean openNavigationMode = false;
  /**
   * Step shown in the ticker; the remaining distance is measured to its end location.
   */
  private Step ongoingStep;
  //endregion

  //region views from layout_direction.xml
  private ImageView directionArrow;
  private TextView directionText;
  private TextView distanceText;
  //endregion
  private boolean isTurnByTurnEnabled;
  /**
   * Mode labels from configuration; when both are empty a single toggle button is used, otherwise
   * two radio buttons tagged with these texts.
   */
  String previewLabel = "";
  String directionLabel = "";
  /**
   * Application colour used to tint the checked radio button's background.
   */
  private int segmentViewColorCode;

  /**
   * @param tourType                0 for Free and 1 for Pay
   * @param kmlFilePath kml file path ( Include Floor and Building if exists )
   */
  public static TourMapViewFragment createMapViewFragment(final List<TourStop> tourStops,
      final List<TourCrossPoint> tourCrossPoints, int a_RoomIndex, int tourType,
      final String kmlFilePath, final String contentPath, final boolean startNavigation,
      final boolean turnByTurnEnabled) {
    // Copies every argument into a field of the new instance. tourType 1 enables the paid-tour
    // check, and startNavigation asks for routing to the stop at a_RoomIndex once a location is
    // known.
    TourMapViewFragment fragmet = new TourMapViewFragment();
    fragmet.tourStops = tourStops;
    fragmet.crossPoints = tourCrossPoints;
    fragmet.mTourType = tourType;
    fragmet.mRoomIndex = a_RoomIndex;
    fragmet.kmlFilePath = kmlFilePath;
    fragmet.contentPath = contentPath;
    fragmet.openNavigationMode = startNavigation;
    fragmet.isTurnByTurnEnabled = turnByTurnEnabled;
    return fragmet;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mActivity = getActivity();
    displayMetrics = getResources().getDisplayMetrics();
    // Read before the direction controls are set up, and shared by all instances through the
    // static field.
    DEFAULT_ZOOM_LEVEL = getResources().getInteger(R.integer.default_zoom_level);
    // getView() inside this call returns the view just created, so the direction widgets can be
    // looked up here before the map is ready.
    initializeDirectionControls();
  }

  /**
   * initialize map
   *
   * @param map google map
   * @throws SecurityException when caller can't access current location etc
   */
  private void initMap(final GoogleMap map) throws SecurityException {
    // Configuration runs in a fixed order: map type and listeners, UI settings, markers and
    // circles, optional offline tiles, preview UI, navigation flag, then centring on the user.
    mMap = map;

    int googleMapTypeFromConfig = appConfigurationManager.getGoogleMapType();
    // Config values 0 to 4 are used as map types directly; any other value, such as 7 or -1, falls
    // back to the normal map type.
    int googleMapType =
        googleMapTypeFromConfig > 4 || googleMapTypeFromConfig < 0 ? GoogleMap.MAP_TYPE_NORMAL
            : googleMapTypeFromConfig;
    mMap.setMapType(googleMapType);
    mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
    mMap.setOnMarkerClickListener(this);
    mMap.setOnInfoWindowClickListener(this);
    mMap.setOnMyLocationButtonClickListener(this);

    mMap.setOnCameraChangeListener(position -> {
      // A change counts as a user zoom only when the zoom differs from the last one seen, is not
      // the one-mile zoom used by the default camera, and preview mode is off.
      if (mPreviousZoomLevel != position.zoom //zoom level has changed
          && position.zoom != getOneMileZoomLevel(displayMetrics) && !getPreviewButtonState()) {
        mIsZooming = true;//user is going to zoom in - need take care of that

        boolean ignoreMapClick = getIgnoreMapClick();
        if (isAdded() && mActivity != null) {
          // Merges the host's ignore-map-click flag into mMapClicked, so a zoom while that flag is
          // set stops the camera from following.
          this.mMapClicked = mMapClicked || ignoreMapClick;
          setIgnoreMapClick(ignoreMapClick);
        }
        Log.d(TAG, "onCameraChange called Zoom changed -" + position.zoom + " mIsZooming"
            + mIsZooming + " mMapClicked = " + mMapClicked);
      }
      // Updated on every camera change, so the next comparison is against the most recent zoom.
      mPreviousZoomLevel = position.zoom;
    });

    mMap.setOnMapClickListener(latLng -> {
      FileLog.d(TAG, "onMapClick called");
      // Marks the map as touched; onGoToLocation then stops moving the camera on location updates.
      mMapClicked = true;
    });

    mMap.setOnMapLongClickListener(latLng -> {
      FileLog.d(TAG, "OnMapLongClickListener called");
      mMapClicked = true;
    });

    // setMyLocationEnabled inside this call can throw SecurityException, which onMapReady catches.
    initMapForSettings(mMap);
    addMarkersToMap();

    // Offline tiles are used only when the tour content holds a tiles folder and configuration
    // forces offline tiles.
    if (isOfflineMapsSupportedForTour()) {
      addOfflineTilesOverlay();
    } else {
      FileLog.d(TAG, "offline map is not supported for tour, skip adding offline tiles overlay");
    }

    // On the first onMapReady, setUpSegmentControl has not run yet, so mExtraToggleButton is null
    // and this call makes no change.
    initPreviewUI();

    // With turn-by-turn enabled, this may schedule routing to the chosen stop or the replay of a
    // cached direction response.
    if (isTurnByTurnNavigationEnabled()) {
      manageNavigationModeFlag();
    }

    if (!isUpdatedToCurrentLocation) {
      FileLog.d(TAG,
          "init map, calling updateToCurrentLocation as isUpdatedToCurrentLocation was not called");
      // Starts at mPreviousZoomLevel, which equals DEFAULT_ZOOM_LEVEL until the camera has
      // reported a change.
      updateToCurrentLocation(mPreviousZoomLevel);
    }
  }

  private void initRecenterButton(final View container) {
    recenterButton = container.findViewById(R.id.recenter_map);
    recenterButton.setOnClickListener(view -> {
      // Recentres at DEFAULT_ZOOM_LEVEL, the zoom isMapCentered requires, so the button hides
      // itself after the move.
      updateToCurrentLocation(DEFAULT_ZOOM_LEVEL);
    });
    // Every camera move re-checks the button; this needs mMap, so it must run after initMap.
    mMap.setOnCameraMoveListener(this::toggleRecenterButtonVisibility);
  }

  private void toggleRecenterButtonVisibility() {
    if (mMap == null)
      return;
    // The button stays hidden in preview mode and whenever the camera is already on the user at
    // the default zoom.
    if (getPreviewButtonState() || isMapCentered(mMap.getCameraPosition())) {
      hideRecenterButton();
    } else {
      showRecenterButton();
    }
  }

  private boolean isMapCentered(final CameraPosition cameraPosition) {
    // With no location yet the map counts as centred, so the button is not shown.
    if (mCurrentLocation == null)
      return true;

    //Check if user is displaying preview mode
    boolean isZoomLevelModified = cameraPosition.zoom != DEFAULT_ZOOM_LEVEL;

    boolean areLatLngEqual = areLatLngEqual(cameraPosition.target,
        new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
    Log.d(TAG, "isMapCentered - isZoomLevelModified = " + isZoomLevelModified
        + ", areLatLngEqual = " + areLatLngEqual);
    return !isZoomLevelModified && areLatLngEqual;
  }

  private boolean areLatLngEqual(LatLng currentCameraLatLng, LatLng currentlatLng) {

    // Each axis must differ by less than 0.0002 degrees; for example, a camera latitude of
    // 48.85840 against a user latitude of 48.85855 differs by 0.00015 and passes.
    boolean isLatWithinTolerance = ((Math.abs(
        currentCameraLatLng.latitude - currentlatLng.latitude) < 0.0002) ? true : false);

    boolean isLongWithinTolerance = ((Math.abs(
        currentCameraLatLng.longitude - currentlatLng.longitude) < 0.0002) ? true : false);

    Log.d(TAG, "areLatLngEqual isLatWithinTolerance = " + isLatWithinTolerance
        + " & isLongWithinTolerance = " + isLongWithinTolerance);

    return isLatWithinTolerance && isLongWithinTolerance;
  }

  private void showRecenterButton() {
    // Acts only from GONE, so repeated calls during a camera move do not restart the fade-in from
    // the alpha of 0 left by hideRecenterButton.
    if (recenterButton != null && recenterButton.getVisibility() == View.GONE) {
      recenterButton.setVisibility(View.VISIBLE);
      recenterButton.animate().alpha(1.0f).setDuration(300).start();
    }
  }

  private void hideRecenterButton() {
    if (recenterButton != null && recenterButton.getVisibility() == View.VISIBLE) {
      // Visibility becomes GONE only when the 300 ms fade ends, and until then the button still
      // reports VISIBLE.
      recenterButton.animate()
          .alpha(0.0f)
          .setDuration(300)
          .withEndAction(() -> recenterButton.setVisibility(View.GONE))
          .start();
    }
  }

  /**
   * Open preview mode
   */
  private void openPreviewMode() {
    // Stores the preview flag before hiding the start button and ticker, because other code reads
    // the stored flag to decide whether to follow the user.
    FileLog.d(TAG, "openPreviewMode");
    if (mExtraToggleButton != null && mExtraToggleButton.getVisibility() != View.GONE) {
      mExtraToggleButton.setBackgroundResource(R.drawable.ui_maps_button_preview);
    }
    updatePreviewButtonState(true);
    manageStartNavigationVisibility(false);
    manageDirectionTickerVisibility(View.GONE);
    //reset map padding
    if (mMap != null)
      mMap.setPadding(0, 0, 0, 0);
    // Padding is reset first so the bounds fit uses the whole map area instead of the top padding
    // added for the blue dot.
    updateToPreviewMode();
    currentMode = "preview";
  }

  @Override public void onAttach(Context context) {
    // Injection happens before super.onAttach; if no activity is available it is skipped, and the
    // injected fields stay null, which many methods guard against.
    mActivity = getActivity();
    if (mActivity != null) {
      ((SmartMansionApplication) mActivity.getApplication()).applicationComponent.inject(this);
    }
    super.onAttach(context);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View retView = inflater.inflate(R.layout.marker_demo, container, false);

    FragmentManager fm = getChildFragmentManager();
    // On recreation the child map fragment is found again by its tag and reused instead of adding
    // a second one.
    mMapFragment = (SupportMapFragment) fm.findFragmentByTag("mMapFragment");
    if (mMapFragment == null) {
      mMapFragment = new SupportMapFragment();
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.add(R.id.mapFragmentContainer, mMapFragment, "mMapFragment");
      transaction.commit();
      // Runs the add at once, so the map fragment is attached before getMapAsync is called on it.
      fm.executePendingTransactions();
    }

    // onMapReady of this fragment receives the map later.
    mMapFragment.getMapAsync(this);
    return retView;
  }

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Location and step listeners stay registered from onCreate to onDestroy, while the geofence
    // listener lives only between onResume and onPause, so stops open automatically only while
    // this fragment is in the foreground.
    if (tourGeofenceTracker != null) {
      tourGeofenceTracker.addLocationListener(this);
      tourGeofenceTracker.addStepsListener(this);
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (tourGeofenceTracker != null) {
      tourGeofenceTracker.addListener(this);
    }
  }

  @Override public void onPause() {
    super.onPause();
    if (tourGeofenceTracker != null) {
      tourGeofenceTracker.removeListener(this);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (tourGeofenceTracker != null) {
      tourGeofenceTracker.removeLocationListener(this);
      tourGeofenceTracker.removeStepsListener(this);
    }
  }

  @Override public void onMapReady(final GoogleMap googleMap) {
    // The SecurityException thrown when location access is not granted is logged here; it also
    // skips the segment control and recenter setup in the same try block.
    try {
      initMap(googleMap);
      View view = this.getView();
      if (view != null) {
        // The mode selector is built after initMap because checking a button opens a mode, and
        // that moves the camera through mMap.
        setUpSegmentControl(view);
        initRecenterButton(view);
      }
    } catch (SecurityException e) {
      FileLog.d(TAG, "security exception while map init " + e);
    }
  }

  /**
   * update placing for my location button and compass button
   */
  private void updateMapControlPlacing() {
    // Finds the map's built-in controls by their view tags and moves them to the bottom: the
    // location control keeps a side margin on its right, the compass on its left.
    View mapView = mMapFragment.getView();
    if (mapView != null) {
      // lets find my location button
      View mapLocationControl = mapView.findViewWithTag(VIEW_TAG_MY_LOCATION_BUTTON);
      int offset = getResources().getDimensionPixelOffset(R.dimen.location_control_margin_bottom);
      int offsetSide = getResources().getDimensionPixelOffset(R.dimen.location_control_margin_side);
      if (mapLocationControl != null) {
        updateMapControlLayoutParams(mapLocationControl, 0, offsetSide, offset);
      }

      View compassControl = mapView.findViewWithTag(VIEW_TAG_COMPASS_BUTTON);
      if (compassControl != null) {
        updateMapControlLayoutParams(compassControl, offsetSide, 0, offset);
      }
    }
  }

  /**
   * set layout params for map control
   *
   * @param mapLocationControl map location control
   * @param marginLeft margin left
   * @param marginRight margin Right
   * @param marginBottom margin bottom
   */
  private void updateMapControlLayoutParams(final View mapLocationControl, final int marginLeft,
      final int marginRight, final int marginBottom) {
    // Assumes the controls sit in a RelativeLayout; the top rule is cleared before the bottom rule
    // is added, so the two do not conflict.
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) mapLocationControl.getLayoutParams();
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    layoutParams.setMargins(marginLeft, 0, marginRight, marginBottom);
  }

  /**
   * should we have offline map support for current tour?
   *
   * @return true if offline map support true
   */
  private boolean isOfflineMapsSupportedForTour() {
    // An empty content path returns false before any asset lookup.
    AssetManagerUtil assetManagerUtil = new AssetManagerUtil(mActivity);
    if (TextUtils.isEmpty(contentPath)) {
      return false;
    }
    // Needs both a folder named contentPath plus the tile provider's separator plus "tiles" and
    // the configuration flag for offline tiles.
    return assetManagerUtil.exists(
        contentPath.concat(CustomMapTileProvider.PATH_SEPARATOR).concat("tiles")) && appConfigurationManager.isAlwaysOfflineTilesEnabled();
  }

  private void initMapForSettings(final GoogleMap mMap) {
    // Built-in zoom controls, location button and toolbar are off, because the recenter button and
    // the mode selector replace them; all gestures stay on.
    UiSettings uiSettings = mMap.getUiSettings();
    // Needs location access, and without it this throws the SecurityException caught in
    // onMapReady.
    mMap.setMyLocationEnabled(true);
    uiSettings.setZoomControlsEnabled(false);
    uiSettings.setMyLocationButtonEnabled(false);
    uiSettings.setCompassEnabled(true);
    uiSettings.setScrollGesturesEnabled(true);
    uiSettings.setZoomGesturesEnabled(true);
    uiSettings.setTiltGesturesEnabled(true);
    uiSettings.setRotateGesturesEnabled(true);
    uiSettings.setMapToolbarEnabled(false);
    mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
    updateMapControlPlacing();
  }

  private void initializeDirectionControls() {
    // Returns without change when turn-by-turn is off, because initDirectionView then finds no
    // views.
    initDirectionView(getView());
    manageStartNavigationVisibility(true);
  }

  private boolean manageNavigationModeFlag() {
    // Returns true when it schedules routing or a cached replay; onLocationChanged then skips
    // camera following for that update.
    if (openNavigationMode) {
      FileLog.d(TAG, "openNavigationMode called");
      // Routing starts 500 ms later and the flag is cleared at once, so later location updates do
      // not post it again; openNavigationModeTillChosenStop sets the flag back when no location is
      // available.
      mActivityHandler.postDelayed(openNavigationModeTillStop, 500);
      openNavigationMode = false;
      return true;
    } else if (mapPresentable.isDirectionJsonPresent()) {
      FileLog.d(TAG, "do not open navigation mode, look for cached direction response");
      openNavigationMode = false;

      if (isPolylineAvailable()) {
        return false;
      }
      // Until the route is drawn, every location update posts another replay 200 ms later.
      mActivityHandler.postDelayed(showDirectionFromJson, 200);
      return true;
    } else {
      FileLog.d(TAG, "do not open navigation mode & cached direction response is not present");
      return false;
    }
  }

  private final Runnable showDirectionFromJson = new Runnable() {
    @Override public void run() {
      FileLog.d(TAG, " showDirectionFromJson.run()");
      // Checked because the runnable can run after a delay.
      if (mapPresentable != null) {
        mapPresentable.showDirectionFromJson();
      }
    }
  };

  private final Runnable openNavigationModeTillStop = () -> {
    FileLog.d(TAG, " openNavigationModeTillStop.run()");
    openNavigationModeTillChosenStop();
  };

  private void updateCamera(Location location) {
    if (mMap != null) {
      // Follows only outside preview, at DEFAULT_ZOOM_LEVEL, turning the camera to the location's
      // bearing.
      if (!getPreviewButtonState()) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        updateCamera(mMap.getCameraPosition(), latLng, DEFAULT_ZOOM_LEVEL, location.getBearing());
      }
    }
  }

  /**
   * update camera to default thought location and OneMile Zoom Level
   *
   * @param location map view location
   */
  private void updateToDefaultCamera(final LatLng location) {
    // Uses the one-mile zoom from getOneMileZoomLevel, for example 18 on a 1080-pixel-wide screen,
    // with a north-up bearing.
    if (location == null)
      return;
    updateCamera(mMap.getCameraPosition(), location, getOneMileZoomLevel(displayMetrics),
        DEFAULT_CAMERA_BEARING);
  }

  /**
   * update camera to default thought location and Zoom Level
   *
   * @param location map view location and bearing
   */
  private void updateToDefaultCameraForZoomLevel(final LatLng location, final float zoomLevel) {
    // A null location leaves the camera unchanged.
    if (location == null)
      return;
    updateCamera(mMap.getCameraPosition(), location, zoomLevel, DEFAULT_CAMERA_BEARING);
  }

  /**
   * should update camera also
   *
   * @param cameraPosition last camera position
   * @param latLng new information of location
   * @param zoom camera zoom
   * @param bearing camera bearing
   */
  private void updateCamera(final CameraPosition cameraPosition, final LatLng latLng,
      float zoom, float bearing) {
    if (cameraPosition != null && latLng != null) {
      // A bearing of 0 becomes DEFAULT_CAMERA_BEARING, and a zoom of 0 becomes DEFAULT_ZOOM_LEVEL,
      // so callers may pass 0 for "default".
      if (bearing == 0.0)
        bearing = DEFAULT_CAMERA_BEARING;

      if (zoom == 0.0)
        zoom = DEFAULT_ZOOM_LEVEL;
      Log.d(TAG, "updateCamera for location:" + latLng
          + " zoomLevel: "
          + zoom
          + " bearing is"
          + bearing);
      // Copies the other fields from the current position and forces the tilt back to 0.
      CameraPosition position = CameraPosition.builder(cameraPosition)
          .target(latLng)
          .zoom(zoom)
          .bearing(bearing)
          .tilt(DEFAULT_CAMERA_TILT)
          .build();
      // Jumps to the target at once; the following animateCamera targets the same position.
      mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
      mMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }
  }

  /**
   * add markers to map
   */
  private void addMarkersToMap() {
    // Fence circles use a z-index from resources; latitude, longitude and radius are strings that
    // must parse as doubles.
    int newZIndex = getResources().getInteger(R.integer.default_z_index_for_kml);
    Marker marker;
    Marker crossMarker;

    // add room markers onto map
    if (tourStops != null) {
      for (int i = 0; i < tourStops.size(); i++) {

        TourStop tourStop = tourStops.get(i);

        LatLng markerLocation = new LatLng(Double.parseDouble(tourStop.getLatitude()),
            Double.parseDouble(tourStop.getLongitude()));

        String roomNumber = tourStop.getNumber();
        String markerTitle = tourStop.getTitle();

        // Titles are number, space, title; for example, number "12" and title "Library" give "12
        // Library", which navigateToMarkerItemStop splits at the first space.
        MarkerOptions markerOptions = new MarkerOptions().position(markerLocation)
            .title(roomNumber + DEFAULT_MARKER_TITLE_SEPARATOR + markerTitle)
            .snippet(this.getResources().getString(R.string.marker_text_tap_to_open));
        //Set marker icon set marker with image if present on location path else with default image

        //if tour stop is completed then set marker with check icon at least for now
        if (tourStopCompletionTracker.getTourStopCompletionStatus(tourStop.getNumber()) && !appConfigurationManager.isDisableCheckMark()) {
          markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_check));
        } else {
          markerOptions.icon(BitmapDescriptorFactory.fromPath(tourStop.getMarkerImagePath()));
        }

        marker = mMap.addMarker(markerOptions);
        //Add tour stop marker to a marker list
        mRoomMarkers.add(marker);

        // The fence circle around each stop uses the stop's marker radius in metres, with a
        // transparent fill and a black outline.
        CircleOptions markerFenceOptions = new CircleOptions().center(markerLocation)
            .fillColor(Color.TRANSPARENT)
            .strokeWidth(5)
            .strokeColor(Color.BLACK)
            .radius(Double.parseDouble(tourStop.getMarkerRadius()))
            .zIndex(newZIndex);

        //add circle
        mMap.addCircle(markerFenceOptions);
      }

      //add markers for cross points if available
      if (crossPoints != null && !crossPoints.isEmpty()) {
        for (TourCrossPoint point : crossPoints) {
          LatLng markerLocation = new LatLng(Double.parseDouble(point.getLatitude()),
              Double.parseDouble(point.getLongitude()));

          MarkerOptions markerOptions = new MarkerOptions().position(markerLocation)
              .title(addPlaceholderToCrossPointTitle(point.getToSet()))
              .icon(BitmapDescriptorFactory.fromPath(point.getMarkerPath()));
          crossMarker = mMap.addMarker(markerOptions);
          //Add cross point marker to a marker list
          mCrossPointMarkers.add(crossMarker);

          CircleOptions markerFenceOptions = new CircleOptions().center(markerLocation)
              .fillColor(Color.TRANSPARENT)
              .strokeWidth(5)
              .strokeColor(Color.BLACK)
              .radius(Double.parseDouble(point.getMarkerRadius()))
              .zIndex(newZIndex);

          //add circle
          mMap.addCircle(markerFenceOptions);
        }

        //Since cross points available hence enable cross point feature for the tour
        isCrossPointFeatureEnabled = true;
      }

      // The KML layer is loaded only inside the tourStops check, so a tour without stops gets no
      // KML either.
      if (!TextUtils.isEmpty(kmlFilePath)) {
        loadKmlFile(kmlFilePath, newZIndex);
      }
    }
  }

  private String addPlaceholderToCrossPointTitle(final String toSet) {
    // For example, "3" becomes "x3".
    return DEFAULT_CROSS_POINT_TITLE_PLACEHOLDER.concat(toSet);
  }

  private String removePlaceholderToCrossPointTitle(final String markerTitle) {
    // Keeps the text after the first "x": "x3" gives "3"; a title without "x" gives index -1 + 1 =
    // 0 and is returned whole.
    String updatedTitle = markerTitle.substring(
        markerTitle.indexOf(DEFAULT_CROSS_POINT_TITLE_PLACEHOLDER)
            + 1);
    FileLog.d(TAG, "removePlaceholderToCrossPointTitle returning updatedTitle:" + updatedTitle);
    return updatedTitle;
  }

  /**
   * what to do when a room marker is reached or its info window is clicked; resolves the room
   * from the marker title and opens the matching tour stop
   *
   * @param marker room marker
   * @param userClick weather user click or auto triggered
   */
  public void navigateToMarkerItemStop(final Marker marker, final boolean userClick) {
    final String markerTitle = marker.getTitle();
    FileLog.v(TAG, " navigateToMarkerItemStop for " + markerTitle);
    // Stores whether this opening came from a user tap before the stop is resolved.
    sharedPreferencesManager.setUserOptForAutoNavigationToRoom(userClick);

    String roomNumber = "";
    if (!TextUtils.isEmpty(markerTitle)) {
      if (markerTitle.contains(DEFAULT_MARKER_TITLE_SEPARATOR)) {
        // The room number is the text before the first space, matching how
        // addMarkersToMap builds titles as number + " " + title.
        roomNumber = markerTitle.substring(0, markerTitle.indexOf(DEFAULT_MARKER_TITLE_SEPARATOR));
      } else if (markerTitle.contains(DEFAULT_ROOM_TITLE_PREFIX)) {
        // Otherwise, for titles containing "-", the character before the dash is dropped too. A
        // title starting with "-" would give a negative index and throw.
        roomNumber = markerTitle.substring(0, markerTitle.indexOf(DEFAULT_ROOM_TITLE_PREFIX) - 1);
      }
    }
    // A number that matches no stop yields position 0, so the first stop is opened.
    int roomPosition = getMarkerRoomPosition(roomNumber);
    handleRoomMarkerPosition(roomPosition, userClick);
  }

  private void handleRoomMarkerPosition(final int roomPosition, final boolean userClick) {

    // Positions at or beyond the list size are ignored, as is a null or empty list.
    if (tourStops == null) {
      FileLog.d(TAG, " handleRoomMarkerPosition not possible for position :" + roomPosition
          + " userClick=" + userClick
          + " as tourStops are null");
      return;
    }

    if (tourStops.isEmpty() || tourStops.size() <= roomPosition) {
      FileLog.d(TAG, " handleRoomMarkerPosition not possible for position :" + roomPosition
          + " userClick=" + userClick
          + " as tourStops are empty or current stop is not present");
      return;
    }

    TourStop tourStop = tourStops.get(roomPosition);

    if (tourStop != null) {
      String stopAvailable = tourStop.getAvailableText();
      FileLog.d(TAG, " handleRoomMarkerPosition for position :" + roomPosition
          + " userClick=" + userClick
          + "& stopAvailable=" + stopAvailable);
      // A user tap opens the stop without the set and play-count checks.
      if (userClick) {
        FileLog.d(TAG, " handleRoomMarkerPosition navigate to room as it's users click");
        //it's users click on room marker, navigate to room details without executing other checks
        goToTourRoom(roomPosition, stopAvailable);
      } else {
        // Stays true for tours without cross points, so only the play check applies to them.
        boolean setMatch = true;

        //check for set match in case of cross point enabled tour
        if (isCrossPointFeatureEnabled) {
          int setValue = getOngoingSetValue();
          FileLog.d(TAG, " handleRoomMarkerPosition called for cross point enabled tour with ongoing setValue: "
                  + setValue + " room set value:" + tourStop.getSetValue());
          // For example, after crossing the point titled "x2" the ongoing set is 2, so a stop with
          // set value 1 does not open automatically.
          setMatch = setValue == tourStop.getSetValue();
        }

        int stopPlayCount = tourStop.getStopPlayCount();
        boolean isMultiPlay = tourStop.isMultiPlay();
        // A stop opens automatically the first time, or every time when it is marked multi-play.
        boolean canPlayStop = !tourStopCompletionTracker.getTourStopPlayedStatus(tourStop.getNumber()) || isMultiPlay;
        FileLog.d(TAG, " handleRoomMarkerPosition called with stopPlayCount: " + stopPlayCount
                + " isMultiPlay: " + isMultiPlay + " canPlayStop: " + canPlayStop + "& setMatch: " + setMatch);

        //call navigate to screen if tour stop play for first time or it's set to play multiple times
        if (canPlayStop && setMatch) {
          FileLog.d(TAG, " handleRoomMarkerPosition called with can play stop & setMatch = true");
          //increase the current stop play count and set current stop played status as true
          tourStop.setStopPlayCount(tourStop.getStopPlayCount() + 1);
          tourStopCompletionTracker.setTourStopPlayStatus(tourStop.getNumber(), true);
          goToTourRoom(roomPosition, stopAvailable);
        } else {
          FileLog.d(TAG, " handleRoomMarkerPosition can not open room");
        }
      }
    }
  }

  private int getOngoingSetValue() {
    // Returns 1 when nothing is stored; the value is kept in preferences, not in this fragment.
    return sharedPreferencesManager.getInt("ongoingSetValue", 1);
  }

  private void setOngoingSetValue(final int toSet) {
    sharedPreferencesManager.putInt("ongoingSetValue", toSet);
    // commit writes synchronously and returns whether the write succeeded, which is only logged.
    boolean result = sharedPreferencesManager.commit();
    FileLog.d(TAG, "setOngoingSetValue updated to " + toSet + "with result " + result);
  }

  private void handleCrossPointMarkerPosition(final String markerTitle) {
    // For example, "x3" is parsed to 3; when the ongoing set differs, it is stored and a toast
    // shows "Update in set value to 3".
    String updatedTitle = removePlaceholderToCrossPointTitle(markerTitle);
    if (!TextUtils.isEmpty(updatedTitle)) {
      try {
        int toSet = Integer.parseInt(updatedTitle);
        int ongoingSetValue = getOngoingSetValue();
        FileLog.d(TAG,
                "handleCrossPointMarkerPosition called with setValue :" + ongoingSetValue + " &toSet: "
                        + toSet);
        if (ongoingSetValue != toSet) {
          setOngoingSetValue(toSet);
          Toast.makeText(mActivity, String.format(Locale.ENGLISH, "Update in set value to %d", toSet),
                  Toast.LENGTH_SHORT)
                  .show();
        }
      } catch (NumberFormatException exception) {
        // A non-numeric set value leaves the ongoing set unchanged.
        FileLog.d(TAG, "NumberFormatException while handleCrossPointMarkerPosition" + exception.getMessage());
      }
    }
  }

  private void goToTourRoom(final int roomPosition, final String stopAvailable) {
    FileLog.d(TAG, " goToTourRoom with roomPosition=" + roomPosition + "& stopAvailable"
            + stopAvailable);

    // The buy popup appears only for tour type 1 when the stop's availability text is "No",
    // compared ignoring case; an empty text opens the stop.
    if ((mTourType == 1) && (!TextUtils.isEmpty(stopAvailable)
            && stopAvailable.equalsIgnoreCase("No"))) {
      FileLog.d(TAG, " goToTourRoom call showBuyTourPopup");
      showBuyTourPopup();
    } else {
      FileLog.d(TAG, " goToTourRoom call check activity nullable value");
      // Read again because this can run from a delayed or tracker callback after the activity has
      // changed.
      mActivity = getActivity();
      if (mActivity != null) {
        if (mActivity instanceof TourMapActivity) {
          ((TourMapActivity) mActivity).onTourStopReached(roomPosition);//else navigate to room
        } else {
          // A host other than TourMapActivity gets the room position as result extra
          // "extra_room_position" and is finished.
          mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_room_position", roomPosition));
          mActivity.finish();
        }
      }
    }
  }

  /**
   * Get marker position in tour stops list
   *
   * @param currentStopNumber current stop number
   * @return current room position
   */
  public int getMarkerRoomPosition(String currentStopNumber) {
    // Matches stop numbers ignoring case and takes the first match; no match, or a null list,
    // returns 0.
    int markerPosition = 0;
    if (tourStops != null) {
      for (int position = 0; position < tourStops.size(); position++) {
        if (currentStopNumber.equalsIgnoreCase(tourStops.get(position).getNumber())) {
          markerPosition = position;
          break;

        }
      }
    }
    FileLog.d(TAG, "getMarkerRoomPosition return position -" + markerPosition);
    return markerPosition;
  }

  @Override public boolean onMarkerClick(final Marker marker) {
    // Returning false keeps the map's default marker behaviour, which centres the marker and opens
    // its info window.
    return false;
  }

  @Override public void onInfoWindowClick(Marker marker) {
    FileLog.d(TAG, "Click Info Window");
    // An info window tap counts as a user click, so the stop opens without the set and play
    // checks.
    navigateToMarkerItemStop(marker, true);
  }

  @Override public boolean onMyLocationButtonClick() {
    // Outside preview this switches fully to directions mode; in preview it only recentres at the
    // last seen zoom.
    if(mMap != null) {
      if (!getPreviewButtonState()) {
        return openMyLocationMode();
      }
    }
    return isUpdatedToCurrentLocation = updateToCurrentLocation(mPreviousZoomLevel);
  }

  boolean openMyLocationMode() {

    FileLog.d(TAG, "openMyLocationMode called");
    // Following resumes because mMapClicked is cleared; the start button shows only without a
    // drawn route, and the ticker shows only with one.
    if (mExtraToggleButton != null && mExtraToggleButton.getVisibility() != View.GONE) {
      mExtraToggleButton.setBackgroundResource(R.drawable.button_directions);
    }
    mMapClicked = false;
    boolean isPolylineAvailable = isPolylineAvailable();
    updatePreviewButtonState(false);
    manageStartNavigationVisibility(!isPolylineAvailable);
    if (isPolylineAvailable) {
      manageDirectionTickerVisibility(View.VISIBLE);
    }
    currentMode = "directions";
    // The result is also stored so initMap knows the camera has already reached the user.
    return isUpdatedToCurrentLocation = updateToCurrentLocation(DEFAULT_ZOOM_LEVEL);
  }

  boolean updateToCurrentLocation(final float zoomLevel) {
    FileLog.d(TAG, "updateToCurrentLocation, called");
    boolean updatedToCurrentLocation = false;
    if (mMap != null) {
      //update padding on top according for location blue dot visibility
      mMap.setPadding(0,
          getResources().getDimensionPixelOffset(R.dimen.location_blue_dot_padding_top), 0, 0);

      //update to location according to availability of current location
      if (getCurrentLocationLatLag() != null) {
        FileLog.d(TAG, "updateToCurrentLocation, current location not null");
        // getCurrentLocationLatLag uses mCurrentLocation or else the tracker's last known
        // location.
        updateToDefaultCameraForZoomLevel(getCurrentLocationLatLag(), zoomLevel);
        updatedToCurrentLocation = true;
      } else if (mCurrentLocation != null) {
        FileLog.d(TAG, "updateToCurrentLocation, mCurrentLocation not null");
        updateToDefaultCameraForZoomLevel(
            new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()),
            zoomLevel);
        updatedToCurrentLocation = true;
      } else if (tourStops != null && !tourStops.isEmpty()) {
        TourStop firstTourStop = tourStops.get(0);
        updateToDefaultCameraForZoomLevel(new LatLng(Double.parseDouble(firstTourStop.getLatitude()),
                Double.parseDouble(firstTourStop.getLongitude())), zoomLevel);
        updatedToCurrentLocation = true;
      }
    }
    return updatedToCurrentLocation;
  }

  @Override public void onLocationChanged(final Location location) {
    // Updates that match the last one to four decimals are dropped before any work; a null
    // location never matches, so it is stored and then skips the follow steps.
    if (isSameLocation(location, mCurrentLocation)) {
      return;
    }

    mCurrentLocation = location;

    // While a routing start or cached replay is pending, the update goes no further.
    if (isTurnByTurnNavigationEnabled() && manageNavigationModeFlag()) {
      return;
    }

    // A visible recenter button means the user has moved the map, so distance, off-route check and
    // camera following are skipped until recentring.
    boolean isRecenterShown = recenterButton != null && recenterButton.getVisibility() == View.VISIBLE;
    if (location != null && !isRecenterShown) {
      LatLng currentlatLng = new LatLng(location.getLatitude(), location.getLongitude());
      updateDistanceText(currentlatLng);
      checkUserLocationWithDirectionLineAndShowMessage(
          new LatLng(location.getLatitude(), location.getLongitude()));
      onGoToLocation(location);
    }
    // Runs for every accepted update, so the button reappears when the user drifts away from the
    // camera.
    toggleRecenterButtonVisibility();
  }

  /**
   * this method compares the latitude and longitude values of the two positions by converting them
   * to String
   *
   * @param currentLocation
   * @param lastLocation
   * @return isSameLocation - true if both formatted latitude and longitude strings are equal
   */
  private boolean isSameLocation(Location currentLocation, Location lastLocation) {
    // Both values are formatted to four decimals and compared as text; for example, 51.50071 and
    // 51.50074 both give "51.5007" and count as the same.
    boolean isSamelocation = false;

    if (currentLocation != null && lastLocation != null) {
      String currentLatitude = getFormattedString(currentLocation.getLatitude());
      String currentLongitude = getFormattedString(currentLocation.getLongitude());
      Log.d(TAG, "isSameLocation called with currentLatitude=" + currentLatitude
          + " currentLongitude=" + currentLongitude);
      String lastLatitude = getFormattedString(lastLocation.getLatitude());
      String lastLongitude = getFormattedString(lastLocation.getLongitude());
      Log.d(TAG, "isSameLocation called with lastLatitude=" + lastLatitude + " lastLongitude="
          + lastLongitude);

      boolean isSameLatitude = currentLatitude.compareTo(lastLatitude) == 0;
      boolean isSameLongitude = currentLongitude.compareTo(lastLongitude) == 0;
      Log.d(TAG, "isSameLocation compared with string isSameLatitude=" + isSameLatitude
          + " isSameLongitude=" + isSameLongitude);

      //check for same latitude and longitude values
      isSamelocation = isSameLatitude && isSameLongitude;
    }
    return isSamelocation;
  }

  private String getFormattedString(final double value) {
    // Uses the default locale, which may use a comma as separator, but both sides of the
    // comparison are formatted the same way.
    return String.format(Locale.getDefault(), "%.04f", value);
  }

  private void updateDistanceText(final LatLng lastLocation) {
    // Needs an ongoing step and the ticker's distance view; otherwise nothing is shown.
    if (ongoingStep != null && distanceText != null) {
      double remainingDistance =
          SphericalUtil.computeDistanceBetween(lastLocation, ongoingStep.getEndLocation().getCoordination());

      // Imperial units are used when either the configuration or the resource flag asks for them.
      if (appConfigurationManager.isDistanceTextInMilesEnabled()
          || getResources().getBoolean(R.bool.enable_distance_text_in_miles)) {
        //convert to feet
        double remainingDistanceInFeet = remainingDistance * 3.28084;
        displayDistanceTextInFoots(remainingDistanceInFeet);
      } else {
        displayDistanceTextInMeters(remainingDistance);
      }
    }
  }

  private void displayDistanceTextInMeters(final double remainingDistance) {
    String distanceText;

    // For example, 1500 m shows "1.5" with the kilometre unit, 2000 m shows "2", and 850 m shows
    // "850" with the metre unit.
    if (shouldDisplayKilometers(remainingDistance)) {
      String remainingDistanceText = new DecimalFormat("####.#").format(
          remainingDistance / DISPLAY_METER_UNIT_DISTANCE_VALUE);
      FileLog.d(TAG, "updateDistanceText remainingDistance in km(s) :" + remainingDistanceText);
      // The format resource takes the number text and the unit text.
      distanceText = String.format(getResources().getString(R.string.next_step_distance_text),
          remainingDistanceText,
          getResources().getString(R.string.distance_unit_km));
    } else {
      String remainingDistanceText =
          new DecimalFormat("####").format(remainingDistance);
      FileLog.d(TAG, "updateDistanceText remainingDistance in meter(s) :" + remainingDistanceText);
      distanceText = String.format(getResources().getString(R.string.next_step_distance_text),
          remainingDistanceText,
          getResources().getString(R.string.distance_unit_meter));
    }

    this.distanceText.setText(distanceText);
  }

  private boolean shouldDisplayKilometers(final double remainingDistance) {
    return remainingDistance >= DISPLAY_METER_UNIT_DISTANCE_VALUE;
  }

  private void displayDistanceTextInFoots(final double remainingDistance) {
    String distanceText;

    // For example, 2788.7 ft is about 0.53 miles and shows "0.5"; 656.2 ft stays in feet and shows
    // "656".
    if (shouldDisplayMiles(remainingDistance)) {
      // feet to miles
      String remainingDistanceText = new DecimalFormat("####.#").format(
          remainingDistance / 5280.0);
      FileLog.d(TAG, "updateDistanceText remainingDistance in km(s) :" + remainingDistanceText);
      distanceText = String.format(getResources().getString(R.string.next_step_distance_text),
          remainingDistanceText,
          getResources().getString(R.string.distance_unit_miles));
    } else {
      String remainingDistanceText =
          new DecimalFormat("####").format(remainingDistance);
      FileLog.d(TAG, "updateDistanceText remainingDistance in meter(s) :" + remainingDistanceText);
      distanceText = String.format(getResources().getString(R.string.next_step_distance_text),
          remainingDistanceText,
          getResources().getString(R.string.distance_unit_feet));
    }

    this.distanceText.setText(distanceText);
  }

  private boolean shouldDisplayMiles(final double remainingDistanceInFoots) {
    return remainingDistanceInFoots >= DISPLAY_FEET_UNIT_DISTANCE_VALUE;
  }

  public void checkUserLocationWithDirectionLineAndShowMessage(LatLng currentLatLng) {

    // Runs only while a route is drawn and no off-route popup is pending.
    if (isPolylineAvailable() && !isDeviateActionTaken) {
      // Uses geodesic segments with an 80 m tolerance; being on the route within that distance
      // means no popup.
      boolean isLocationFromPolylineGreatherThenSpecifiedLimit = PolyUtil.isLocationOnPath(
          currentLatLng, polylinePoints, true, POLYLINE_NEAREST_POINT_DEVIATION_DISTANCE);

      if (!isLocationFromPolylineGreatherThenSpecifiedLimit) {
        FileLog.d(TAG,
            "Location from polyline is greater than specified limit show pop-up");
        // Set before the popup opens, so later updates do not stack more dialogs.
        isDeviateActionTaken = true;
        displayChoicePopup(getResources().getString(R.string.message_deviate_from_direction));
      } else {
        isDeviateActionTaken = false;
        FileLog.d(TAG,
            "Location from polyline is not greater than specified limit, don't show pop-up");
      }
    }
  }

  /**
   * Tolerance in metres for the off-route test in
   * checkUserLocationWithDirectionLineAndShowMessage.
   */
  private static final int POLYLINE_NEAREST_POINT_DEVIATION_DISTANCE = 80; // in meters

  @Override public void onGeofenceReached(int roomPos) {
    // The position must index mRoomMarkers, which follows tourStops order.
    if (!mRoomMarkers.isEmpty() && (mRoomMarkers.size() > roomPos)
        && mRoomMarkers.get(roomPos) != null) {
      // Preview is switched off in the stored state before the stop opens automatically.
      updatePreviewButtonState(false);
      FileLog.d(TAG, "onGeofenceReached called for position=" + roomPos);
      // Passes false, so the set-match and play-count checks apply.
      navigateToMarkerItemStop(mRoomMarkers.get(roomPos), false);
    } else {
      FileLog.v(TAG, " onGeofenceReached for MapView Fragment but mRoomMarkers is null");
    }
  }

  public void onGoToLocation(final Location location) {
    // The camera follows only until the user touches the map.
    if (!mMapClicked) {
      updateCamera(location);
    } else {
      FileLog.d(TAG,
          "Location changed but not animating camera with as map is clicked by user");
    }
  }

  @Override public void onConnectionFailed(final ConnectionResult connectionResult) {
    FileLog.v(TAG, "onConnectionFailed " + connectionResult.toString());
  }

  @Override public void onConnected(final Bundle bundle) {
    FileLog.i(TAG, "onConnected");
  }

  @Override public void onConnectionSuspended(final int i) {
    FileLog.i(TAG, "onConnectionSuspended");
  }

  private void loadKmlFile(String kmlPath, int newZIndex) {
    // Any exception from opening or parsing the KML file is logged, and the map is left without
    // that layer.
    FileInputStream fileinputStream = null;
    try {
      File file = new File(kmlPath);
      fileinputStream = new FileInputStream(file);
      KmlLayer kmlLayer =
          new KmlLayer(mMap, fileinputStream, getContext());
      kmlLayer.addLayerToMap();
    } catch (Exception exception) {
      Log.d(TAG, exception.toString());
    } finally {
      // The stream is closed in finally whether or not parsing succeeded.
      try {
        if (fileinputStream != null) {
          fileinputStream.close();
        }
      } catch (IOException e) {
        Log.d(TAG, e.toString());
      }
    }
  }

  @Override public void onCrossPointReached(final int crossPointPosition) {
    FileLog.d(TAG, "onCrossPointReached called for position " + crossPointPosition);
    // Only emptiness is tested, so the tracker's position must be a valid index into the marker
    // list.
    if (!mCrossPointMarkers.isEmpty()) {
      // The list is only checked for emptiness, not for size, so the position must be valid for
      // mCrossPointMarkers.
      Marker crossPointMarker = mCrossPointMarkers.get(crossPointPosition);
      if (crossPointMarker != null) {
        handleCrossPointMarkerPosition(crossPointMarker.getTitle());
      } else {
        FileLog.v(TAG, " onCrossPointReached for MapView Fragment but mCrossPointMarkers is null");
      }
    }
  }

  class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    /**
     * Both views are inflated once, when the adapter is built from mActivity in initMap, and are
     * reused for every marker.
     */
    private final View mWindow;
    private final View mContents;

    CustomInfoWindowAdapter() {
      mWindow = mActivity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
      mContents = mActivity.getLayoutInflater().inflate(R.layout.custom_info_contents, null);
    }

    @Override public View getInfoWindow(Marker marker) {
      // For titled markers the full window view is returned, so the map does not ask
      // getInfoContents; untitled markers get the default window.
      if (marker.getTitle() != null) {
        render(marker, mWindow);
        return mWindow;
      }
      return null;
    }

    @Override public View getInfoContents(Marker marker) {
      if (marker.getTitle() != null) {
        render(marker, mContents);
        return mContents;
      }
      return null;
    }

    private void render(Marker marker, View view) {
      String title = marker.getTitle();

      TextView titleUi = ((TextView) view.findViewById(R.id.title));
      TextView snippet = ((TextView) view.findViewById(R.id.snippet));

      ImageView badge = ((ImageView) view.findViewById(R.id.badge));
      LinearLayout infoWindow = ((LinearLayout) view.findViewById(R.id.info_window_id));
      LinearLayout infoContent = ((LinearLayout) view.findViewById(R.id.info_content_id));
      // Titles beginning with "x" are treated as cross points; room titles start with the stop
      // number, so they take this branch only when that number begins with "x".
      boolean isMarkerTitleForCrossPoint =
          title == null || title.startsWith(DEFAULT_CROSS_POINT_TITLE_PLACEHOLDER);
      //update content
      if (!isMarkerTitleForCrossPoint) {
        if (infoContent != null)
          infoContent.setVisibility(View.VISIBLE);

        if (infoWindow != null)
          infoWindow.setVisibility(View.VISIBLE);

        // Clears any badge image left from an earlier marker, since the view is reused.
        badge.setImageResource(0);

        SpannableString titleText = new SpannableString(title);
        // Title and snippet are coloured red over their whole length.
        titleText.setSpan(new ForegroundColorSpan(Color.RED), 0, title.length(), 0);

        titleUi.setText(titleText);

        String snippetText = marker.getSnippet();
        if (snippetText != null) {
          SpannableString snippetUi = new SpannableString(snippetText);
          snippetUi.setSpan(new ForegroundColorSpan(Color.RED), 0, snippetText.length(), 0);

          snippet.setText(snippetUi);
        } else {
          snippet.setText("");
        }
      } else {
        // Cross points show only the stripped set value, with the info layouts hidden.
        String updatedText =
            !TextUtils.isEmpty(title) ? removePlaceholderToCrossPointTitle(title) : null;
        titleUi.setText(updatedText);
        snippet.setText("");
        if (infoContent != null)
          infoContent.setVisibility(View.GONE);
        if (infoWindow != null)
          infoWindow.setVisibility(View.GONE);
      }
    }
  }

  /**
   * set weather map clicked or not
   *
   * @param toSet weather map clicked or not
   */
  private void setIgnoreMapClick(final boolean toSet) {
    // The host is TourMapActivity or FloorMapActivity.
    if (mActivity instanceof TourMapActivity) {
      ((TourMapActivity) mActivity).setIgnoreMapClick(toSet);
    } else {
      ((FloorMapActivity) mActivity).setIgnoreMapClick(toSet);
    }
  }

  private boolean getIgnoreMapClick() {
    // Any host that is not TourMapActivity is cast to FloorMapActivity.
    if (mActivity instanceof TourMapActivity) {
      return ((TourMapActivity) mActivity).getIgnoreMapClick();
    } else {
      return ((FloorMapActivity) mActivity).getIgnoreMapClick();
    }
  }

  /**
   * it should calculate 1 Mile Zoom Level based on display matrix
   *
   * @param displayMetrics display matrix - pass NULL to get the default zoom level
   * @return 1 Mile Zoom level
   */
  private int getOneMileZoomLevel(DisplayMetrics displayMetrics) {

    // A null metrics value gives DEFAULT_ZOOM_LEVEL.
    if (displayMetrics == null) {
      return DEFAULT_ZOOM_LEVEL;
    }

    double mMapMeterPerPix = 156542.984375;
    int mMap1MileZoomLevel = 1;
    int minimumMileDistanceInMeter = 2000;
    int currentDisplayBreadthX = displayMetrics.widthPixels;

    // Halves the metres-per-pixel value and counts a level until the screen width covers at most
    // 2000 m. For 1080 pixels: 1080 × 2.389 = 2580 > 2000 at level 17, then 1080 × 1.194 = 1290 at
    // level 18, which is returned; a 720-pixel screen gives 17.
    while (currentDisplayBreadthX * mMapMeterPerPix > minimumMileDistanceInMeter) {
      mMapMeterPerPix = mMapMeterPerPix / 2;
      mMap1MileZoomLevel += 1;
    }
    return mMap1MileZoomLevel;
  }

  /**
   * update to preview mode (updating map bounds)
   */
  private void updateToPreviewMode() {
    // Fits the camera to the bounds of all stops; with no stops the camera stays where it is.
    FileLog.d(TAG, "updateToPreviewMode called");
    if (tourStops != null && !tourStops.isEmpty()) {

      // Starts as the stop count and is used as pixel padding only in the fallback branch.
      int padding = tourStops.size();
      LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();

      for (int position = 0; position < tourStops.size(); position++) {
        TourStop tourStop = tourStops.get(position);

        FileLog.d(TAG, "Add lat long bounds for room :" + tourStop.getNumber());
        boundBuilder.include(new LatLng(Double.parseDouble(tourStop.getLatitude()),
            Double.parseDouble(tourStop.getLongitude())));
      }

      if (mMapFragment != null && mMapFragment.getView() != null) {
        int width = mMapFragment.getView().getWidth();
        int height = mMapFragment.getView().getHeight();

        FileLog.d(TAG, "updateToPreviewMode with width :" + width + " & height: " + height);

        // Before layout the map view can report zero size, so the display size is used instead.
        if (width == 0 || height == 0) {
          width = getResources().getDisplayMetrics().widthPixels;
          height = getResources().getDisplayMetrics().heightPixels;

          FileLog.d(TAG, "updateToPreviewMode with width :" + width + " & height: " + height
              + " From display matrix");
        }

        // Padding is 12% of the width; for example, 1080 pixels give 129.
        padding = (int) (width * 0.12);
        FileLog.d(TAG, "updateToPreviewMode with padding : " + padding);

        CameraUpdate updateFactory =
            CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), width, height, padding);

        FileLog.d(TAG, "updateToPreviewMode with cameraUpdate : " + updateFactory.toString());
        mMap.moveCamera(updateFactory);
        mMap.animateCamera(updateFactory);
      } else {
        FileLog.d(TAG, "updateToPreviewMode with null map fragment or it's view");
        // Without the map view, bounds are fitted with only the stop count as padding, for example
        // 6 pixels for six stops.
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), padding));
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), padding));
      }
    } else {
      FileLog.d(TAG, "updateToPreviewMode returning tourRooms null or empty");
    }
  }

  /**
   * update preview button state
   *
   * @param enabled preview button state
   */
  private void updatePreviewButtonState(final boolean enabled) {
    // Persisted under "preview_toggle", so later fragments and getPreviewButtonState read it;
    // nothing is stored when injection did not happen.
    if (sharedPreferencesManager != null) {
      sharedPreferencesManager.putBoolean("preview_toggle", enabled);
      sharedPreferencesManager.apply();
      sharedPreferencesManager.commit();
    }
  }

  /**
   * get preview button state
   *
   * @return preview button state
   */
  private boolean getPreviewButtonState() {
    // When nothing is stored, the resource decides whether the map first opens in preview.
    boolean defaultScreen = getResources().getBoolean(R.bool.land_on_preview_map_for_first_time);

    // if preference available, return the preview state stored in preference.
    if (sharedPreferencesManager != null) {
      return sharedPreferencesManager.getBoolean("preview_toggle",
          defaultScreen);
    }
    return defaultScreen;
  }

  /**
   * Initialize preview UI
   */
  private void initPreviewUI() {
    // setChecked triggers the toggle listener only when the state actually changes, so when the
    // button already has the wanted state the mode method is called directly. For example, wanting
    // preview while unchecked calls setChecked(true), and the listener opens preview.
    if (mExtraToggleButton != null) {
      mExtraToggleButton.setVisibility(View.VISIBLE);

      if (getPreviewButtonState()) {

        FileLog.d(TAG, "initPreviewUI for previewMode");

        if (!mExtraToggleButton.isChecked()) {
          mExtraToggleButton.setChecked(true);
        } else {
          openPreviewMode();
        }
      } else {
        FileLog.d(TAG, "initPreviewUI for openMyLocationMode");

        if (!mExtraToggleButton.isChecked()) {
          openMyLocationMode();
        } else {
          mExtraToggleButton.setChecked(false);
        }
      }
    }
  }

  /**
   * Show buy tour popup
   */
  private void showBuyTourPopup() {
    // Shown only while attached; its OK button returns "extra_tour_buy_command" true to the host
    // and finishes it.
    if (isAdded() && mActivity != null) {
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);

      alertDialogBuilder.setMessage(getString(R.string.buy_tour_message));
      alertDialogBuilder.setNeutralButton(getString(R.string.popup_button_ok),
          (dialogInterface, which) -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("extra_tour_buy_command", true);
            mActivity.setResult(Activity.RESULT_OK, returnIntent);
            mActivity.finish();
          });
      Log.d(TAG, "Showing alert dialog: " + getString(R.string.buy_tour_message));

      AlertDialog alertDialog = alertDialogBuilder.create();
      alertDialog.show();
    }
  }

  private void addOfflineTilesOverlay() {

    //check for network availability before raising offline overlay
    if (!isNetworkAvailable() || getResources().getBoolean(R.bool.enable_custom_maps_feature)) {
      // clear original Map for offline as we want to have offline maps only here
      mMap.setMapType(GoogleMap.MAP_TYPE_NONE);

      File contentFolder = new File(contentPath);
      // The same resource value limits both the tile provider and the map's maximum zoom.
      int maxMapZoom =
          getResources().getInteger(R.integer.max_zoom_level_supported_for_offline_mode);
      CustomMapTileProvider customMapTileProvider =
          new CustomMapTileProvider(contentFolder, maxMapZoom);

      mMap.addTileOverlay(new TileOverlayOptions().tileProvider(customMapTileProvider)
          .zIndex(1)
          .visible(true));

      // set map max and min zoom
      mMap.setMinZoomPreference(0);
      mMap.setMaxZoomPreference(maxMapZoom);

      // set the camera onto the initial position
      if (tourStops != null && !tourStops.isEmpty()) {
        TourStop firstTourStop = tourStops.get(0);
        // Starts on the first stop at the one-mile zoom; initPreviewUI below may move the camera
        // again.
        updateToDefaultCamera(new LatLng(Double.parseDouble(firstTourStop.getLatitude()),
            Double.parseDouble(firstTourStop.getLongitude())));
      }
      initPreviewUI();
    }
  }

  private boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
    // No connectivity service is treated as offline.
    if (connectivityManager == null) {
      return false;
    }
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  //region add marker direction related stuff

  /**
   * Manage direction ticker(top part of map for navigation mode) visibility
   *
   * @param visibility visibility (view.Visibility.VISIBLE / View.GONE)
   */
  private void manageDirectionTickerVisibility(final int visibility) {
    // Does nothing without the ticker view or with turn-by-turn off.
    if (directionTicker == null || !isTurnByTurnNavigationEnabled()) {
      return;
    }
    directionTicker.setVisibility(visibility);

    // Route lines are shown and hidden together with the ticker, so a route stays hidden in
    // preview.
    if (isPolylineAvailable()) {
      for (Polyline polyline : polylinePaths) {
        polyline.setVisible(visibility == View.VISIBLE);
      }
    }
  }

  /**
   * Manage visibility of start navigation button
   *
   * @param visibility visibility should we allow to show navigation
   */
  private void manageStartNavigationVisibility(final boolean visibility) {
    if (startNavigation == null) {
      return;
    }
    // The button shows only when asked to, no cached direction response exists, and no routing
    // start is pending.
    boolean shouldShow = visibility && !mapPresentable.isDirectionJsonPresent() && !openNavigationMode;
    int viewVisibility = shouldShow ? View.VISIBLE : View.GONE;
    startNavigation.setVisibility(viewVisibility);
    // The click handler is attached only when showing is requested and turn-by-turn is on.
    if (visibility && isTurnByTurnNavigationEnabled()) {
      startNavigation.setOnClickListener(view -> onStartNavigationClick());
    } else {
      startNavigation.setVisibility(viewVisibility);
    }
  }

  private void onStartNavigationClick() {
    // Within 500 m of the first stop the full route starts from the current location; otherwise
    // the popup offers to start anyway or to choose a stop.
    if(isStartTourLocation()){
      mapPresentable.startCompleteDirectionMode(getCurrentLocationLatLag());
    } else {
      displayChoicePopup(getResources().getString(R.string.message_start_direction));
    }
  }

  @Nullable private LatLng getCurrentLocationLatLag() {
    // Prefers the last update this fragment accepted and falls back to the tracker's last known
    // location; returns null when neither exists.
    Location location = mCurrentLocation != null ? mCurrentLocation : tourGeofenceTracker.getLastKnownLocation();
    LatLng currentLatLng = null;
    if (location != null) {
      currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    } else {
      FileLog.d(TAG, "getCurrentLocationLatLag returning null");
    }

    return currentLatLng;
  }

  private void openNavigationModeTillChosenStop() {
    FileLog.d(TAG, "openNavigationMode");

    // mRoomIndex must be a valid index into tourStops when the list is present.
    TourStop selectedTourStop =
        tourStops != null ? tourStops.get(mRoomIndex) : null;
    LatLng currentLocation = getCurrentLocationLatLag();

    if (selectedTourStop != null && currentLocation != null) {
      // Location.convert parses the stored coordinate strings into degrees.
      LatLng destinationLatLng = new LatLng(Location.convert(selectedTourStop.getLatitude()),
          Location.convert(selectedTourStop.getLongitude()));
      mapPresentable.startDirectionModeTillStop(tourStops, currentLocation, destinationLatLng);
      openNavigationMode = false;
    } else {
      // Without a location the request stays set, so manageNavigationModeFlag retries on a later
      // location update.
      openNavigationMode = true;
      FileLog.d(TAG, "can't open openNavigationMode as current location is null");
    }
  }

  private boolean isStartTourLocation() {
    boolean isCurrentLocaInDestination = false;

    LatLng currentLoc = getCurrentLocationLatLag();
    if (currentLoc != null && tourStops != null && !tourStops.isEmpty()){
      TourStop firstTourStop = tourStops.get(0);

      // distanceBetween writes the distance in metres to element 0; the two extra elements receive
      // the initial and final bearings.
      float[] distanceResultInMeters = new float[3];
      Location.distanceBetween(currentLoc.latitude, currentLoc.longitude,
              Location.convert(firstTourStop.getLatitude()),
              Location.convert(firstTourStop.getLongitude()),
              distanceResultInMeters);
      FileLog.d(TAG, "isStartTourLocation with distanceResultInMeters :"
          + distanceResultInMeters[0]);

      //Check if current location is at a range where tour could start.
      if(distanceResultInMeters[0] <= START_TOUR_DISTANCE_OFFSET){
        isCurrentLocaInDestination = true;
      }
    }

    return isCurrentLocaInDestination;
  }

  private void displayChoicePopup(final String message) {
    final ViewGroup nullParent = null;
    ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mActivity)
        .inflate(R.layout.layout_warning_dialog_fragment, nullParent);

    // Buttons and texts are looked up in the warning dialog layout, and any that are missing are
    // skipped.
    TextView primaryButton = viewGroup.findViewById(R.id.button3);
    TextView secondryButton = viewGroup.findViewById(R.id.button2);
    TextView headerText = viewGroup.findViewById(R.id.alertTitle);
    TextView messageTextView = viewGroup.findViewById(R.id.message);

    if (primaryButton != null) {
      primaryButton.setText(getResources().getString(R.string.button_start_tour));
      TypefaceUtils.setTypeFace(primaryButton, 0);
    }

    if (secondryButton != null) {
      secondryButton.setText(getResources().getString(R.string.button_choose_stop));
      TypefaceUtils.setTypeFace(secondryButton, 0);
    }

    if (messageTextView != null) {
      messageTextView.setText(message);
      TypefaceUtils.setTypeFace(messageTextView, 0);
    }
    TypefaceUtils.setTypeFace(headerText, 0);

    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
    dialogBuilder.setView(viewGroup);
    AlertDialog choiceDialog = dialogBuilder.create();
    // Removes the dialog's own title bar, since the layout carries a header.
    choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    if (primaryButton != null) {
      // The primary button starts the full tour route from the current location, and does nothing
      // when no location is known.
      primaryButton.setOnClickListener(view -> {
        choiceDialog.dismiss();
        LatLng location = getCurrentLocationLatLag();
        if (location != null) {
          mapPresentable.startCompleteDirectionMode(location);
        }
      });
    }

    if (secondryButton != null) {
      // Choosing a stop is offered only by a TourMapActivity host; other hosts just close the
      // dialog.
      secondryButton.setOnClickListener(view -> {
        choiceDialog.dismiss();
        if (mActivity != null && mActivity instanceof TourMapActivity) {
          ((TourMapActivity) mActivity).openChooseStopScreen();
        }
      });
    }

    // Cancelling re-enables the off-route popup; closing through the buttons does not call this
    // listener, and the flag is then reset when the direction request ends.
    choiceDialog.setOnCancelListener(dialog -> {
      isDeviateActionTaken = false;
    });
    choiceDialog.show();
  }
  //endregion

  //region handle MapViewable interface methods
  @Override public void onDirectionRequestInitiated() {
    // Shows the progress dialog while the presenter fetches directions.
    showProgress(true);
  }

  @Override public void onDirectionRequestComplete() {
    showProgress(false);
  }

  @Override public void onDirectionRequestFailed() {
    showProgress(false);
    // A failed request re-enables the off-route popup and tells the user no route was found.
    isDeviateActionTaken = false;
    Toast.makeText(mActivity,
        getResources().getString(R.string.message_not_able_to_find_direction), Toast.LENGTH_LONG)
        .show();
  }

  @Override public void onDirectionSuccess(final List<Step> stepList) {
    // The tracker's ongoing step, when present, lets the ticker resume mid-route instead of at the
    // first step.
    Step startingStep = tourGeofenceTracker != null ? tourGeofenceTracker.getOngoingStep() : null;
    if (!stepList.isEmpty()) {
      Log.d(TAG, "onDirectionSuccess with steps count " + stepList.size());
      addDirectionPolylineToMap(stepList, startingStep);
      // The ticker appears only outside preview; in preview the route is drawn but hidden with it.
      manageDirectionTickerVisibility(getPreviewButtonState() ? View.GONE : View.VISIBLE);
    }
    isDeviateActionTaken = false;
    showProgress(false);
  }

  private void addDirectionPolylineToMap(final List<Step> stepList, Step startingStep) {
    // Works on a new list, so the caller's list is not the one handed to the tracker.
    List<Step> directionList = new ArrayList<>(stepList);
    manageStartNavigationVisibility(false);
    // The old route, its points and the monitored steps are cleared before the new route is drawn.
    clearDirectionPolyline();
    polylinePaths = new ArrayList<>();
    polylinePoints = new ArrayList<>();
    // Route lines are built 8 wide in green and yellow; every line's points are gathered for the
    // off-route test.
    for (PolylineOptions polylineOption : DirectionConverter.createTransitPolyline(mActivity,
        directionList, 8, Color.GREEN, 8, Color.YELLOW)) {
      Polyline polyline = mMap.addPolyline(polylineOption);
      polylinePaths.add(polyline);
      polylinePoints.addAll(polyline.getPoints());
    }
    // The tracker monitors these steps and reports each new one through onStepStarted.
    setStepsGeofence(directionList);
    updateDirectionTickerForStepStart(
        startingStep == null ? (!directionList.isEmpty() ? directionList.get(0) : null)
            : startingStep);
  }

  private void setStepsGeofence(final List<Step> stepList) {
    if (tourGeofenceTracker != null) {
      tourGeofenceTracker.setStepsToMonitor(stepList);
    }
  }

  private boolean isPolylineAvailable() {
    // True only while a drawn route exists; clearDirectionPolyline empties the list.
    return polylinePaths != null && !polylinePaths.isEmpty();
  }

  private void clearDirectionPolyline() {
    // Removes each line from the map, then clears the points, which stay null until the next
    // route, and the tracker's steps.
    if (polylinePaths != null) {
      for (Polyline polyline : polylinePaths) {
        polyline.remove();
      }
      polylinePaths.clear();
    }

    if (polylinePoints != null) {
      polylinePoints.clear();
      polylinePoints = null;
    }

    if (tourGeofenceTracker != null) {
      tourGeofenceTracker.clearStepsToMonitor();
    }
  }

  private void showProgress(final boolean show) {
    // The same call shows or hides the dialog according to show, and this fragment handles its
    // cancel.
    String progressMessage = getResources().getString(R.string.please_wait_finding_direction);
    dialogFactory.showProgressDialog(progressMessage, show, mActivity, this);
  }

  @Override public void onCancel(final DialogInterface dialogInterface) {
    // Cancelling the progress dialog only closes it; the direction request is not stopped here.
    dialogInterface.dismiss();
  }
  //endregion

  //region GeofenceTrackerListener implementation
  @Override public void onStepStarted(final Step step) {
    // Compares by reference, so only a different step object updates the ticker.
    if (ongoingStep != step) {
      updateDirectionTickerForStepStart(step);
    }
  }

  private void updateDirectionTickerForStepStart(final Step step) {
    Log.d(TAG, "updateDirectionTickerForStepStart");
    if (step == null) {
      return;
    }
    // Stored before the text is built, so updateDistanceText measures to this step's end from the
    // next update on.
    ongoingStep = step;
    FileLog.d(TAG, ("Updated ongoingStep is " + ongoingStep.getHtmlInstruction()));

    String instruction;
    String maneuver;
    // handle condition when it's last step of going to destination
    if (isLastStep(step)) {
      instruction = getResources().getString(R.string.last_step_direction_guideline);
      maneuver = "straight";
    } else {
      // The step's HTML instruction is reduced to plain text.
      instruction = Html.fromHtml(step.getHtmlInstruction()).toString();
      maneuver = step.getManeuver();
    }

    updateDirectionText(instruction);
    updateDirectionArrow(maneuver);
  }

  private void updateDirectionText(final String text) {
    if (directionText == null) {
      return;
    }
    Log.d(TAG, "updateDirectionText: " + text);
    directionText.setText(text);
  }

  private void updateDirectionArrow(final String maneuver) {
    if (directionArrow == null) {
      return;
    }
    int arrowResId = mapPresentable.getDirectionArrowResId(maneuver);
    // -1 means the presenter has no arrow for this maneuver, so the previous arrow stays.
    if (arrowResId != -1) {
      Log.d(TAG, "updateDirectionArrow: " + maneuver);
      directionArrow.setImageResource(arrowResId);
    }
  }

  private boolean isLastStep(final Step step) {
    if (tourGeofenceTracker != null) {
      return tourGeofenceTracker.isLastStep(step);
    }
    return false;
  }
  //endregion

  //region init direction views if needed
  private void onStopDirection() {
    // Clears the route and deletes the cached response before re-showing the start button, which
    // stays hidden while a cached response exists.
    clearDirectionPolyline();
    mapPresentable.deleteDirectionJsonFile();
    manageDirectionTickerVisibility(View.GONE);
    manageStartNavigationVisibility(true);
  }

  private void initDirectionView(final View view) {
    // With turn-by-turn off, all direction views and the presenter stay null.
    if (view == null || !isTurnByTurnNavigationEnabled()) {
      return;
    }
    startNavigation = view.findViewById(R.id.start_navigation);
    if (startNavigation != null) {
      startNavigation.setVisibility(View.GONE);
    }
    directionTicker = view.findViewById(R.id.direction_ticker);
    directionArrow = view.findViewById(R.id.direction_icon);
    directionText = view.findViewById(R.id.direction_text);
    distanceText = view.findViewById(R.id.distance_text);
    // The stop button must exist in the layout, because it is used without a null check.
    view.findViewById(R.id.stop_direction).setOnClickListener(view1 -> onStopDirection());
    manageDirectionTickerVisibility(View.GONE);
    // The presenter reports back to this fragment through MapViewable, with the right-drive
    // setting from resources or configuration.
    mapPresentable = new MapPresenter(mActivity, this,
        new WayPointManagerImpl(mActivity),isRightDriveEnabled());
  }

  private boolean isTurnByTurnNavigationEnabled() {
    return isTurnByTurnEnabled;
  }

  private boolean isRightDriveEnabled() {
    return getResources().getBoolean(R.bool.enable_right_drive)
        || appConfigurationManager.isRightDriveEnabled();
  }
  //endregion

  //region GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMyLocationButtonClickListener are used for to find click event,
  //while for direction mode we use two radio buttons segment control view

  private void setUpSegmentControl(final View view) {
    previewLabel = appConfigurationManager.getGPSPreviewLabel();
    directionLabel = appConfigurationManager.getGPSDirectionsLabel();

    mExtraToggleButton = (ToggleButton) view.findViewById(R.id.extra_toggle_button);
    RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
    // With both labels empty, one toggle switches between the modes and the radio group is hidden.
    if (TextUtils.isEmpty(previewLabel) && TextUtils.isEmpty(directionLabel)) {
      mExtraToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          openPreviewMode();
        } else {
          openMyLocationMode();
        }
      });
      // setChecked fires the listener only on a state change; the direct openPreviewMode call
      // covers a toggle that was already checked.
      mExtraToggleButton.setChecked(true);
      openPreviewMode();
      mExtraToggleButton.setVisibility(View.VISIBLE);
      radioGroup.setVisibility(View.GONE);
    } else {
      mExtraToggleButton.setVisibility(View.GONE);
      radioGroup.setVisibility(View.VISIBLE);
      // Each button gets half of the group's weight sum, for example 1 of 2.
      final float weight = radioGroup.getWeightSum() / 2f;
      segmentViewColorCode = colorUtils.getApplicationColor();
      // Directions is added first and preview second.
      AppCompatRadioButton radio1 = createAppCompatRadioButton(directionLabel, weight);
      radioGroup.addView(radio1);
      AppCompatRadioButton radio2 = createAppCompatRadioButton(previewLabel, weight);
      radioGroup.addView(radio2);
      // Checking a button runs onCheckedChanged, which opens the matching mode.
      if (appConfigurationManager.isDefaultPreviewEnabled()) {
        radio2.setChecked(true);
      } else {
        radio1.setChecked(true);
      }
    }
  }

  /**
   * create AppCompatRadioButton according to passed parameters
   *
   * @param text button text, also used as its tag
   * @param weight layout weight
   * @return created radio button
   */
  private AppCompatRadioButton createAppCompatRadioButton(final String text, final float weight) {
    // Each button is inflated without a parent, gets width 0 with the given weight, and is tagged
    // with its label so onCheckedChanged can find its mode.
    AppCompatRadioButton radioButton = (AppCompatRadioButton) getLayoutInflater().inflate(
        R.layout.app_compat_radio_button, null);
    radioButton.setText(text);
    radioButton.setLayoutParams(
        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
    radioButton.setTag(text);
    radioButton.setOnCheckedChangeListener(this);
    return radioButton;
  }

  @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    // Also called for the button being unchecked in the group, which only gets the grey
    // background.
    String tag = (String) buttonView.getTag();
    int backgroundResId = isChecked ? R.drawable.selector_radio_button_application_background
        : R.drawable.selector_radio_button_grey_background;
    Drawable drawable = getDrawableFromResource(backgroundResId);
    if (isChecked) {
      // From Android Q the colour filter uses BlendModeColorFilter; older versions use the
      // PorterDuff overload, both with SRC_ATOP tinting.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        drawable.setColorFilter(
            new BlendModeColorFilter(segmentViewColorCode, BlendMode.SRC_ATOP));
      } else {
        drawable.setColorFilter(segmentViewColorCode, PorterDuff.Mode.SRC_ATOP);
      }
    }
    buttonView.setBackground(drawable);
    if (isChecked) {
      Log.d(TAG, "onCheckedChanged called for view with tag=" + tag);
      // Labels are matched ignoring case, with preview first; a tag matching neither label is only
      // logged.
      if (previewLabel.equalsIgnoreCase(tag)) {
        openPreviewMode();
      } else if (directionLabel.equalsIgnoreCase(tag)) {
        openMyLocationMode();
      } else {
        Log.d(TAG, "onCheckedChanged called for view with tag=" + tag
            + " where action is not handled");
      }
    } else {
      Log.d(TAG, "onCheckedChanged called for view isChecked=false");
    }
  }

  private Drawable getDrawableFromResource(final int resId) {
    // Loads the drawable with the host activity's theme.
    return ResourcesCompat.getDrawable(getResources(), resId, mActivity.getTheme());
  }
  //endregion
}
