/*
 * Responds to any broadcast, without checking its action, by setting an upgraded flag to true in a
 * named shared-preferences file. The flag is read back only for logging.
 */
package com.belritix.smartmansions.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

public class ApplicationBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = ApplicationBroadcastReceiver.class.getSimpleName();

    /**
     * Replaced with a new manager on every call to handleAppUpgradePrefs.
     */
    private SharedPreferencesManager sharedPreferencesManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(LOG_TAG, "broadcast received for action - " + intent.getAction());

        handleAppUpgradePrefs(context);
    }

    protected void handleAppUpgradePrefs(Context context) {
        Log.d(LOG_TAG, "handleAppUpgradePrefs");

        // The application context is used rather than the receiver's context.
        sharedPreferencesManager = new SharedPreferencesManager(context.getApplicationContext(), "smartmantionsprefsfile");
        sharedPreferencesManager.putBoolean("is_app_upgraded", true);
        sharedPreferencesManager.apply();

        // Reads the value back after apply, for logging only.
        Log.d(LOG_TAG, "handleAppUpgradePrefs set preference to " + sharedPreferencesManager.getBoolean("is_app_upgraded", false));
    }

}
