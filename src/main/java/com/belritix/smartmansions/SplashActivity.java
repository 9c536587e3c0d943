/*
 * Holds the launch until three conditions kept in flags are met: content is ready (the embedded
 * tours are copied on first start, or there is nothing to copy), the configuration fetch has
 * ended, and the application reports itself initialised. The copy callbacks, the configuration
 * observer and the permissions result each call moveOnWhenReady. That method returns until the
 * flags hold, polls the application state every 100 ms, sends the user once to PermissionsActivity
 * if a needed permission is missing, and then starts the authentication or home screen exactly
 * once. All flag reads and writes run on the main thread.
 */
package com.belritix.smartmansions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.app.TourUnzipManager;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.PermissionHelper;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.domain.state.DataState;
import com.zalnenor.smartmansions.android.framework.presentation.AppStateEvent;
import com.zalnenor.smartmansions.android.framework.presentation.ConfigurationViewModel;
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory;
import com.priretra.smartmansions.registration.api.RegistrationApi;

import javax.inject.Inject;

/**
 * Launcher screen. It copies the embedded tours on first start, fetches the app configuration,
 * waits for the application to finish initialising, walks through the permissions not yet granted,
 * then opens the authentication screen or the home screen and finishes.
 */
public class SplashActivity extends BaseActivity implements TourUnzipManager.TourInitializationListener {

    private static final String TAG = "SplashActivity";
    private static final String PREF_FILE_NAME = "smartmantionsprefsfile";
    /**
     * Only whether an entry exists under this key is checked to tell a first start, never its
     * value.
     */
    private static final String PREF_PREVIOUS_APP_VERSION = "previous_app_version";
    /**
     * Delay between checks of isAppInitialized once content and configuration are both ready.
     */
    private static final long INIT_POLL_INTERVAL_MS = 100;

    @Inject
    protected FeatureConfiguration featureConfiguration;
    @Inject
    protected DialogFactory dialogFactory;
    @Inject
    protected RegistrationApi registration;
    @Inject
    protected ViewModelFactory viewModelFactory;
    @Inject
    protected SmartMansion smartMansion;
    @Inject
    protected TourUnzipManager tourUnzipManager;
    @Inject
    protected StartupFlowConfiguration startupFlow;

    /**
     * Bound to the main looper, so a polled check runs on the UI thread like every other caller of
     * moveOnWhenReady.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once by onContentReady, whether the tour copy succeeded, failed or was skipped.
     */
    private boolean isContentReady;
    /**
     * Set when the configuration state leaves Loading, or at once when configuration support is
     * off.
     */
    private boolean isConfigurationReady;
    /**
     * Stops the next screen from being started twice when several callers arrive after the flags
     * are set.
     */
    private boolean hasMovedOn;
    /**
     * Limits the permissions screen to a single visit; after it returns, the flow goes on whether
     * or not the permissions were granted.
     */
    private boolean hasAskedPermissions;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ((SmartMansionApplication) getApplication()).applicationComponent.injectSplashActivity(this);
        // Injection comes before super.onCreate, so every field, including the ones BaseActivity
        // receives, is set when the base class runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        FileLog.d(TAG, "onCreate");

        // Started before the tour copy so both run at the same time; the order in which they
        // finish does not matter.
        fetchAppConfiguration();

