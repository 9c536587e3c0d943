/*
 * Static helpers. One reports whether the device has a connected active network; the other tells
 * the user there is none, in a dialog with only an OK button.
 */
package com.belritix.smartmansions.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belritix.smartmansions.R;

/**
 * Network availability check and the "no network" popup.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline.
        return info != null && info.isConnected();
    }

    public static void showNetworkPopup(Activity activity) {
        // Skipped for a finishing activity, whose window may already be going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The OK button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.network_popup_title)
                .setMessage(R.string.network_popup_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
