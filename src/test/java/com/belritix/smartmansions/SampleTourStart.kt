package com.belritix.smartmansions

import android.content.Intent
import android.os.Looper
import com.zalnenor.android.ui.browse.TourBrowserActivity
import com.zalnenor.android.ui.filter.model.TourCardItem
import com.zalnenor.smartmansions.android.DataLayerGraph
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Shared set-up of the tour jobs: the app started from its launcher, then the sample tour opened as "my tours" opens it. */
object SampleTourStart {
    /** The Intent that "my tours" (TourBrowserActivity) sends for the sample tour's card. Needs the stand-in server. */
    @JvmStatic
    fun tourIntent(): Intent {
        val home = StartApp.startFromLauncher()
        val repository = DataLayerGraph(RuntimeEnvironment.getApplication()).appConfigurationRepository.get()
        val tour = runBlocking {
            // last() waits for each flow to complete, so the full app configuration is loaded
            // before the tours list is read; a non-Success state fails the cast, and the list's
            // first tour is used.
            repository.fetchCompleteAppConfiguration().last()
            (repository.fetchToursConfiguration("houses-en").last() as DataState.Success).data.first()
        }
        return TourBrowserActivity.createTourIntent(home, TourCardItem(tour, "", ""))
    }

    /** Opens the tour screen and runs the main looper until its stops have loaded. */
    @JvmStatic @JvmOverloads
    fun open(intent: Intent = tourIntent()): ActivityController<TourActivity> {
        val controller = SampleTourJobs.openTour(intent)
        // Also stops on isFinishing, so a screen that closes itself does not hold the test for the
        // full timeout.
        idleUntil { controller.get().findViewById<androidx.viewpager.widget.ViewPager>(R.id.tour_image_view)?.adapter != null || controller.get().isFinishing }
        return controller
    }

    @JvmStatic
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // A 10 second wall-clock limit; done is checked before each round, so a condition already
        // true runs no round, only the final idle below.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
