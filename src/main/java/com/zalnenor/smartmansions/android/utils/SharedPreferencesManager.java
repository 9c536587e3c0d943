/*
 * Wraps two Android SharedPreferences files behind one object that acts as both the reader and the
 * editor of preferences. Reads go straight to the main file named at construction. Writes through
 * the put, remove and clear methods all pile onto one editor created in the constructor, and they
 * reach the file only when apply or commit runs. Stop completion flags live in a second, fixed
 * file and get their own editor on each write. Helper methods pair constant keys with typed
 * getters and setters.
 */
package com.zalnenor.smartmansions.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class SharedPreferencesManager implements SharedPreferences, SharedPreferences.Editor {

    private static final String LOG_TAG = "SharedPreferencesManager";

    public static final String PREFS_FILE_NAME = "smartmantionsprefsfile";
    public static final String PREFS_IS_FIRST_USE = "isFirstUse";
    public static final String PREFS_ONGOING_SET_VALUE = "ongoingSetValue";

    public static final String PREFS_INSTALLED_APP_VERSION = "previous_app_version";
    public static final String PREFS_APP_UPGRADE = "is_app_upgraded";

    public static final String PREFS_IS_RATING_COMPLETED = "is_rating_completed_for_";

    public static final String PREFS_IS_WELCOME_MESSAGE_ACKNOWLEDGED = "isWelcomeAcknowledged";

    public static final String PREFS_PREVIEW_TOGGLE_STATE = "preview_toggle";

    public static final String PREFS_IS_DIRECTION_DIALOG_CANCELLED = "is_direction_dialog_cancelled";

    public static final String PREFS_IS_USER_AUTHENTICATED = "valid_password_already_entered_";

    public static final String PREFS_AWS_RESPONSE = "aws_response";
    public static final String PREFS_TOUR_DATA_AFTER_USER_AUTH = "tour_data";
    public static final String PREFS_IS_TOUR_REDEEMED = "valid_password_already_entered";
    public static final String PREFS_KEY_EMAIL = "user_entered_email";

    public static final String PREFS_DOWNLOAD_IN_PROGRESS_POSITION = "download_running_position";
    public static final String PREFS_IS_DOWNLOAD_IN_PROGRESS = "download_running_status";

    /**
     * Key for the room navigation flag; getUserOptForAutoNavigationToRoom reports the inverse of
     * what is stored under it.
     */
    public static final String PREFS_USER_OPT_STATE_FOR_ROOM_NAVIGATION = "user_opted";

    // file used for saving completion preferences
    public static final String COMPLETION_PREFS_FILE_NAME = "completion_prefs";

    /**
     * Key used by the location tracking helpers; an absent value reads as false.
     */
    public static final String KEY_FOREGROUND_ENABLED = "tracking_foreground_location";



    Context context;
    /**
     * Main preferences file. It stays null when the constructor gets a null context, and then
     * every read here throws NullPointerException.
     */
    SharedPreferences sharedPreferences;
    /**
     * One editor shared by every put, remove, clear, apply and commit call on this object, so
     * changes queued by different callers are written together by whichever apply or commit comes
     * next.
     */
    SharedPreferences.Editor sharedPreferencesEditor;


    // stop completion preferences
    SharedPreferences completionPreferences;


    /**
     * - For accessing any kind of data from shared preferences,
     *   use {@link SharedPreferences#getInt}, {@link SharedPreferences#getString} etc.
     * <p>
     * - For storing any kind of data to shared preferences,
     *   use {@link Editor#putInt}, {@link Editor#putString} etc, followed by
     *   either {@link Editor#apply()} or
     *   {@link Editor#commit()};
     *
     * @param context
     * @param preferencesFileName
     */
    @Inject
    public SharedPreferencesManager(final Context context, @Named("preference_file_name") String preferencesFileName) {

        this.context = context;
        // Without a context, all three preference fields remain null.
        if(context != null) {
            sharedPreferences = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
            // Created once here, so every write method reuses this editor instead of opening a new
            // one.
            sharedPreferencesEditor = sharedPreferences.edit();

            // Get the preferences for stop completion status
            completionPreferences = this.context.getSharedPreferences(COMPLETION_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }


    @Override
    public Editor edit() {
        // Returns a separate editor from the underlying file, not the shared one. Changes made on
        // it must be applied through that editor; apply or commit on this manager will not write
        // them.
        return sharedPreferences.edit();
    }

    @Override
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public Set<String> getStringSet(String arg0, Set<String> arg1) {
        return sharedPreferences.getStringSet(arg0, arg1);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {

    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    @Override
    public void apply() {
        sharedPreferencesEditor.apply();
    }

    @Override
    public Editor clear() {
        // Like the put methods, this returns the shared editor; the clear only takes effect at the
        // next apply or commit.
        return sharedPreferencesEditor.clear();
    }

    @Override
    public boolean commit() {
        return sharedPreferencesEditor.commit();
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        // Returns the shared editor itself, so chaining apply on the result writes every change
        // pending on this manager, not just this one.
        return sharedPreferencesEditor.putBoolean(key, value);
    }

    @Override
    public Editor putFloat(String key, float value) {
        return sharedPreferencesEditor.putFloat(key, value);
    }

    @Override
    public Editor putInt(String key, int value) {
        return sharedPreferencesEditor.putInt(key, value);
    }

    @Override
    public Editor putLong(String key, long value) {
        return sharedPreferencesEditor.putLong(key, value);
    }

    @Override
    public Editor putString(String key, String value) {
        return sharedPreferencesEditor.putString(key, value);
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        return sharedPreferencesEditor.putStringSet(key, values);
    }

    @Override
    public Editor remove(String key) {
        return sharedPreferencesEditor.remove(key);
    }

    public boolean getLocationTrackingPref() {
        return sharedPreferences.getBoolean(KEY_FOREGROUND_ENABLED, false);
    }

    public void setLocationTrackingPref(final Boolean requestingLocationUpdates) {
        // Unboxes the Boolean, so a null argument throws NullPointerException. The chained apply
        // also writes any other changes pending on the shared editor.
        putBoolean(KEY_FOREGROUND_ENABLED, requestingLocationUpdates).apply();
    }

    public boolean getUserOptForAutoNavigationToRoom() {
        // An absent or false flag gives true, and a stored true gives false.
        return !sharedPreferences.getBoolean(PREFS_USER_OPT_STATE_FOR_ROOM_NAVIGATION,
                false);
    }
    public void setUserOptForAutoNavigationToRoom(final boolean isUserOpted) {
        Log.d(LOG_TAG, "updateUserOptForAutoNavigationToRoom with value " + isUserOpted);
        // Stores the argument without the getter's inversion, so setting true makes
        // getUserOptForAutoNavigationToRoom return false.
        putBoolean(PREFS_USER_OPT_STATE_FOR_ROOM_NAVIGATION, isUserOpted);
        apply();
        commit();
    }

    public Map<String, ?> getAllCompletionPreferences() {
        // Reads only the completion file, whose keys are whatever strings callers passed to
        // setStopCompletionPreference.
        return completionPreferences.getAll();
    }

    /**
     * Stores the completion state for the given key; empty keys are ignored.
     * @param key
     * @param isCompleted
     */
    public void setStopCompletionPreference(final String key, final boolean isCompleted) {
        // TextUtils.isEmpty treats null like an empty string, so neither is stored.
        if (!TextUtils.isEmpty(key)) {
            // Uses a new editor from the completion file, so this write does not touch the shared
            // editor's pending changes.
            completionPreferences.edit().putBoolean(key,isCompleted).apply();
        }
    }

    public boolean getStopCompletionPreference(final String key, final boolean defaultState) {
        // Null or empty keys skip the lookup and return defaultState unchanged.
        if (!TextUtils.isEmpty(key)) {
            return completionPreferences.getBoolean(key, defaultState);
        }

        return defaultState;
    }

    public void setEmailPreference(final String email) {
        Log.d(LOG_TAG, "setEmailPreference");
        putString(PREFS_KEY_EMAIL, email);
        apply();
    }

    public String getEmailPreference() {
        Log.d(LOG_TAG, "getEmailPreference");
        // An email that was never stored comes back as an empty string, not null.
        String emailPreference = getString(PREFS_KEY_EMAIL, "");
        return emailPreference;
    }

}
