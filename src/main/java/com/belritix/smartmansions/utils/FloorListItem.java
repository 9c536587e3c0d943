/*
 * Extends SimpleListItem with a stop's transcript, extra data and availability text, and has three
 * constructors: one for headers, one for plain stops and one for full stops.
 */
package com.belritix.smartmansions.utils;

/**
 * A row of the floor and stop lists. The label alone makes a section header; listItemAvailable
 * is the stop's "available" text ("No" marks a stop locked in a demo tour).
 */
public class FloorListItem extends SimpleListItem {

    private final String transcript;
    private final String extraData;
    private final String listItemAvailable;

    public FloorListItem(String label) {
        // A header has no icon (0), no stop to lead to (-1) and null text fields.
        this(label, 0, null, null, -1, null);
    }

    public FloorListItem(String label, int iconId, String transcript, String listItemAvailable) {
        // Leaves extraData null and roomPosition at -1, so this row points at no stop.
        this(label, iconId, transcript, null, -1, listItemAvailable);
    }

    public FloorListItem(String label, int iconId, String transcript, String extraData, int roomPosition,
                         String listItemAvailable) {
        super(label, iconId, roomPosition);
        this.transcript = transcript;
        this.extraData = extraData;
        this.listItemAvailable = listItemAvailable;
    }

    /**
     * Returns the label that was passed to the constructor.
     */
    public String getTitle() {
        return getMenuItemLabel();
    }

    public String getTranscript() {
        return transcript;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getListItemAvailable() {
        return listItemAvailable;
    }
}
