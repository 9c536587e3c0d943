/*
 * Checks whether the notification and location permissions are granted for the given context. The
 * return type is Boolean, but the answer is never null.
 */
package com.belritix.smartmansions.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Says whether the runtime permissions the app asks for are granted.
 */
public class PermissionHelper {

    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * Notifications need no runtime grant below API 33.
     */
    public Boolean checkNotificationPermissions() {
        if (Build.VERSION.SDK_INT < 33) {
            return true;
        }
        return isGranted(Manifest.permission.POST_NOTIFICATIONS);
    }

    public Boolean checkLocationPermissions() {
        // Either precision is enough, so a grant for coarse location alone still returns true.
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean isGranted(String permission) {
        // Only reads the grant state; nothing here asks the user.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
