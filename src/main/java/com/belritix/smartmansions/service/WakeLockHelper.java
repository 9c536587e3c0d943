/*
 * Holds a partial CPU wake lock and a high-performance Wi-Fi lock together, so a long transfer
 * keeps running with the screen off. Both locks are created once in the constructor and are then
 * acquired and released as a pair. Both methods are synchronized so that the held-check and the
 * lock call cannot interleave across threads.
 */
package com.belritix.smartmansions.service;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

/**
 * Keeps the CPU and Wi-Fi awake while a download runs.
 */
public class WakeLockHelper {

    private static final String TAG = "SmartMansions:download";

    private final PowerManager.WakeLock wakeLock;
    private final WifiManager.WifiLock wifiLock;

    public WakeLockHelper(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing system service leaves the lock null, and both acquire and release then skip
        // it.
        wakeLock = powerManager != null ? powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG) : null;
        // Obtained through the application context, which Android requires for WifiManager to
        // avoid leaking an Activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager != null ? wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG) : null;
    }

    /**
     * The isHeld checks keep repeated calls to a single hold. Android wake locks are
     * reference-counted by default, so without the checks two acquires would need two releases. No
     * timeout is given, so the locks stay held until release.
     */
    public synchronized void acquire() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        if (wifiLock != null && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    /**
     * Releases only held locks, because releasing an unheld reference-counted lock throws a
     * RuntimeException.
     */
    public synchronized void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }
}
