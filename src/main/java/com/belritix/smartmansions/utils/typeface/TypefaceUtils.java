/*
 * Puts the app's typeface for a given style on a TextView, taking it from TypefaceManager.
 */
package com.belritix.smartmansions.utils.typeface;

import android.widget.TextView;

/**
 * Puts the app's font, in a Typeface style (Typeface.NORMAL, BOLD, ...), on a text view; a null
 * view is skipped.
 */
public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    public static void setTypeFace(TextView textView, int style) {
        if (textView == null) {
            return;
        }
        // When TypefaceManager has no font for this style, the font it derives from the normal one
        // is used.
        textView.setTypeface(TypefaceManager.getTypeface(style));
    }
}
