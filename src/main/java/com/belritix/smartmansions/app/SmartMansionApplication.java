/*
 * Starts and runs the app process. On creation it sets up injection, starts the tracker SDK,
 * initialises the injected SmartMansion, starts a repeating timer that uploads queued tour-stop
 * statuses, and loads stored stop-completion flags into memory. The sync task reads pending rows
 * from LocalAppDB, posts them with a Retrofit call and clears the local rows only when the reply
 * reports success. Completion flags live both in an in-memory map and in shared preferences: reads
 * prefer the map, and writes always go to preferences.
 */
package com.belritix.smartmansions.app;

import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.app.di.ApplicationComponent;
import com.belritix.smartmansions.database.LocalAppDB;
import com.belritix.smartmansions.instrumentation.InstrumentationManager;
import com.belritix.smartmansions.lambda_atg.ILambda;
import com.belritix.smartmansions.lambda_atg.LambdaClient;
import com.belritix.smartmansions.lambda_atg.models.LambdaResponse;
import com.belritix.smartmansions.musicplayer.AudioManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.kochava.tracker.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SmartMansionApplication extends MultiDexApplication {

    public static final String TAG_APP = SmartMansionApplication.class.getSimpleName();

    /**
     * Replaced by a new Timer on every startSyncTimer call.
     */
    public Timer syncTimer;
    protected abstract void initializeComponent();
    public ApplicationComponent<SmartMansionApplication> applicationComponent;
    @Inject
    protected SmartMansion smartMansion;
    @Inject
    protected SharedPreferencesManager sharedPreferencesManager;
    /**
     * Completion flags keyed by tour name plus stop title, filled from preferences at startup and
     * written back in onTerminate.
     */
    private final HashMap<String, Boolean> stopCompleteStatus = new HashMap<>();

    /**
     * Created lazily by getAudioManager and dropped by releaseAudioManager.
     */
    private AudioManager mAudioManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG_APP, "onCreate called for app");
        long startTime = System.currentTimeMillis();

        // Must come before the smartMansion call below, which would hit a null field if injection
        // had not run.
        initializeComponent();

        Tracker tracker = Tracker.getInstance();
        tracker.startWithAppGuid(this, getResources().getString(R.string.kochava_sdk_app_uuid));

        smartMansion.onCreate(this);

        Log.d("Timer Logs", "Total Time taken for Application onCreate execution :"+ (System.currentTimeMillis()-startTime)+"mili-seconds");

        // The first sync runs about 1 ms after this call, so queued statuses are sent soon after
        // launch.
        startSyncTimer();

        loadStopCompletedPreferences();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        writeStopCompletedPreferences();
    }

    public void startSyncTimer() {

        // Cancels any earlier timer so that repeated calls never leave two sync tasks running.
        stopSyncTimer();

        syncTimer = new Timer();

        TimerTask syncTask = new TimerTask() {
            // Runs on the Timer's background thread; the request is enqueued, so run returns
            // without waiting for the reply.
            public void run() {

                Log.d("Sync Logs", "Sync Called");

                ArrayList statusHistory = LocalAppDB.getTourStopStatus(getApplicationContext());

                // A null or empty history sends no request.
                if (statusHistory != null && statusHistory.size() > 0) {

                    Log.d("Sync Logs", "Syncing " + statusHistory.size() + " items");

                    String tourStopSyncUrl = getResources().getString(R.string.url_tour_stop_sync);

                    try {
                        ILambda iLambda = LambdaClient.getClient(tourStopSyncUrl).create(ILambda.class);

                        Call<LambdaResponse<Object>> tourStopSyncCall = iLambda.tourStopStatusCaptureFunc(statusHistory);

                        tourStopSyncCall.enqueue(new Callback<LambdaResponse<Object>>() {
                            @Override
                            public void onResponse(Call<LambdaResponse<Object>> call, Response<LambdaResponse<Object>> response) {
                                try {
                                    Log.d("Sync Logs", "Returned from lambda api: " + response.body().getStatus() + " | " + response.body().getMessage());
                                    // Rows are cleared only when the reply reports success; a
                                    // false status, a failure, or an exception such as a null body
                                    // leaves them queued for the next tick.
                                    if (response.body().getStatus()) {
                                        Log.d("Sync Logs", "Lambda api call successful");
                                        LocalAppDB.clearTourStopStatus(getApplicationContext());
                                    }
                                } catch (Exception ex) {
                                    Log.d("Sync Logs", "Exception while returning from lambda api: " + ex.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<LambdaResponse<Object>> call, Throwable t) {
                                Log.d("Sync Logs", "Calling lambda api failed: " + t.getMessage());
                                call.cancel();
                            }
                        });

                    } catch (Exception ex) {
                        Log.d("Sync Logs", "Exception while calling lambda api: " + ex.getMessage());
                    }

                }

            }
        };

        // For example, a setting of 30 seconds gives a 30000 ms period; zero or a negative value
        // makes Timer.schedule throw IllegalArgumentException.
        int seconds = getResources().getInteger(R.integer.sync_interval_in_seconds);
        int milliSeconds = seconds * 1000;

        syncTimer.schedule(syncTask, 1, milliSeconds);

    }

    public void stopSyncTimer() {
        if (null != syncTimer) {
            // cancel stops future runs and purge drops the cancelled tasks; a cancelled Timer
            // cannot schedule again, which is why startSyncTimer builds a new one.
            syncTimer.cancel();
            syncTimer.purge();
        }
    }

    public AudioManager getAudioManager() {
        if (null == mAudioManager) {
            mAudioManager = new AudioManager();
        }
        return mAudioManager;
    }

    public void releaseAudioManager() {
        if (null != mAudioManager) {
            mAudioManager.onDestroy();
            mAudioManager = null;
        }
    }

    public InstrumentationManager getInstrumentation() {
        return smartMansion.getInstrumentationManager();
    }

    public boolean isSplashTimeout() {
        return smartMansion.isAppInitialized();
    }

    private void loadStopCompletedPreferences() {
        try {
            // Each stored entry is cast to Boolean; a non-Boolean value throws, the catch ends the
            // loop, and entries copied before it stay in the map.
            Map<String, ?> allEntries = sharedPreferencesManager.getAllCompletionPreferences();
            for (String key : allEntries.keySet()) {
                Log.d(TAG_APP, "loadStopCompletedPreferences for key " + key);
                stopCompleteStatus.put(key, (Boolean)allEntries.get(key));
            }
        } catch (Exception ex) {
            Log.d(TAG_APP, "Exception while loadStopCompletedPreferences");
        }
    }

    private void writeStopCompletedPreferences() {
        try {
            for (String key : stopCompleteStatus.keySet()) {
                Log.d(TAG_APP, "writeStopCompletedPreferences for key " + key);
                // A null map value is written as false.
                sharedPreferencesManager.setStopCompletionPreference(key, Boolean.TRUE.equals(stopCompleteStatus.get(key)));
            }
        } catch (Exception ex) {
            Log.d(TAG_APP, "Exception while loadStopCompletedPreferences");
        }
    }

    public void setStopCompletedStatus(final String tourName, final String stopTitle, final boolean value) {
        String key = getPreferenceKeyForStop(tourName, stopTitle);
        // Keys loaded at startup are also updated in memory; every key is written through to
        // preferences.
        if (stopCompleteStatus.containsKey(key)) {
            stopCompleteStatus.put(key, value);
        }
        sharedPreferencesManager.setStopCompletionPreference(key, value);
        Log.d(TAG_APP, "setStopCompletedStatus for " + key + " with value" + value);
    }

    public boolean getStopCompletedStatus(final String tourName, final String stopTitle, final boolean defaultValue) {
        String key = getPreferenceKeyForStop(tourName, stopTitle);
        boolean result;
        // The map value wins; keys not in the map fall through to preferences, with defaultValue
        // passed along.
        if (stopCompleteStatus.containsKey(key)) {
            result = Boolean.TRUE.equals(stopCompleteStatus.get(key));
        } else {
            result = sharedPreferencesManager.getStopCompletionPreference(key, defaultValue);
        }
        Log.d(TAG_APP, "getStopCompletedStatus for " + key + " returns " + result);
        return result;
    }

    private String getPreferenceKeyForStop(final String tourName,final String stopTitle) {
        // The key is plain concatenation: tour "Main" and stop "Hall" give "MainHall", and a null
        // argument becomes the text "null".
        return String.format("%s%s", tourName, stopTitle);
    }
}
