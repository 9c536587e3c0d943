/*
 * Holds the shared constants that the app's screens and services use to talk to each other: intent
 * extra keys, broadcast action names, activity-result and permission request codes, menu action
 * strings, map type names and location update timing. Every field in an interface is implicitly
 * public, static and final, so the entries without modifiers are constants like the rest. The int
 * and String values are compile-time constants copied into each class that reads them, so changing
 * one means rebuilding those classes. The two Long values are boxed and are read at run time
 * instead.
 */
package com.belritix.smartmansions;

public interface AppConstants {
    /**
     * This is a boxed Long rather than a long, so it is not a compile-time constant. Callers that
     * use it as a primitive unbox it, which works because the field is initialised and final.
     */
    public static final Long UPDATE_INTERVAL_IN_MILLISECONDS = 1000L;
    /**
     * Derived from the interval above by unboxing and integer division: 1000 / 2 gives 500
     * milliseconds, which is then boxed back into a Long. An odd base rounds down, so 1001 would
     * also give 500.
     */
    public static final Long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    public static final String WAY_POINTS_FILE_NAME = "waypoints.txt";


    /**
     * Tour kinds are plain ints, 0 for paid and 1 for demo, so any comparison has to use these
     * same two values.
     */
    int TOUR_PAID = 0;
    int TOUR_DEMO = 1;

    /**
     * Map types are told apart by these exact strings, "image" or "google", for example when
     * passed under INTENT_EXTRA_MAP_TYPE.
     */
    public static final String MAP_TYPE_IMAGE_MAP = "image";
    public static final String MAP_TYPE_GOOGLE_MAP = "google";

    /**
     * The small variant below uses 64 for both sides, against 92 here.
     */
    public static final int CONTEXT_MENU_UX_WIDTH = 92;
    public static final int CONTEXT_MENU_UX_HEIGHT = 92;
    /**
     * Menu actions are identified by their text, so each string has to match wherever the action
     * is named. FRAGMENT_REDEEM_TOUR sits among them but is named as a fragment key.
     */
    public static final String MENU_ACTION_ADD_TOURS = "loadKeyCodePopup";
    public static final String MENU_ACTION_DIRECTION = "loadDirectionScreen";
    public static final String MENU_ACTION_RESTORE_PURCHASE = "restorePurchases";
    public static final String MENU_ACTION_RATE_REVIEW = "rateAndReviewClicked";
    public static final String MENU_ACTION_FEEDBACK = "sendFeedback";
    public static final String MENU_ACTION_SHARE = "shareClicked";
    public static final String MENU_ACTION_LOGOUT = "logOut";
    public static final String MENU_ACTION_MANAGE_DOWNLOADS = "manageDownloads";
    public static final String MENU_ACTION_OPEN_LINK = "openLink";
    public static final String MENU_ACTION_OPEN_PDF = "openPDF";
    public static final String MENU_ACTION_OPEN_OFFLINE_FAQ = "offlineFAQ";
    public static final String MENU_ACTION_SHOW_MENU_TUTORIAL = "showMenuTutorial";
    public static final String FRAGMENT_REDEEM_TOUR = "redeemTour";
    public static final String MENU_ACTION_OPEN_CONTENT = "openContent";

    public static final int REQUEST_CHECK_SETTINGS = 1;

    public static final String INTENT_EXTRA_DATA_AUTODOWNLOAD = "extra_start_autodownload";
    public static final String INTENT_EXTRA_DATA_AUTODOWNLOAD_POSITION = "extra_start_autodownload_position";

    public static final String ACTION_PAUSE_STOP_AUDIO = "pause_audio";
    public static final String ACTION_STOP_AUDIO = "stop_audio";
    public static final String ACTION_RESUME_AUDIO = "resume_audio";
    public static final String ACTION_NEXT_AUDIO = "next_audio";
    public static final String ACTION_PREV_AUDIO = "prev_audio";
    /**
     * This marks that nothing is playing; -1 lies outside the zero-based positions that a valid
     * item can have.
     */
    public static final int NOT_PLAYING = -1;
    public static final String EXTRA_ROOM_POSITION = "extra_room_position";
    public static final String EXTRA_TOUR_DATA = "extra_tour_buy_command";
    public static final String EXTRA_TOUR_SWITCH_DATA = "extra_tour_switch_command";

    public static final String INTENT_EXTRA_AUTOPLAY_AUDIO = "extra_autoplay_audio";
    public static final String INTENT_EXTRA_MANSION_ID = "extra_mansion_id";
    public static final String INTENT_EXTRA_TOUR_NAME = "extra_mansion_tour_name";

    public static final String KML_FILE_EXTENSION = ".kml";
    public static final String INTENT_EXTRA_FLOOR_NAME = "SelectedFloorName";

