/*
 * Decides whether the rate-us prompt may appear at a tour stop, and sends the user to a rating
 * page. canShow checks for non-empty input, a per-tour completion flag in shared preferences, a
 * configured stop list and the enable_rate_us resource. rateUsNow opens a configured web URL when
 * the ride feature is on, and otherwise the store, where launchPlayStore tries the store app
 * before the web page. The three preference methods all build the same per-tour key, so
 * handleLogout clears the flag and lets the prompt show again.
 */
package com.belritix.smartmansions.rating;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.utils.FileLog;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import javax.inject.Inject;

/**
 * Helper methods for an engagement prompt asking users to rate
 * the application - decides whether the prompt can be shown, and
 * launches the store or rating page.
 */
public class AppRating {

    private static final String LOG_TAG = "AppRating";

    /**
     * Opens the app from the store in the Google Play App.
     */
    private static final String DEVICE_STORE_PREAMBLE = "market://details?id=";

    /**
     * If the Google Play App can't be opened, opens the app from the
     * store in a web browser.
     */
    private static final String WEB_STORE_PREAMBLE = "https://play.google.com/store/apps/details?id=";

    private final Resources resources;
    /**
     * May be null; each preference method checks it and then skips its read or write, so the
     * completion flag reads as false.
     */
    private final SharedPreferencesManager mSharedPreferencesManager;

    @Inject
    public AppRating(Resources resources, SharedPreferencesManager sharedPreferencesManager) {
        this.resources = resources;
        this.mSharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * Returns true only when both strings are non-empty, the tour has no completion flag,
     * stopNumber matches a list entry ignoring case and enable_rate_us is true. For example,
     * stopNumber "5" with the list {"3", "5"} matches on the second entry.
     */
    public boolean canShow(String[] ratingStopNames, String tourName, String stopNumber) {
        if (TextUtils.isEmpty(stopNumber) || TextUtils.isEmpty(tourName)) {
            FileLog.d(LOG_TAG, "canShow Rating dialog returning false");
            return false;
        }
        if (getRatingCompletePreference(tourName)) {
            return false;
        }

        // Set different list of rating stops for ride and non ride
        if (resources.getBoolean(R.bool.enable_ride_feature)) {
            // With the ride feature on, the caller's list is ignored and replaced by the resource
            // array, so the argument only matters when that feature is off.
            ratingStopNames = resources.getStringArray(R.array.rate_us_popup_stop_numbers);
        }

        // Catches a null list from the caller; an empty list passes this check but matches
        // nothing, so the result is false.
        if (ratingStopNames == null) {
            return false;
        }

        boolean ratingAllowed = false;
        // Check whether the current stop is one of the stops that can open the rating dialog.
        for (String ratingStopNumber : ratingStopNames) {
            if (stopNumber.equalsIgnoreCase(ratingStopNumber)) {
                ratingAllowed = true;
                break;
            }
        }

        // Read after the loop, so a false resource gives false even when a stop matched.
        boolean enableRating = resources.getBoolean(R.bool.enable_rate_us);

        return enableRating && ratingAllowed;
    }

    /**
     * Returns false when startActivity throws, for example when no app handles the market scheme,
     * which lets launchPlayStore fall back to the web page.
     */
    private boolean launchPlayStoreApp(Context context) {
        try {
            final String appPackageName = context.getPackageName();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DEVICE_STORE_PREAMBLE + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            FileLog.d(LOG_TAG, "launchPlayStoreApp exception " + e);
            return false;
        }
    }

    private void launchPlayStoreWeb(Context context) {
        try {
            final String appPackageName = context.getPackageName();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE_PREAMBLE + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            FileLog.d(LOG_TAG, "exception while launching play store" + e.getMessage());
        }
    }

    /**
     * Ride builds open the configured rating URL; openUrlInBrowser returns without doing anything
     * when that string resource is empty.
     */
    public void rateUsNow(Context context) {
        if (resources.getBoolean(R.bool.enable_ride_feature)) {
            String tripAdvisorUrl = resources.getString(R.string.rate_us_trip_advisor_url);
            openUrlInBrowser(context, tripAdvisorUrl);
        } else {
            launchPlayStore(context);
        }
    }

    private void openUrlInBrowser(Context context, String url) {
        FileLog.d(LOG_TAG, "openUrlInBrowser " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Like the store launchers, NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            FileLog.d(LOG_TAG, "openUrlInBrowser exception " + e);
        }
    }

    /**
     * Falls back to the web page only when the app launch reported failure; a failure of the web
     * launch is only logged and is not reported to the caller.
     */
    public void launchPlayStore(Context context) {

        if (!launchPlayStoreApp(context)) {
            launchPlayStoreWeb(context);
        }
    }

    /**
     * Writes and commits the flag that canShow reads; storing true suppresses the prompt for this
     * tour until false is stored or handleLogout removes the key.
     */
    public void handleRatingCompletePreference(String tourName, boolean isComplete) {
        if (mSharedPreferencesManager != null) {
            String key = "is_rating_completed_for_" + tourName;
            FileLog.d(LOG_TAG, "put rating complete preference for key " + key + " & value " + isComplete);
            mSharedPreferencesManager.putBoolean(key, isComplete);
            mSharedPreferencesManager.commit();
        }
    }

    private boolean getRatingCompletePreference(String tourName) {
        if (mSharedPreferencesManager != null) {
            String key = "is_rating_completed_for_" + tourName;
            FileLog.d(LOG_TAG, "get rating complete preference for key " + key);
            return mSharedPreferencesManager.getBoolean(key, false);
        }
        return false;
    }

    /**
     * Removes the key instead of storing false; getBoolean then falls back to its default of
     * false, so the prompt can show again for this tour.
     */
    public void handleLogout(String tourName) {
        if (mSharedPreferencesManager != null) {
            String key = "is_rating_completed_for_" + tourName;
            FileLog.d(LOG_TAG, "remove rating preference for key " + key);
            mSharedPreferencesManager.remove(key);
            mSharedPreferencesManager.commit();
        }
    }
}
