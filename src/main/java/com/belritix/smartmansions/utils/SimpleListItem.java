/*
 * Immutable list row that keeps the values given to its constructor; FloorListItem builds on it.
 */
package com.belritix.smartmansions.utils;

/**
 * A list row: label, icon and the stop (room) position it leads to.
 */
public class SimpleListItem {

    private final String menuItemLabel;
    private final int menuItemIconId;
    /**
     * Negative (FloorListItem uses -1) when the row leads to no stop.
     */
    private final int roomPosition;

    public SimpleListItem(String menuItemLabel, int menuItemIconId, int roomPosition) {
        this.menuItemLabel = menuItemLabel;
        this.menuItemIconId = menuItemIconId;
        this.roomPosition = roomPosition;
    }

    public String getMenuItemLabel() {
        return menuItemLabel;
    }

    public int getMenuItemIconId() {
        return menuItemIconId;
    }

    public int getRoomPosition() {
        return roomPosition;
    }
}
