/*
 * Reads font entries from an XML resource into a table that maps each style to a Typeface, then
 * answers lookups from that table. initialize fills a private table and swaps it in under the
 * sTypefaces lock, which getTypeface also takes, so a lookup never sees a half-filled set. Calling
 * initialize again replaces all earlier fonts.
 */
package com.belritix.smartmansions.utils.typeface;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.belritix.smartmansions.utils.FileLog;

import org.xmlpull.v1.XmlPullParser;

/**
 * Loads the app's fonts, listed in an XML resource as
 * {@code <font style="normal|bold|italic|bold_italic" asset="fonts/x.ttf"/>}, and hands out the
 * typeface for a Typeface style. Until initialize has run, or for a style with no font of its own,
 * the normal font (or the system default) is used in that style.
 */
public final class TypefaceManager {

    private static final String TAG = "TypefaceManager";
    /**
     * Keyed by Typeface style constant: NORMAL, BOLD, ITALIC or BOLD_ITALIC.
     */
    private static final SparseArray<Typeface> sTypefaces = new SparseArray<>();

    private TypefaceManager() {
    }

    public static void initialize(Context context, int xmlResId) {
        SparseArray<Typeface> loaded = new SparseArray<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Only font tags count; all other tags and text are stepped over.
                if (event == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                    String style = parser.getAttributeValue(null, "style");
                    String asset = parser.getAttributeValue(null, "asset");
                    // An entry without an asset is skipped. A later entry for the same style
                    // replaces an earlier one.
                    if (asset != null) {
                        loaded.put(toStyle(style), Typeface.createFromAsset(context.getAssets(), asset));
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Fonts read before the failure stay in loaded and are still installed below.
            FileLog.e(TAG, "fonts not loaded", e);
        }
        synchronized (sTypefaces) {
            sTypefaces.clear();
            for (int i = 0; i < loaded.size(); i++) {
                sTypefaces.put(loaded.keyAt(i), loaded.valueAt(i));
            }
        }
    }

    public static Typeface getTypeface(int style) {
        synchronized (sTypefaces) {
            Typeface typeface = sTypefaces.get(style);
            if (typeface != null) {
                return typeface;
            }
            Typeface normal = sTypefaces.get(Typeface.NORMAL);
            // A style with no font of its own is derived from the normal font. With only normal
            // loaded, BOLD gives Typeface.create(normal, BOLD). The result is built on every call
            // and never stored.
            return Typeface.create(normal != null ? normal : Typeface.DEFAULT, style);
        }
    }

    private static int toStyle(String style) {
        if ("bold".equals(style)) {
            return Typeface.BOLD;
        } else if ("italic".equals(style)) {
            return Typeface.ITALIC;
        } else if ("bold_italic".equals(style)) {
            return Typeface.BOLD_ITALIC;
        }
        // A missing or unknown style value falls back to NORMAL.
        return Typeface.NORMAL;
    }
}
