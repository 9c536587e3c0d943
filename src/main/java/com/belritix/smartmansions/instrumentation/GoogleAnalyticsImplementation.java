/*
 * initialise must be called first: until it stores a configuration, send drops every hit and
 * reports false. Each hit is written as one info log line tagged with the tracker id.
 */
package com.belritix.smartmansions.instrumentation;

import android.app.Application;

import com.belritix.smartmansions.utils.FileLog;

/**
 * The analytics handler. No analytics SDK is bundled: each hit is recorded in the app log
 * (FileLog) under the tracker id it was configured with.
 */
public class GoogleAnalyticsImplementation implements IConstants {

    private static final String TAG = "Analytics";

    private GoogleAnalyticsConfiguration configuration;

    public void initialise(GoogleAnalyticsConfiguration configuration, Application application) {
        this.configuration = configuration;
        // Calling initialise again replaces the configuration, and later hits use the new tracker
        // id.
        FileLog.i(TAG, "tracker " + configuration.getTrackerId() + " started for " + configuration.getAppName());
    }

    public boolean isInitialised() {
        return configuration != null;
    }

    /**
     * @return whether the hit was recorded (false before initialise)
     */
    public boolean send(String category, String action, String label) {
        if (configuration == null) {
            return false;
        }
        // The line format is [tracker] category | action | label, with the label part left out
        // when it is null.
        FileLog.i(TAG, "[" + configuration.getTrackerId() + "] " + category + " | " + action
                + (label != null ? " | " + label : ""));
        return true;
    }
}
