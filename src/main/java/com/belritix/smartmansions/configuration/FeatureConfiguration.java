/*
 * Declares the string keys of the app's feature switches and the read-only API over them. The API
 * has generic lookups by key (get, isOn, getInt) and typed accessors for most switches, which
 * callers can use instead. Keys are plain strings, so any constant here can also be passed to isOn
 * or get. getLogFileName is the only typed accessor that returns a String rather than a boolean.
 */
package com.belritix.smartmansions.configuration;

public interface FeatureConfiguration {

    public static final String APP_CONTENT_EMBEDDED = "app_content_embedded";
    public static final String TOUR_AUTO_DOWNLOAD_ENABLED = "tour_auto_download_enabled";
    public static final String TOUR_AUTO_PLAY_AUDIO_ENABLED = "tour_auto_play_audio_enabled";
    /**
     * The stored key text starts with auto_navigate rather than tour, so match on the constant,
     * not on the naming pattern.
     */
    public static final String TOUR_NAVIGATE_TO_TOUR_ENABLED = "auto_navigate_to_tour_enabled";
    public static final String CONCAT_COPYRIGHT_TO_TRANSCRIPT = "concat_copyright_to_transcript";
    public static final String ENABLE_LOCAL_DEBUG = "enable_local_debug";
    public static final String ENABLE_FILE_DEBUG = "enable_file_debug";
    /**
     * Unlike its neighbours, this key names a text value, the log file name, not an on/off switch.
     */
    public static final String LOG_FILE_NAME = "log_file_name";
    public static final String ENABLE_TOUR_MENU = "enable_tour_menu";
    public static final String ENABLE_EXPLORE_MENU = "enable_explore_menu";
    public static final String ENABLE_EVENTS_MENU = "enable_events_menu";
    public static final String ENABLE_SHARE_MENU = "enable_share_menu";
    public static final String ENABLE_FEEDBACK_MENU = "enable_feedback_menu";
    public static final String ENABLE_DOWNLOAD_MENU = "enable_download_menu";
    public static final String ENABLE_ABOUT_US_MENU = "enable_about_us_menu";
    public static final String ENABLE_GETTING_HERE_MENU = "enable_getting_here_menu";
    public static final String ENABLE_JOINT_SUPPORT_MENU = "enable_joint_support_menu";
    public static final String ENABLE_DONATE_NOW_MENU = "enable_donate_now_menu";
    public static final String DISPLAY_FLOOR_MAP_FIRST = "display_floor_map_first";
    public static final String ENABLE_CALL_MENU = "enable_call_menu";
    public static final String ENABLE_CHAT_MENU = "enable_chat_menu";
    public static final String ENABLE_MAPS_MENU = "enable_maps_menu";
    public static final String ENABLE_LOGOUT_MENU = "enable_logout_menu";
    public static final String ENABLE_CITY_GUIDE_MENU = "enable_city_guide_menu";
    public static final String ENABLE_EXTRA_INFO_MENU = "enable_extra_info_menu";
    public static final String ENABLE_DECIDE_TOUR_MENU = "enable_decide_tour_menu";
    public static final String ENABLE_DISABLED_RESOURCES_MENU = "enable_disabled_resources_menu";
    public static final String ENABLE_RESTAURANTS_MENU = "enable_restaurants_menu";
    public static final String ENABLE_SENIOR_RESOURCES_MENU = "enable_senior_resources_menu";
    public static final String TOUR_AUTO_PLAY_NEXT_AUDIO_ENABLED = "tour_auto_play_next_audio_enabled";
    /**
     * There is no typed accessor for this key or for ENABLE_SET_FEATURE, so read both with isOn.
     */
    public static final String IS_DIRECTION_LINE_ENABLED = "enable_directions_feature";
    public static final String ENABLE_ADS_FEATURE = "enable_ads_feature";
    public static final String ENABLE_REDEEM_TOUR_FEATURE = "enable_redeem_feature";
    public static final String SHOW_PERMISSION_MESSAGE_DIALOG = "show_permission_needed_dialog";
    public static final String IS_SLIDING_MENU_ENABLED = "enable_sliding_menu";
    public static final String ENABLE_SET_FEATURE = "enable_set_feature";
    public static final String ENABLE_OFFICE_MENU = "enable_office_menu";
    /**
     * The key text is enable_rate_us, without the _menu suffix that the constant name carries;
     * ENABLE_TUTORIAL_MENU likewise maps to enable_tutorial.
     */
    public static final String ENABLE_RATE_US_MENU = "enable_rate_us";
    public static final String ENABLE_TUTORIAL_MENU = "enable_tutorial";
    public static final String ENABLE_TOUR_REFERENCE_MENU = "enable_tour_reference_menu";
    public static final String ENABLE_NEWPORT_MENU = "enable_newport_menu";


    /**
     * The generic lookups take one of the key constants above: get returns the raw stored value,
     * isOn reads it as a switch, and getInt reads it as a number.
     */
    public int getInt(String value);
    public boolean isOn(String value);
    public Object get(String value);

    public boolean isAppContentEmbedded();

    /**
     * Backed by the SHOW_PERMISSION_MESSAGE_DIALOG key.
     */
    public boolean shouldShowPermissionExplanationDialog();
    public boolean isAutoPlayAudioEnabled();
    public boolean isSlidingMenuEnabled();

    public boolean isAutoTourDownloadEnabled();

    public boolean isAutoTourNavigationEnabled();

    /**
     * Reads the CONCAT_COPYRIGHT_TO_TRANSCRIPT switch.
     */
    public boolean isCopyrightContactToTranscript();

    public boolean isLocalDebugEnabled();

    public boolean isFileDebugEnabled();

    public String getLogFileName();

    public boolean isTourMenuEnabled();

    public boolean isExploreMenuEnabled();

	public boolean isEventsMenuEnabled();
    public boolean isShareMenuEnabled();
	public boolean isFeedbackMenuEnabled();
	public boolean isDownloadMenuEnabled();
    public boolean isAboutUsMenuEnabled();

	public boolean isGettingHereMenuEnabled();
    /**
     * Reads ENABLE_JOINT_SUPPORT_MENU, whose key text is enable_joint_support_menu.
     */
    public boolean isJoinAndSupportMenuEnabled();

    public boolean isDonateNowMenuEnabled();
    public boolean isDisplayFloorMapFirst();
    public boolean isCallMenuEnabled();
	public boolean isChatMenuEnabled();
    public boolean isLogoutMenuEnabled();
	/**
	 * Maps to the ENABLE_MAPS_MENU key.
	 */
	public boolean isMapMenuEnabled();
    public boolean isCityGuideMenuEnabled();
    public boolean isExtraInfoMenuEnabled();
    public boolean isDecideTourMenuEnabled();
    public boolean isDisabledResourcesMenuEnabled();
    public boolean isRestaurantsMenuEnabled();
    public boolean isSeniorResourcesMenuEnabled();
    public boolean isAutoPlayNextAudioEnabled();
    /**
     * isAdsEnabled and isRedeemTourEnabled read ENABLE_ADS_FEATURE and ENABLE_REDEEM_TOUR_FEATURE;
     * these are the only two of the four keys whose text ends in _feature that have accessors.
     */
    public boolean isAdsEnabled();
    public boolean isRedeemTourEnabled();
    public boolean isOfficeMenuEnabled();
    public boolean isRateUsMenuEnabled();
    public boolean isTutorialMenuEnabled();
    public boolean isTourReferenceMenuEnabled();
    /**
     * Adding a switch means adding a new constant, a new method here and a matching entry where
     * implementations load their values.
     */
    public boolean isNewportMenuEnabled();
}
