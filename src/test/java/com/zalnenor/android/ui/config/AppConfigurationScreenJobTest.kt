/*
 * Checks that the top-menu colour comes from the fetched configuration. The first Steps.start runs
 * with the server up and must paint action_bar #303F9F. The second start comes after the server
 * stops and must still give that colour. FlagShadow.FLAGS is cleared and given
 * enable_select_mansion_screen = true around the test, so TourBrowserActivity is the screen
 * started.
 */
package com.zalnenor.android.ui.config

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.belritix.smartmansions.R
import com.zalnenor.android.ui.FlagShadow
import com.zalnenor.android.ui.Steps
import com.zalnenor.android.ui.browse.TourBrowserActivity
import com.belritix.smartmansions.SampleTourJobs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The configuration fetched at start colours the screens (enable_select_mansion_screen = true picks TourBrowserActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FlagShadow::class])
class AppConfigurationScreenJobTest {
    @Before fun setUp() { FlagShadow.FLAGS.clear(); FlagShadow.FLAGS[R.bool.enable_select_mansion_screen] = true }
    @After fun tearDown() { FlagShadow.FLAGS.clear() }

    /**
     * Reads the colour of a ColorDrawable background; the cast throws if the bar has any other
     * kind of drawable.
     */
    private fun topMenuColour(screen: TourBrowserActivity) = (screen.findViewById<View>(R.id.action_bar)!!.background as ColorDrawable).color

    @Test
    fun fetchedConfigurationColoursTheTopMenuAndIsReadBackWithoutTheServer() {
        val server = SampleTourJobs.startServer()
        // The finally block stops the server even if the assert fails, so the second start always
        // runs without it.
        try {
            assertEquals(Color.parseColor("#303F9F"), topMenuColour(Steps.start()))
        } finally { server.stop() }
        // Next start, server gone: the cached configuration still gives the colour.
        assertEquals(Color.parseColor("#303F9F"), topMenuColour(Steps.start()))
    }
}
