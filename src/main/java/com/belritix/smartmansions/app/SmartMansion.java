/*
 * Holds the app-wide mansion catalogue and the ride user, and fills their tours or rides from
 * per-tour database files. onCreate must run first with the Application. It sets the file storage
 * path, opens or prepares the log, and parses the mansions.json asset into mMansions. It then
 * loads the ride user from preferences when that feature is on, starts a background task for fonts
 * and instrumentation, and may fetch help configuration. updateMansionData later walks either the
 * ride user's rides or every mansion's tours. For each, it queries stops (with their sub-stops)
 * and cross points through MansionsDataProvider and the cache mappers, and stores the resulting
 * lists on the tour or ride.
 */
package com.belritix.smartmansions.app;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.data.TTour;
import com.belritix.smartmansions.data.json.Mansions;
import com.belritix.smartmansions.data.ride.TRide;
import com.belritix.smartmansions.data.ride.TUser;
import com.belritix.smartmansions.instrumentation.GoogleAnalyticsConfiguration;
import com.belritix.smartmansions.instrumentation.GoogleAnalyticsImplementation;
import com.belritix.smartmansions.instrumentation.InstrumentationManager;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceManager;
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.substop.TourSubStop;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils;
import com.zalnenor.smartmansions.android.business.interactors.database.DataProviderTable;
import com.zalnenor.smartmansions.android.business.interactors.database.MansionsDataProvider;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.crosspoint.CrossPointCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.StopCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.SubStopCacheMapper;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.priretra.smartmansions.help.api.HelpApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Scanner;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SmartMansion {

    private static final String LOG_TAG = "SmartMansion";
    public static final String PATH_SEPERATOR = "/";
    public static final String MARKER_IMAGE_PATH = "MarkerImages";
    public static final String MANSION_DATA_ASSET = "mansions.json";
    protected static final int RESULT_ERROR = -1;
    public static final int RESULT_OK = 0;

    private TUser mUser;
    /**
     * Static so getContentStoragePath works without an instance. It stays null until onCreate has
     * run.
     */
    protected static String mContentStoragePath;

    private InstrumentationManager mInstrumentationManager;
    private Mansions mMansions;
    /**
     * False while InitTask is running and true once its onPostExecute has run on the main thread.
     */
    private boolean isAppInitialized;
    private final AssetManagerUtil assetManagerUtil;
    private final StopCacheMapper stopCacheMapper;
    private final SubStopCacheMapper subStopCacheMapper;
    private final CrossPointCacheMapper crossPointCacheMapper;
    private final DatabaseUtils databaseUtils;
    private final HelpApi helpApi;
    /**
     * Null until onCreate. Every method that reads resources, assets or preferences depends on
     * onCreate having run first.
     */
    private Application application;

    @Inject
    public SmartMansion(AssetManagerUtil assetManagerUtil, StopCacheMapper stopCacheMapper, SubStopCacheMapper subStopCacheMapper, CrossPointCacheMapper crossPointCacheMapper, DatabaseUtils databaseUtils, HelpApi helpApi) {
        this.assetManagerUtil = assetManagerUtil;
        this.stopCacheMapper = stopCacheMapper;
        this.subStopCacheMapper = subStopCacheMapper;
        this.crossPointCacheMapper = crossPointCacheMapper;
        this.databaseUtils = databaseUtils;
        this.helpApi = helpApi;
    }

    public void onCreate(Application application) {

        this.application = application;

        mContentStoragePath = application.getFilesDir().getAbsolutePath();
        // The asset helper receives the same path so that later checks, such as for the
        // MarkerImages folder, resolve against app storage.
        assetManagerUtil.setContentStoragePath(mContentStoragePath);

        if (this.application.getResources().getBoolean(R.bool.file_Debug_enable)) {
            // The log name is appended directly to the storage path, so any separator between them
            // has to come from the string resource.
            FileLog.open(mContentStoragePath + this.application.getResources().getString(R.string.log_file_name), Log.VERBOSE, 5000000, true);
        } else {
            FileLog.createDirectory(mContentStoragePath);
        }

        // The catalogue of the older flow ships in assets; tour content paths are built from the
        // storage path set above. SplashActivity loads the stops once the content is in place.
        try (Scanner scanner = new Scanner(application.getAssets().open(MANSION_DATA_ASSET), "UTF-8").useDelimiter("\\A")) {
            mMansions = new Mansions(new JSONObject(scanner.next()));
        } catch (IOException | JSONException e) {
            FileLog.e(LOG_TAG, "mansion data not loaded", e);
        }
        // Ride user data is loaded only when the ride feature flag is set in resources.
        if (application.getResources().getBoolean(R.bool.enable_ride_feature)) {
            initRideUserData();
        }

        // Runs without blocking onCreate. Callers can poll isAppInitialized to learn when fonts
        // and instrumentation are ready.
        new InitTask().execute();

        if (helpApi.isOfflineHelpFeatureEnabled()) {
            helpApi.fetchHelpConfiguration();
        }
    }

    private TourStop populateTourStopData(Cursor stopCursor, String tourPath, MansionsDataProvider dataProvider) {

        // The mapper holds whichever path was set last, so it is set again for every stop before
        // mapping the current row.
        stopCacheMapper.setTourContentPath(tourPath);
        final TourStop tourStop = stopCacheMapper.mapFromEntity(stopCursor);
        final ArrayList<TourSubStop> subStops = new ArrayList<>();
        // The substops column holds a comma-separated list of sub-stop numbers for this stop.
        final String value = databaseUtils.getStringByColumnName(stopCursor, "substops");

        final String sectionPath = tourPath + "/" + tourStop.getSectionName() + "/";
        // Example: tourPath "/files/tourA", section "East" and stop number 3 give
        // "/files/tourA/East/3/SubStops/".
        String stopPath = sectionPath + tourStop.getNumber() + "/SubStops/";
        subStopCacheMapper.setSubStopContentPath(stopPath);
        // Example: "4,5" yields ["4","5"], and each number becomes its own query below.
        String[] values = value.split(",");

        for (String stopNumber : values) {
            String selection = "stopnumber=?";
            String[] selectionArgs = {stopNumber};
            // A number that matches no rows adds nothing, and one that matches several rows adds
            // all of them, in the order the cursor returns them.
            Cursor mCursor = dataProvider.query(DataProviderTable.SubStopData.CONTENT_URI, null, selection, selectionArgs, null);
            while (mCursor != null && mCursor.moveToNext()) {
                subStops.add(subStopCacheMapper.mapFromEntity(mCursor));
            }
        }

        tourStop.setSubStops(subStops);
        FileLog.d(LOG_TAG, "Stop details created for stop :" + tourStop.getTitle());
        return tourStop;
    }

    private TourCrossPoint populateCrossPointData(Cursor crossPointCursor, String tourPath) {

        // Cross point content is resolved under the tour folder, for example "/files/tourA/".
        crossPointCacheMapper.setCrossPointContentPath(tourPath + "/");
        return crossPointCacheMapper.mapFromEntity(crossPointCursor);
    }

    ///Update Mansion data from database file
    public void updateMansionData() {
        // With the ride feature on, only the ride user's rides are filled and the mansion tours
        // are left as they are.
        if ( application.getResources().getBoolean(R.bool.enable_ride_feature)){
            updateUserData();
        }else {
            if (mMansions != null) {
                for (TMansion mansion : mMansions.getMansionMap().values()) {
                    populateMansionData(mansion);
                }
            }
        }
    }

    private void populateMansionData(final TMansion mansion) {

        FileLog.d(LOG_TAG, "populateMansionData for :" + mansion.getName() + " from database file");

        for (TTour tour : mansion.getTourMap().values()) {
            populateTourData(tour);
        }
    }

    private void populateTourData(final TTour tour) {

        final ArrayList<TourStop> tourStopList = new ArrayList<>();
        final ArrayList<TourCrossPoint> tourCrossPointList = new ArrayList<>();

        final MansionsDataProvider mansionsDataProvider
                = new MansionsDataProvider(application, tour.getContentPath() , tour.getDatabaseName());
        // Sorting by sequence ascending makes the stop list follow the tour's visiting order.
        Cursor mCursor = mansionsDataProvider.query(DataProviderTable.StopData.CONTENT_URI, null, null, null, "sequence ASC");

        while (mCursor != null && mCursor.moveToNext()) {
            tourStopList.add(populateTourStopData(mCursor, tour.getContentPath(), mansionsDataProvider));
        }

        // The ongoing-set state is reset before the new stop list replaces the old one.
        tour.resetOngoingSetValue();
        tour.setStopList(tourStopList);
        String googleMapPath = tour.getContentPath().concat(PATH_SEPERATOR).concat(MARKER_IMAGE_PATH);
        // The map is turned on only when a MarkerImages folder exists under the tour's content
        // path, for example "/files/tourA/MarkerImages".
        boolean isGoogleMapEnabled = assetManagerUtil != null && assetManagerUtil.exists(googleMapPath);
        tour.setGoogleMapEnabled(isGoogleMapEnabled);

        // An empty sort order leaves the cross points in the order the provider returns them.
        Cursor crosspointCursor = mansionsDataProvider.query(DataProviderTable.CrossPointData.CONTENT_URI, null, null, null, "");

        while (crosspointCursor != null && crosspointCursor.moveToNext()) {
            tourCrossPointList.add(populateCrossPointData(crosspointCursor, tour.getContentPath()));
        }

        tour.setCrossPointList(tourCrossPointList);
        // The database is closed only after both cursors have been fully read.
        mansionsDataProvider.closeDatabase();

        //Lets cleanup resources
        if (mCursor != null) mCursor.close();
        if (crosspointCursor != null) crosspointCursor.close();

    }

    public static String getContentStoragePath() {
        return mContentStoragePath;
    }

    public TMansion getMansion(final String mansionName) {

    	FileLog.d(LOG_TAG, "getMansion for id :" + mansionName);

    	if(mMansions == null) {
    		return null;
    	}

    	// Returns null both when the catalogue failed to load and when find has no match.
    	return mMansions.find(mansionName);
    }

    public ArrayList<TMansion> getMansionArray() {

    	FileLog.d(LOG_TAG, "getMansion Array");

    	if(mMansions == null) {
    		return new ArrayList<>();
    	}

    	// Returns a fresh list, so adding or removing entries does not change the catalogue map.
    	// The mansion objects themselves are shared.
    	return new ArrayList<>(mMansions.getMansionMap().values());
    }

    /**
     * Gets array of tours from application data.
     * @return array of tours held in application data
     */
    public ArrayList<TTour> getApplicationTours() {
        FileLog.d(LOG_TAG, "getApplicationTours");
        final ArrayList<TTour> tours = new ArrayList<>();

        if (mMansions == null) {
            return tours;
        }

        // Flattens the tours of every mansion into one list and skips mansions whose tour list is
        // null.
        for (final TMansion mansion : mMansions.getMansionMap().values()) {
            if (mansion.getTourList() != null) {
                tours.addAll(mansion.getTourList());
            }
        }

        return tours;
    }

    public TTour getMansionTour(final String mansionName, final String tourName) {

    	FileLog.d(LOG_TAG, "getMansionTour " + mansionName + " tourName " + tourName);

    	if(mMansions == null) {
    		return null;
    	}

        // Looks the mansion up directly by map key. Either an unknown mansion or an unknown tour
        // name gives null.
        final TMansion mansion = mMansions.getMansionMap().get(mansionName);

        if (mansion != null) {
            return mansion.getTourByName(tourName);
        }

        return null;
    }

	public Mansions getMansions() {
		return mMansions;
	}

    public boolean isAppInitialized() {
        return isAppInitialized;
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker
     * thread, so the flag changes only on the main thread.
     */
    public class InitTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            isAppInitialized = false;
        }

        @Override
        protected Object doInBackground(Object[] params) {

            // Font loading and instrumentation setup are kept here, off the main thread.
            TypefaceManager.initialize(application, R.xml.fonts);
            initInstrumentation();
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            isAppInitialized = true;
        }
    }

    private void initInstrumentation() {

        mInstrumentationManager = new InstrumentationManager(application);

        final String trackerId = application.getResources().getString(R.string.google_analytics_tracker_id);

        // With an empty tracker id, the manager still exists but is never configured or
        // initialised, so getInstrumentationManager never returns null after this runs.
        if (!TextUtils.isEmpty(trackerId)) {

            GoogleAnalyticsImplementation instrumentationHandler = new GoogleAnalyticsImplementation();
            mInstrumentationManager.configure(instrumentationHandler);
            final GoogleAnalyticsConfiguration configuration = new GoogleAnalyticsConfiguration(application, trackerId);
            mInstrumentationManager.initialise(configuration, application);

        } else {

            Log.d(LOG_TAG, "tracker key is not set");
        }
    }

    public InstrumentationManager getInstrumentationManager() {
        return mInstrumentationManager;
    }

    /**
     * Sets ride user that was authenticated
     * @param user
     */
    public void setUser(final TUser user) {
        mUser = user;
    }

    /**
     * Gets ride user
     * @return ride user
     */
    public TUser getUser() {
        FileLog.d(LOG_TAG, "getUser called");
        return mUser;
    }

    ///Reads the stored tour data from preference when aws authentication is disabled
    private void initRideUserData() {

        FileLog.d(LOG_TAG, "initRideUserData :");
        // With AWS authentication enabled, nothing is read here and mUser stays unset until
        // setUser is called.
        if (!application.getResources().getBoolean(R.bool.enable_aws_authentication)) {
            //Load the tour data json data stored in preference
            try {
                String jsonData = loadTourDataFromPrefs();
                // A missing or empty preference gives an empty TUser. Otherwise the JSON is parsed
                // and the rides are filled from their databases straight away.
                if (TextUtils.isEmpty(jsonData)) {
                    mUser = new TUser();
                } else {
                    mUser = new TUser(new JSONObject(loadTourDataFromPrefs()));
                    updateUserData();
                }
            } catch (JSONException e) {
                // On malformed JSON only a log line is written, and mUser keeps its previous
                // value, which is null on first start.
                FileLog.d(LOG_TAG, "JSON Exception while loading tour data json");
            }
        }
    }

    ///Get the stored tour data information from preference
    private String loadTourDataFromPrefs() {
        FileLog.d(LOG_TAG, "load tour data saved in preferences ");

        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(application, "smartmantionsprefsfile");
        // Reads key tour_data from the smartmantionsprefsfile preferences with a null default, so
        // a missing key takes the empty-user branch.
        return sharedPreferencesManager.getString("tour_data",null);
    }

    ///Update User data from database file
    public void updateUserData() {

        // mUser must already be set, by initRideUserData or setUser, before this is called.
        FileLog.d(LOG_TAG, "updateUserData for :" + mUser.getPasscode() + " from database file");
        Collection<TRide> ridesCollection = null;

        if (mUser.getTourMap() != null) {
            ridesCollection = mUser.getTourMap().values();
        }

        // A user without a tour map has no rides, so nothing is filled.
        if (ridesCollection == null)
            return;

        for (TRide tRide : ridesCollection) {
            populateRideData(tRide);
        }
    }


    /**
     * Follows the same steps as populateTourData, but it stores the stop list before resetting the
     * ongoing-set state and checks for marker images before closing the database.
     */
    private void populateRideData(final TRide ride) {

        final ArrayList<TourStop> tourStopList = new ArrayList<>();
        final ArrayList<TourCrossPoint> tourCrossPointList = new ArrayList<>();

        final MansionsDataProvider mansionsDataProvider
                = new MansionsDataProvider(application, ride.getContentPath(), ride.getDatabaseName());
        // As with tours, stops are read in ascending sequence order, and each stop's sub-stops are
        // loaded through the same provider.
        Cursor mCursor = mansionsDataProvider.query(DataProviderTable.StopData.CONTENT_URI, null, null, null, "sequence ASC");

        while (mCursor != null && mCursor.moveToNext()) {
            tourStopList.add(populateTourStopData(mCursor, ride.getContentPath(), mansionsDataProvider));
        }

        ride.setTourStops(tourStopList);
        ride.resetOngoingSetValue();

        Cursor crosspointCursor = mansionsDataProvider.query(DataProviderTable.CrossPointData.CONTENT_URI,
                null, null, null, "");

        while (crosspointCursor != null && crosspointCursor.moveToNext()){
            tourCrossPointList.add(populateCrossPointData(crosspointCursor, ride.getContentPath()));
        }

        ride.setCrossPointList(tourCrossPointList);

        // Check if marker images folder exists
        String googleMapPath = ride.getContentPath().concat(PATH_SEPERATOR).concat(MARKER_IMAGE_PATH);
        // Map support depends only on whether the ride's MarkerImages folder exists.
        boolean isGoogleMapEnabled = assetManagerUtil != null && assetManagerUtil.exists(googleMapPath);
        ride.setGoogleMapEnabled(isGoogleMapEnabled);
        mansionsDataProvider.closeDatabase();

        //Lets cleanup resources
        if (mCursor != null)
            mCursor.close();
        // Both cursors are closed after the database itself has been closed.
        if (crosspointCursor != null)
            crosspointCursor.close();
    }
}
