/*
 * Resolves background colors for the themed UI from configured color strings, parsing each one
 * with Color.parseColor and falling back when parsing throws. getApplicationColor caches the
 * parsed app color in colorToApply, which the singleton shares with every caller. The top and side
 * menu methods fall back to that cached value, so their fallback depends on whether
 * getApplicationColor has already run. The sub-stop and segment colors fall back straight to the
 * application_background resource color.
 */
package com.zalnenor.android.ui.utils.theme

import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.belritix.smartmansions.R
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ColorUtils @Inject constructor(
    private val resources: Resources,
    private val applicationConfigurationManager: AppConfigurationManager,

    ) {

    companion object {
        private const val LOG_TAG = "ColorUtils"
    }

    /**
     * Starts as the resource color and also serves as the not-yet-parsed marker, since
     * getApplicationColor compares the cache against that same value.
     */
    private var colorToApply = ResourcesCompat.getColor(
        resources,
        R.color.application_background,
        null
    )


    fun getApplicationColor(): Int {

        // We already parse the colorCode
        if (colorToApply != ResourcesCompat.getColor(resources, R.color.application_background, null)) {
            return colorToApply
        }

        val hexColorCode = applicationConfigurationManager.colorCode

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Any other string, or none, falls
        // back to the resource color.
        val colorCode = try {
            Color.parseColor(hexColorCode)
        } catch (e: RuntimeException) {
            // get the application color from resources

            Log.d(
                LOG_TAG,
                "illegalArgumentException while parsing color, continue with application background color from resources"
            )

            ResourcesCompat.getColor(
                resources,
                R.color.application_background,
                null
            )

        }

        this.colorToApply = colorCode
        Log.d(LOG_TAG, "applyApplicationColor with hexColorCode $hexColorCode and colorCode $colorCode")
        return colorToApply
    }

    fun applyApplicationColor(view: View) {
        view.setBackgroundColor(getApplicationColor())
    }

    fun changeBackgroundColorOfChildViews(viewGroup: ViewGroup) {
        // Only direct children are colored, and nested descendants keep their own backgrounds.
        // Each child triggers its own getApplicationColor call.
        for (i in 0 until viewGroup.childCount) {
            val childView: View = viewGroup.getChildAt(i)
            childView.setBackgroundColor(getApplicationColor())
        }
    }

    /**
     * Falls back to colorToApply rather than the resource. Before any getApplicationColor call
     * that fallback is the resource color; after one, it is the parsed app color.
     */
    fun applyTopMenuColor(view: View) {
        val hexColorCode = applicationConfigurationManager.topMenuColor

        val colorCode = try {
            Color.parseColor(hexColorCode)
        } catch (e: RuntimeException) {
            // get the application color from resources

            Log.d(
                LOG_TAG,
                "illegalArgumentException while parsing color, continue with application background color from resources"
            )

            colorToApply
        }

        Log.d(LOG_TAG, "applyTopMenuColor with hexColorCode $colorCode and colorCode $colorCode")

        view.setBackgroundColor(colorCode)
    }

    fun applySideMenuColor(view: View) {
        val hexColorCode = applicationConfigurationManager.sideMenuColor

        // IllegalArgumentException is caught separately from other exceptions, but both branches
        // fall back to colorToApply, as the top menu does.
        val colorCode = try {
            Color.parseColor(hexColorCode)
        } catch (e: IllegalArgumentException) {
            // get the application color from resources

            Log.d(
                LOG_TAG,
                "illegalArgumentException while parsing color, continue with application background color from resources"
            )

            colorToApply
        } catch (e: Exception) {
            Log.d(
                LOG_TAG,
                "Exception while parsing color, continue with application background color from resources"
            )
            colorToApply
        }

        Log.d(LOG_TAG, "applySideMenuColor with hexColorCode $hexColorCode and colorCode $colorCode")

        view.setBackgroundColor(colorCode)
    }

    /**
     * Unlike the menu colors, a failed parse here falls back to the resource color directly and
     * ignores any cached app color.
     */
    fun applySubStopBackgroundColor(view: View) {
        val hexColorCode = applicationConfigurationManager.subStopBackgroundColor

        val colorCode = try {
            Color.parseColor(hexColorCode)
        } catch (e: RuntimeException) {
            // get the application color from resources

            Log.d(
                LOG_TAG,
                "illegalArgumentException while parsing color, continue with application background color from resources"
            )

            ResourcesCompat.getColor(
                resources,
                R.color.application_background,
                null
            )

        }

        Log.d(LOG_TAG, "applySubStopBackgroundColor with hexColorCode $hexColorCode and colorCode $colorCode")
        view.setBackgroundColor(colorCode)
    }

    fun changeBackgroundColorSideMenuChildViews(viewGroup: ViewGroup) {

        // Each direct child goes through applySideMenuColor, so the configuration is read and
        // parsed once per child, and an unparseable value is logged once per child.
        for (i in 0 until viewGroup.childCount) {
            val childView: View = viewGroup.getChildAt(i)
            applySideMenuColor(childView)
        }
    }

    /**
     * Parses a color string supplied by the caller instead of one from the configuration. For
     * example, "#FF0000" gives opaque red, 0xFFFF0000, while an unparseable string yields the
     * resource background color.
     */
    fun getSegmentViewColor(stringColorCode: String): Int {
        val segmentViewColorCode = try {
            Color.parseColor(stringColorCode)
        } catch (e: RuntimeException) {
            // get the application color from resources

            Log.d(
                LOG_TAG,
                "illegalArgumentException while parsing color, continue with application background color from resources"
            )

            ResourcesCompat.getColor(
                resources,
                R.color.application_background,
                null
            )

        }

        Log.d(LOG_TAG, "getSegmentViewColor with hexColorCode $segmentViewColorCode and stringColorCode $stringColorCode")
        return segmentViewColorCode
    }

}
