/*
 * Plain holder for one side menu row's three views, filled by the setters and read back by the
 * getters. Nothing is checked, so each getter returns null until its setter has run.
 */
package com.zalnenor.android.ui.menu;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the views of one side menu row: its icon, the icon's loading spinner and its title.
 */
public class MenuViewHolder {
    private ImageView icon;
    private ProgressBar menuLoader;
    private TextView title;

    public ImageView getIcon() {
        return icon;
    }

    public void setIcon(final ImageView icon) {
        this.icon = icon;
    }

    /**
     * Returns the spinner stored by setMenuLoader: the two method names differ, but both use the
     * one menuLoader field.
     */
    public ProgressBar getProgressIcon() {
        return menuLoader;
    }

    public void setMenuLoader(final ProgressBar menuLoader) {
        this.menuLoader = menuLoader;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(final TextView title) {
        this.title = title;
    }
}
