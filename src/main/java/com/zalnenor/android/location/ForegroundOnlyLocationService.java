/*
 * Bound service that registers one listener on every enabled provider except the passive one and
 * forwards each location fix to TourGeofenceTracker. Clients bind, get the service through
 * LocalBinder, and call the subscribe and unsubscribe methods; the subscribed flag makes repeated
 * calls do nothing and is copied into a shared preference. onDestroy removes the listener so no
 * updates arrive after the service is gone.
 */
package com.zalnenor.android.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import com.belritix.smartmansions.AppConstants;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.FileLog;
import com.zalnenor.android.notification.NotificationsUtils;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import javax.inject.Inject;

/**
 * Bound service that follows the device location while a tour screen is in use, through the
 * framework's LocationManager, and hands each fix to the tour's geofence tracker (which passes it
 * on to its location listeners).
 */
public class ForegroundOnlyLocationService extends Service {
    private static final String TAG = "ForegroundOnlyLocationService";

    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    TourGeofenceTracker tourGeofenceTracker;
    @Inject
    AppNameUtil appNameUtil;
    @Inject
    NotificationsUtils notificationsUtils;

    /**
     * One binder serves all clients; getService hands each of them this same service object within
     * the app's process.
     */
    private final IBinder localBinder = new LocalBinder();
    private LocationManager locationManager;
    /**
     * True once at least one provider has been asked for updates; it stops the listener from being
     * registered or removed twice.
     */
    private boolean subscribed = false;

    private final android.location.LocationListener locationListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Runs on the main thread, because updates are requested with the main looper.
            tourGeofenceTracker.onLocationResult(location);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
        }
    };

    public class LocalBinder extends Binder {
        public ForegroundOnlyLocationService getService() {
            return ForegroundOnlyLocationService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((SmartMansionApplication) getApplication()).applicationComponent.inject(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    @Override
    public void onDestroy() {
        unsubscribeToLocationUpdates();
        super.onDestroy();
    }

    /**
     * Asks every enabled provider for a fix each update interval. Without location permission
     * nothing is subscribed.
     */
    public void subscribeToLocationUpdates() {
        if (subscribed) {
            return;
        }
        FileLog.d(TAG, "subscribeToLocationUpdates");
        try {
            for (String provider : locationManager.getProviders(true)) {
                // The passive provider only repeats fixes that others request, so it is left out.
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                // The minimum distance is 0, so only the time interval limits how often fixes
                // arrive.
                locationManager.requestLocationUpdates(provider,
                        AppConstants.FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS, 0f, locationListener,
                        Looper.getMainLooper());
                subscribed = true;
            }
        } catch (SecurityException e) {
            // Providers registered before the exception stay registered, and subscribed keeps
            // recording them.
            FileLog.e(TAG, "subscribeToLocationUpdates without location permission: " + e.getMessage());
        }
        // If no provider was enabled, subscribed stays false, the preference records false, and a
        // later call tries again.
        sharedPreferencesManager.setLocationTrackingPref(subscribed);
    }

    public void unsubscribeToLocationUpdates() {
        if (!subscribed) {
            return;
        }
        FileLog.d(TAG, "unsubscribeToLocationUpdates");
        // One call removes the listener from every provider it was registered on.
        locationManager.removeUpdates(locationListener);
        subscribed = false;
        sharedPreferencesManager.setLocationTrackingPref(false);
    }
}
