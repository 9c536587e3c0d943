/*
 * Immutable pair of values fixed at construction. The app name is taken from the context's package
 * name, not from a display label.
 */
package com.belritix.smartmansions.instrumentation;

import android.content.Context;

/**
 * Settings of the analytics handler: the tracker id events are recorded under and the app they
 * come from.
 */
public class GoogleAnalyticsConfiguration {

    private final String trackerId;
    private final String appName;

    public GoogleAnalyticsConfiguration(Context context, String trackerId) {
        // The tracker id is stored as given, null included.
        this.trackerId = trackerId;
        this.appName = context.getPackageName();
    }

    public String getTrackerId() {
        return trackerId;
    }

    public String getAppName() {
        return appName;
    }
}
