/*
 * Holds every key constant of FeatureConfiguration in one map, filled once at construction from
 * Android resources, and answers all queries from that map. The constructor runs load, which reads
 * one boolean resource per switch key plus the log file name string; after that the map is only
 * read. The boolean accessors each call isOn with their key, isOn and getInt go through get, and
 * get is the single method that reads the map.
 */
package com.belritix.smartmansions.configuration;

import android.content.res.Resources;

import com.belritix.smartmansions.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FeatureConfigurationImpl implements FeatureConfiguration {

    private static final String TAG = FeatureConfigurationImpl.class.getSimpleName();

    /**
     * Maps each key constant to its value: a Boolean for every switch and a String for
     * LOG_FILE_NAME. It is written only during construction, and every other method only reads it.
     */
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Building the object loads everything, so the Resources passed in must already carry the
     * app's values; this instance does not see a later change to the resources.
     */
    @Inject
    public FeatureConfigurationImpl(final Resources resources) {
        load(resources);
    }

    /**
     * Each line copies one resource into the map under its key constant. Resources.getBoolean and
     * getString throw NotFoundException when an id has no value, which aborts construction.
     */
    private void load(Resources resources) {

        values.put(APP_CONTENT_EMBEDDED, resources.getBoolean(R.bool.app_content_embedded));
        values.put(TOUR_AUTO_DOWNLOAD_ENABLED, resources.getBoolean(R.bool.tour_auto_download_enabled));
        values.put(TOUR_AUTO_PLAY_AUDIO_ENABLED, resources.getBoolean(R.bool.tour_auto_play_audio_enabled));
        // The resource id and the key text are both auto_navigate_to_tour_enabled here, which is
        // the entry for TOUR_NAVIGATE_TO_TOUR_ENABLED.
        values.put(TOUR_NAVIGATE_TO_TOUR_ENABLED, resources.getBoolean(R.bool.auto_navigate_to_tour_enabled));
        values.put(CONCAT_COPYRIGHT_TO_TRANSCRIPT, resources.getBoolean(R.bool.concat_copyright_to_transcript));
        values.put(ENABLE_LOCAL_DEBUG, resources.getBoolean(R.bool.enable_local_debug));
        values.put(ENABLE_FILE_DEBUG, resources.getBoolean(R.bool.enable_file_debug));
        // The entries are not in the interface's order; order does not matter because each put
        // uses a distinct key.
        values.put(ENABLE_TOUR_MENU, resources.getBoolean(R.bool.enable_tour_menu));
        values.put(ENABLE_DOWNLOAD_MENU, resources.getBoolean(R.bool.enable_download_menu));
        values.put(ENABLE_SHARE_MENU, resources.getBoolean(R.bool.enable_share_menu));
        values.put(ENABLE_FEEDBACK_MENU, resources.getBoolean(R.bool.enable_feedback_menu));
        values.put(ENABLE_EXPLORE_MENU, resources.getBoolean(R.bool.enable_explore_menu));
        values.put(ENABLE_EVENTS_MENU, resources.getBoolean(R.bool.enable_events_menu));
        values.put(ENABLE_ABOUT_US_MENU, resources.getBoolean(R.bool.enable_about_us_menu));
		values.put(ENABLE_GETTING_HERE_MENU, resources.getBoolean(R.bool.enable_getting_here_menu));
        values.put(ENABLE_JOINT_SUPPORT_MENU, resources.getBoolean(R.bool.enable_joint_support_menu));
        values.put(ENABLE_DONATE_NOW_MENU, resources.getBoolean(R.bool.enable_donate_now_menu));
        values.put(DISPLAY_FLOOR_MAP_FIRST, resources.getBoolean(R.bool.display_floor_map_first));
		values.put(ENABLE_MAPS_MENU, resources.getBoolean(R.bool.enable_maps_menu));
        values.put(ENABLE_CHAT_MENU, resources.getBoolean(R.bool.enable_chat_menu));
        values.put(ENABLE_CALL_MENU, resources.getBoolean(R.bool.enable_call_menu));
        values.put(ENABLE_LOGOUT_MENU, resources.getBoolean(R.bool.enable_logout_menu));
        values.put(ENABLE_CITY_GUIDE_MENU, resources.getBoolean(R.bool.enable_city_guide_menu));
        values.put(ENABLE_EXTRA_INFO_MENU, resources.getBoolean(R.bool.enable_extra_info_menu));
        values.put(ENABLE_DECIDE_TOUR_MENU, resources.getBoolean(R.bool.enable_decide_tour_menu));
        values.put(ENABLE_RESTAURANTS_MENU, resources.getBoolean(R.bool.enable_restaurants_menu));
        values.put(ENABLE_DISABLED_RESOURCES_MENU, resources.getBoolean(R.bool.enable_disabled_resources_menu));
        values.put(ENABLE_SENIOR_RESOURCES_MENU, resources.getBoolean(R.bool.enable_senior_resources_menu));
        values.put(TOUR_AUTO_PLAY_NEXT_AUDIO_ENABLED, resources.getBoolean(R.bool.tour_auto_play_next_audio_enabled));
        // Resource ids mostly share the key's text, so IS_DIRECTION_LINE_ENABLED is read from
        // R.bool.enable_directions_feature.
        values.put(IS_DIRECTION_LINE_ENABLED, resources.getBoolean(R.bool.enable_directions_feature));
        values.put(ENABLE_ADS_FEATURE, resources.getBoolean(R.bool.enable_ads_feature));
        values.put(ENABLE_REDEEM_TOUR_FEATURE,resources.getBoolean(R.bool.enable_redeem_feature));
        values.put(SHOW_PERMISSION_MESSAGE_DIALOG, resources.getBoolean(R.bool.show_permission_needed_dialog));
        values.put(IS_SLIDING_MENU_ENABLED, resources.getBoolean(R.bool.enable_sliding_menu));
        values.put(ENABLE_SET_FEATURE, resources.getBoolean(R.bool.enable_set_feature));
        values.put(ENABLE_OFFICE_MENU, resources.getBoolean(R.bool.enable_office_menu));
        values.put(ENABLE_RATE_US_MENU, resources.getBoolean(R.bool.enable_rate_us));
        // The resource is enable_menu_tutorial while the stored key text is enable_tutorial;
        // renaming either side means updating this line.
        values.put(ENABLE_TUTORIAL_MENU, resources.getBoolean(R.bool.enable_menu_tutorial));
        values.put(ENABLE_TOUR_REFERENCE_MENU, resources.getBoolean(R.bool.enable_tour_reference_menu));
        values.put(ENABLE_NEWPORT_MENU, resources.getBoolean(R.bool.enable_newport_menu));
        // This is the only non-Boolean entry; it is read back with getLogFileName, not isOn.
        values.put(LOG_FILE_NAME, resources.getString(R.string.log_file_name));

    }

    @Override
    public boolean isOn(String value) {

        // The cast expects a Boolean, so only switch keys belong here. A key absent from the map
        // gives null from get and therefore false; for example, isOn("unknown") returns false
        // rather than throwing.
        Boolean enabled = (Boolean) get(value);
        return enabled != null ? enabled.booleanValue() : false;
    }

    @Override
    public int getInt(String key) {
        // Casting Object to int unboxes through Integer, so the stored value must be an Integer;
        // an absent key gives null, which throws NullPointerException on unboxing.
        return (int) get(key);
    }

    @Override
    public Object get(String value) {
        // Returns null for a key that load did not store; isOn turns that null into false.
        return values.containsKey(value) ? values.get(value) : null;
    }

    /**
     * Each boolean accessor below is a one-line isOn call with its interface key, so an accessor
     * is false when its key is missing and true only when the loaded resource was true.
     */
    @Override
    public boolean isAppContentEmbedded() {
        return isOn(APP_CONTENT_EMBEDDED);
    }

    @Override
    public boolean shouldShowPermissionExplanationDialog() {
        return isOn(SHOW_PERMISSION_MESSAGE_DIALOG);
    }

    @Override
    public boolean isAutoPlayAudioEnabled() {
        return isOn(TOUR_AUTO_PLAY_AUDIO_ENABLED);
    }

    @Override
    public boolean isAutoTourDownloadEnabled() {
        return isOn(TOUR_AUTO_DOWNLOAD_ENABLED);
    }

    @Override
    public boolean isAutoTourNavigationEnabled() {
        return isOn(TOUR_NAVIGATE_TO_TOUR_ENABLED);
    }

    @Override
    public boolean isCopyrightContactToTranscript() {
        return isOn(CONCAT_COPYRIGHT_TO_TRANSCRIPT);
    }

    @Override
    public boolean isLocalDebugEnabled() {
        return isOn(ENABLE_LOCAL_DEBUG);
    }

    @Override
    public boolean isFileDebugEnabled() {
        return isOn(ENABLE_FILE_DEBUG);
    }

    @Override
    public String getLogFileName() {
        // The cast is to String; this yields null only if LOG_FILE_NAME were absent, and load
        // always stores it.
        return (String) get(LOG_FILE_NAME);
    }

    @Override
    public boolean isTourMenuEnabled() {
        return isOn(ENABLE_TOUR_MENU);
    }

    @Override
    public boolean isAboutUsMenuEnabled() {
        return isOn(ENABLE_ABOUT_US_MENU);
    }

    @Override
    public boolean isJoinAndSupportMenuEnabled() {
        // The key constant is ENABLE_JOINT_SUPPORT_MENU and the resource is
        // enable_joint_support_menu.
        return isOn(ENABLE_JOINT_SUPPORT_MENU);
    }

    @Override
    public boolean isDownloadMenuEnabled() {
        return isOn(ENABLE_DOWNLOAD_MENU);
    }

    @Override
    public boolean isEventsMenuEnabled() {
        return isOn(ENABLE_EVENTS_MENU);
    }

    @Override
    public boolean isExploreMenuEnabled() {
        return isOn(ENABLE_EXPLORE_MENU);
    }

    @Override
    public boolean isChatMenuEnabled() {
        return isOn(ENABLE_CHAT_MENU);
    }

    @Override
    public boolean isLogoutMenuEnabled() {
        return isOn(ENABLE_LOGOUT_MENU);
    }

    @Override
    public boolean isCallMenuEnabled() {
        return isOn(ENABLE_CALL_MENU);
    }

    @Override
    public boolean isFeedbackMenuEnabled() {
        return isOn(ENABLE_FEEDBACK_MENU);
    }

    @Override
    public boolean isGettingHereMenuEnabled() {
        return isOn(ENABLE_GETTING_HERE_MENU);
    }

    @Override
    public boolean isShareMenuEnabled() {
        return isOn(ENABLE_SHARE_MENU);
    }

    @Override
    public boolean isDonateNowMenuEnabled() {
        return isOn(ENABLE_DONATE_NOW_MENU);
    }

    @Override
    public boolean isDisplayFloorMapFirst() {
        return isOn(DISPLAY_FLOOR_MAP_FIRST);
    }

    @Override
    public boolean isAutoPlayNextAudioEnabled() {
        return isOn(TOUR_AUTO_PLAY_NEXT_AUDIO_ENABLED);
    }

    @Override
    public boolean isCityGuideMenuEnabled() {
        return isOn(ENABLE_CITY_GUIDE_MENU);
    }

    @Override
    public boolean isDecideTourMenuEnabled() {
        return isOn(ENABLE_DECIDE_TOUR_MENU);
    }

    @Override
    public boolean isDisabledResourcesMenuEnabled() {
        return isOn(ENABLE_DISABLED_RESOURCES_MENU);
    }

    @Override
    public boolean isExtraInfoMenuEnabled() {
        return isOn(ENABLE_EXTRA_INFO_MENU);
    }

    @Override
    public boolean isMapMenuEnabled() {
        return isOn(ENABLE_MAPS_MENU);
    }

    @Override
    public boolean isRestaurantsMenuEnabled() {
        return isOn(ENABLE_RESTAURANTS_MENU);
    }

    @Override
    public boolean isSeniorResourcesMenuEnabled() {
        return isOn(ENABLE_SENIOR_RESOURCES_MENU);
    }

    @Override
    public boolean isAdsEnabled() {
        return isOn(ENABLE_ADS_FEATURE);
    }

    @Override
    public boolean isRedeemTourEnabled() {
        return isOn(ENABLE_REDEEM_TOUR_FEATURE);
    }

    @Override
    public boolean isSlidingMenuEnabled() {
        // IS_SLIDING_MENU_ENABLED holds the value of the enable_sliding_menu resource.
        return isOn(IS_SLIDING_MENU_ENABLED);
    }

    @Override
    public boolean isOfficeMenuEnabled() {
        return isOn(ENABLE_OFFICE_MENU);
    }

    @Override
    public boolean isRateUsMenuEnabled() {
        return isOn(ENABLE_RATE_US_MENU);
    }

    @Override
    public boolean isTutorialMenuEnabled() {
        return isOn(ENABLE_TUTORIAL_MENU);
    }

    @Override
    public boolean isTourReferenceMenuEnabled() {
        return isOn(ENABLE_TOUR_REFERENCE_MENU);
    }

    @Override
    public boolean isNewportMenuEnabled() {
        // This is the last switch accessor; ENABLE_SET_FEATURE and IS_DIRECTION_LINE_ENABLED have
        // none and are read through isOn.
        return isOn(ENABLE_NEWPORT_MENU);
    }
}
