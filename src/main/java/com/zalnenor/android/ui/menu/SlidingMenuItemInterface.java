package com.zalnenor.android.ui.menu;

/**
 * Tells the side menu adapter whether the row with the given menu icon id can be chosen.
 */
public interface SlidingMenuItemInterface {
    boolean isMenuItemEnabled(int id);
}