        // Only embedded content needs copying, and only while no version is stored; in every other
        // case content counts as ready at once.
        if (featureConfiguration.isAppContentEmbedded() && isFirstStart()) {
            dialogFactory.showProgressDialog(getString(R.string.please_wait_tour_initialization), true, this, null);
            // The listener is registered before the copy starts so that a quick completion still
            // reaches this activity.
            tourUnzipManager.registerTourInitializationListener(this);
            tourUnzipManager.copyAndUnzipTour();
        } else {
            onContentReady();
        }
    }

    /**
     * Nothing else sends FetchConfigEvent: the configuration is fetched here, and the screen moves
     * on once the fetch has ended either way.
     */
    private void fetchAppConfiguration() {
        if (!getResources().getBoolean(R.bool.enable_app_configuration_support)) {
            // With support off, this condition is met at once and no view model is created.
            isConfigurationReady = true;
            return;
        }
        final ConfigurationViewModel configurationViewModel =
                new ViewModelProvider(this, viewModelFactory).get(ConfigurationViewModel.class);
        configurationViewModel.getDataState().observe(this, dataState -> {
            // Success and error both end the wait, so a failed fetch never blocks the launch.
            if (!(dataState instanceof DataState.Loading)) {
                FileLog.d(TAG, "app configuration fetch ended: " + dataState);
                isConfigurationReady = true;
                moveOnWhenReady();
            }
        });
        configurationViewModel.setStateEvent(AppStateEvent.FetchConfigEvent.INSTANCE);
    }

    /**
     * First start: no app version stored yet. The version stored once the tours are copied is the one
     * DownloadToursPopupActivity compares against to tell an upgrade.
     */
    private boolean isFirstStart() {
        return !getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE).contains(PREF_PREVIOUS_APP_VERSION);
    }

    private void storeAppVersion() {
        final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        try {
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            preferences.edit().putInt(PREF_PREVIOUS_APP_VERSION, packageInfo.versionCode).apply();
        } catch (final PackageManager.NameNotFoundException e) {
            FileLog.e(TAG, "package info not found", e);
        }
    }

    // Called on the copy service's thread.
    @Override
    public void onTourInitialized() {
        // Only a successful copy stores the version; the failure path below does not, so a launch
        // after a failed copy tries the copy again.
        storeAppVersion();
        tourUnzipManager.unRegisterTourInitializationListener();
        // runOnUiThread moves onContentReady and its flag change onto the main thread.
        runOnUiThread(this::onContentReady);
    }

    @Override
    public void onTourInitializationFailed() {
        // A failed copy still lets the launch continue, only without storing the version.
        tourUnzipManager.unRegisterTourInitializationListener();
        runOnUiThread(this::onContentReady);
    }

    private void onContentReady() {
        // Also reached on the path where no progress dialog was shown.
        dialogFactory.dismissProgressDialog();
        // The stops of the tours are read from their content, which is in place only now.
        if (!getResources().getBoolean(R.bool.enable_ride_feature) || smartMansion.getUser() != null) {
            smartMansion.updateMansionData();
        }
        isContentReady = true;
        moveOnWhenReady();
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks can find and drop the pending
     * poll; a new method reference made at each call would not be the same object.
     */
    private final Runnable moveOnTask = this::moveOnWhenReady;

    private void moveOnWhenReady() {
        // Every call drops any pending poll first, so at most one is ever queued, however many
        // callers arrive.
        handler.removeCallbacks(moveOnTask);
        if (hasMovedOn || !isContentReady || !isConfigurationReady) {
            return;
        }
        if (!smartMansion.isAppInitialized()) {
            // Example: if the application finishes initialising 250 ms after both flags are set,
            // the checks at 100 and 200 ms post again and the check at 300 ms goes on.
            handler.postDelayed(moveOnTask, INIT_POLL_INTERVAL_MS);
            return;
        }
        final PermissionHelper permissions = new PermissionHelper(this);
        // Reads as: notification permission missing, or the location_permission resource true and
        // location permission missing. With that resource false, location is never checked.
        if (!hasAskedPermissions && (!permissions.checkNotificationPermissions()
                || getResources().getBoolean(R.bool.location_permission) && !permissions.checkLocationPermissions())) {
            hasAskedPermissions = true;
            startActivityForResult(new Intent(this, PermissionsActivity.class), AppConstants.APP_PERMISSIONS_REQUEST);
            return;
        }
        // Set before the next screen starts, so any later call returns at the first check.
        hasMovedOn = true;
        if (startupFlow.isAuthenticationEnabled()) {
            startActivity(startupFlow.getAuthenticationScreenIntent(this));
        } else {
            startActivity(startupFlow.getHomeScreenIntent(this));
        }
        // finish removes the splash from the back stack, so back from the next screen does not
        // return to it.
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the permissions request resumes the flow, and its result code is not read.
        if (requestCode == AppConstants.APP_PERMISSIONS_REQUEST) {
            moveOnWhenReady();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending poll so it never runs against a destroyed activity.
        handler.removeCallbacks(moveOnTask);
        // Stops the copy service from calling back here if the screen closes before the copy ends.
        tourUnzipManager.unRegisterTourInitializationListener();
        // Keeps the progress dialog from outliving the window it is attached to.
        dialogFactory.dismissProgressDialog();
        super.onDestroy();
    }
}
