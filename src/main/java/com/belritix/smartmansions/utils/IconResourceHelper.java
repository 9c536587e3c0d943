/*
 * Looks up a drawable resource id by name within the given package.
 */
package com.belritix.smartmansions.utils;

import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Turns a drawable's name (as the tour data names it) into its resource id; 0 when there is none.
 */
public class IconResourceHelper {

    private final Resources resources;
    private final String packageName;

    public IconResourceHelper(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    public int getDrawableIdentifier(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        int dot = name.lastIndexOf('.');
        // Drops the extension after the last dot, so "hall.png" becomes "hall". A name whose only
        // dot is its first character is kept whole.
        String resName = dot > 0 ? name.substring(0, dot) : name;
        // getIdentifier returns 0 when no drawable has that name.
        return resources.getIdentifier(resName, "drawable", packageName);
    }
}
