/*
 * Shared polling and input helpers for the Robolectric job tests. until runs the main looper in
 * short real-time rounds until a condition holds, and nextIntent, open and start build on it to
 * follow the activities the app launches. swipeAndTapTheButton and touch send synthetic
 * MotionEvents to a RecyclerView. slowServer serves a response slowly on the app's server port, so
 * a download can be cancelled while it runs. The top-level functions read card lists and texts out
 * of fragments found by tag.
 */
package com.zalnenor.android.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.sun.net.httpserver.HttpServer
import com.belritix.smartmansions.R
import com.belritix.smartmansions.StartApp
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/** Shared steps of the newer-flow job tests: run the app's looper and threads, take what it starts. */
object Steps {
    /** Runs the main looper and background threads until [cond] holds (10 s at most). */
    fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // idle runs everything due now without moving the clock; the 20 ms real-time sleep
            // gives worker threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        // cond is evaluated once more, so a condition met right at the deadline still passes;
        // otherwise what becomes the failure message.
        assertTrue(what, cond())
    }

    /** The next activity intent the app starts, waited for. */
    fun nextIntent(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each started activity is returned
        // once and a later call waits for the next one.
        until("no activity started") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    /** Builds and shows the activity of an intent the app sent. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Launcher → splash → the first screen the flags pick. */
    fun <T : Activity> start(): T = StartApp.startFromLauncher() as T

    /** Swipes the first row of [list] left past the button the swipe reveals, then taps that button. */
    @JvmStatic fun swipeAndTapTheButton(list: androidx.recyclerview.widget.RecyclerView) {
        val row = list.getChildAt(0)
        // The touch starts 20 px inside the row's right edge and 40 px below its top, a point
        // inside the first row.
        var x = row.right - 20f
        var y = row.top + 40f
        // A canvas to draw the list into, so drawing that follows the swipe runs between moves.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888))
        touch(list, MotionEvent.ACTION_DOWN, x, y)
        // Ten moves of 60 px carry the finger 600 px to the left, the same distance as the
        // ACTION_UP below.
        for (step in 1..10) {
            touch(list, MotionEvent.ACTION_MOVE, x - step * 60, y)
            list.draw(canvas)
        }
        touch(list, MotionEvent.ACTION_UP, x - 600, y)
        // One second of looper time lets the row settle in its swiped position before the button
        // is located.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        list.draw(canvas)
        // the tap goes where the button is drawn now (the window may have laid the list out again)
        x = row.right - 20f
        y = row.top + 40f
        touch(list, MotionEvent.ACTION_DOWN, x, y)
        touch(list, MotionEvent.ACTION_UP, x, y)
        // Idling delivers the click that the tap posts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(view: android.view.View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, and the meta state is 0; the event is recycled
        // once it has been dispatched.
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** A server on the stand-in server's port that sends 1 MB of zip slowly, so that a download is still running when cancelled. */
    @JvmStatic fun slowServer(): HttpServer {
        // Binds the port the StandInServer uses, so that server must be stopped before this one is
        // created.
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", StartApp.SERVER_PORT), 0)
        // A cached pool gives each exchange its own thread, so a slow response does not hold up
        // other requests.
        slow.executor = Executors.newCachedThreadPool()
        slow.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 1L shl 20)
            try {
                exchange.responseBody.use { out -> repeat(32) { out.write(ByteArray(1 shl 15)); out.flush(); Thread.sleep(200) } }
            } catch (closedByTheApp: Exception) {
                exchange.close()
            }
        }
        slow.start()
        return slow
    }
}

/** The texts of the text views under [v]. */
fun texts(v: android.view.View?): List<String> = when (v) {
    is android.widget.TextView -> listOf(v.text.toString())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the first card of each filter level, down to the tour cards. */
fun openFirstTours(fm: androidx.fragment.app.FragmentManager) {
    // The levels are tapped in order, because each one's cards appear only after a card on the
    // level before it is clicked.
    for (level in listOf("filter_one_fragment", "filter_two_fragment")) {
        Steps.until(level) { cards(fm.findFragmentByTag(level), R.id.recycler_view).isNotEmpty() }
        cards(fm.findFragmentByTag(level), R.id.recycler_view).first().performClick()
    }
}

/** The tour cards' action controls whose content description holds [action] (SelectionAdapter's "purchase", "purchased", ...). */
fun tourActions(fm: androidx.fragment.app.FragmentManager, action: String): List<android.view.View> =
    cards(fm.findFragmentByTag("tour_fragment"), R.id.recycler_view).flatMap { c ->
        ArrayList<android.view.View>().also { c.findViewsWithText(it, action, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) } }

/** The card views of the list in a fragment showing. */
fun cards(f: androidx.fragment.app.Fragment?, listId: Int): List<android.view.View> {
    // A hidden or missing fragment counts as having no cards, so polls keep waiting until it is
    // showing.
    if (f == null || !f.isVisible) return emptyList()
    val list = f.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(listId) ?: return emptyList()
    // Only children that are laid out are returned, not every item in the adapter.
    return (0 until list.childCount).map { list.getChildAt(it) }
}
