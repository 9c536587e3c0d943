/*
 * Each check is keyed by the menu icon id alone, so rows that share an id get the same answers.
 */
package com.zalnenor.android.ui.menu;

/**
 * Tells the side menu adapter whether the row with the given menu icon id is shown and whether it
 * can be chosen.
 */
public interface SlidingMenuItemInterface {
    boolean isMenuItemVisible(int id);

    boolean isMenuItemEnabled(int id);
}