    public static final String INTENT_STOP_NUMBER = "tour_stop_number";
    public static final String INTENT_STOP_SUB_STOP_LIST = "tour_stop_sub_stops";
    public static final String INTENT_TOUR_CROSS_POINT_LIST = "tour_cross_points";
    public static final String INTENT_TOUR_STOP_LIST = "tour_stops";

    public static final String INTENT_TOUR_DETAILS_CONTENT_PATH = "tour_content_path";
    public static final String INTENT_TOUR_DETAILS_NAME = "tour_name";
    public static final String INTENT_TOUR_DETAILS_KML_PATH = "tour_kml_path";
    public static final String INTENT_TOUR_DETAILS_RATING_STOPS = "tour_rating_stops";
    public static final String INTENT_TOUR_DETAILS_START_PAGE = "tour_start_page";
    public static final String INTENT_TOUR_DETAILS_DATABASE_NAME = "tour_database_name";
    String EXTRA_FILE_SAVE_PATH = "download_save_path";
    String EXTRA_DOWNLOAD_URL = "download_url";

    /**
     * Each request code comes back unchanged in the matching result callback. Some values are
     * shared: 105 here and in PERMISSIONS_REQUEST_LOCATION, and 106 in both
     * TOUR_PERMISSIONS_REQUEST and PERMISSIONS_REQUEST_LOCATION_FOR_GEOFENCING.
     */
    public int APP_PERMISSIONS_REQUEST = 105;
    int SELECT_LANGUAGE_REQUEST_CODE = 100;
    int DELETE_CONTENT_REQUEST_CODE = 101;
    int DOWNLOAD_TOUR_REQUEST_CODE = 102;
    int START_TOUR_REQUEST_CODE = 103;
    public int PERMISSIONS_REQUEST_LOCATION = 105;
    int REQUEST_CODE_SN_LOGIN = 9999;
    int REQUEST_CODE_SUBSTOPS = 1002;
    int REQUEST_CODE_TRANSCRIPT = 1001;
    int REQUEST_CODE_BUY_TOUR = 2001;
    public int REQUEST_CODE_FLOOR_ROOM =1000;
    int REQUEST_CODE_FEEDBACK = 1003;
    int CONTEXT_MENU_UX_SMALL_WIDTH = 64;
    int CONTEXT_MENU_UX_SMALL_HEIGHT = 64;
    String PATH_SEPARATOR = "/";
    String MARKER_IMAGE_DIRECTORY_NAME = "MarkerImages";
    /**
     * YES and IS_DEMO_YES hold the same text, so a comparison against either one matches the same
     * input.
     */
    public String YES = "Yes";
    public String IS_DEMO_YES = "Yes";
    public String IS_DEMO_NO = "No";
    public static final String INTENT_EXTRA_SHOW_MAPS = "ShowMaps";
    public static final String INTENT_EXTRA_START_NAVIGATION = "ShowNavigation";
    public static final String INTENT_EXTRA_MAP = "Map";

    public static final String INTENT_EXTRA_MAP_TYPE = "MapType";
    public static final String INTENT_EXTRA_FLOOR_POSITION = "SelectedFloor";
    public static final String INTENT_EXTRA_TOUR_ID = "SelectedTour";
    public static final String INTENT_EXTRA_ROOM_POSITION = "SelectedRoom";
    public static final String INTENT_EXTRA_SHOW_MAP_CHOICE = "ShowMapChoice";
    public static final String INTENT_EXTRA_TOUR_TYPE = "TourType";
    public static final String INTENT_EXTRA_TURN_BY_TURN_NAVIGATION = "ShowTurnByTurnNavigation";

    public static final String MIME_TYPE_PDF = "application/pdf";
    public static final String INTENT_AUTHENTICATION_APP_KEY = "authentication_app_key";
    public static final String INTENT_AUTHENTICATION_URL = "authentication_url";

    /**
     * Both separators are a comma, so nearby-place lists and rating-stop lists are joined and
     * split on the same character.
     */
    public static final String NEARBY_PLACES_SEPARATOR = ",";
    public static final String RATING_STOPS_SEPARATOR = ",";

    int TOUR_PERMISSIONS_REQUEST = 106;

    int PERMISSIONS_REQUEST_LOCATION_FOR_GEOFENCING = 106;
    /**
     * LANDING_SCREEN_MAP holds the same text, "Map", as INTENT_EXTRA_MAP.
     */
    public static final String LANDING_SCREEN_MAP = "Map";
    public static final String LANDING_SCREEN_LIST = "List";
    public static final String LANDING_SCREEN_STOP = "Stop";

    /**
     * Differs from REQUEST_CODE_SN_LOGIN (9999), so a login result started from the menu can be
     * told apart from the other login path.
     */
    int REQUEST_CODE_SN_LOGIN_FROM_MENU=8888;

    public static final String FRAGMENT_TAG_MAIN_MENU = "mainMenuFragment";

    public final static String EXTRA_NAVIGATION_DATA = "extra_navigation_data";
    public final static String EXTRA_RESULT_DATA = "extra_result_data";

}
