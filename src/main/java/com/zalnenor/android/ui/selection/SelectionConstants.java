/*
 * Shared keys and codes for the selection screens: Bundle argument keys, screen-type codes stored
 * under FRAGMENT_TYPE, action codes, and a separator for preference names.
 */
package com.zalnenor.android.ui.selection;

/**
 * Common constants related to Selection fragment
 */

public interface SelectionConstants {
    String MANSION_ID = "mansion_id";
    String MANSION_NAME = "mansion_name";
    String LANGUAGE_ID = "language_id";
    String LANGUAGE_NAME = "language_name";
    String FRAGMENT_TYPE = "fragment_type";

    /**
     * SelectionModelImpl switches on these values to choose cards and header text, and the home
     * model's landing screen falls back to SCREEN_MANSION_SELECTION.
     */
    int SCREEN_TOUR_SELECTION = 1;
    int SCREEN_LANGUAGE_SELECTION = 2;
    int SCREEN_MANSION_SELECTION = 3;

    int ACTION_DOWNLOAD_TOUR = 100;
    int ACTION_START_TOUR = 101;
    int ACTION_BUY_TOUR = 102;
    int ACTION_NAVIGATE_MY_TOUR = 103;
    int ACTION_DELETE_MY_TOUR = 104;

    String PREFERENCE_NAME_SEPARATOR = "_";
}
