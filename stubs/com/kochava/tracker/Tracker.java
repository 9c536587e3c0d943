// Stand-in for the Kochava attribution SDK's tracker (com.kochava.tracker.Tracker), which no registry
// serves: it keeps the app GUID it was started with and logs each event it is sent, sending nothing
// anywhere. Only the members the app calls.
package com.kochava.tracker;

import android.content.Context;
import android.util.Log;

import com.kochava.tracker.events.Event;

/**
 * One shared instance keeps the GUID, and both methods lock on it, so a send that races the start
 * logs either the warning or the GUID.
 */
public final class Tracker {

    private static final String TAG = "KochavaTracker";
    private static final Tracker INSTANCE = new Tracker();

    private String mAppGuid;

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public synchronized void startWithAppGuid(Context context, String appGuid) {
        mAppGuid = appGuid;
        Log.i(TAG, "Started with app GUID " + appGuid + " for " + context.getPackageName());
    }

    /** Logs the event against the app GUID; an event sent before the start is logged as such. */
    public synchronized void send(Event event) {
        if (mAppGuid == null) {
            Log.w(TAG, "Event " + event.getEventName() + " sent before the tracker was started");
        } else {
            Log.i(TAG, "Event " + event.getEventName() + " for app GUID " + mAppGuid);
        }
    }
}
