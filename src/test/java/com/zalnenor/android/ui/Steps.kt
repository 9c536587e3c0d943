package com.zalnenor.android.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.belritix.smartmansions.StartApp
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the newer-flow job tests: run the app's looper and threads, take what it starts. */
object Steps {
    /** Runs the main looper and background threads until [cond] holds (10 s at most). */
    fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        assertTrue(what, cond())
    }

    /** The next activity intent the app starts, waited for. */
    fun nextIntent(): Intent {
        var next: Intent? = null
        until("no activity started") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    /** Builds and shows the activity of an intent the app sent. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Launcher → splash → the first screen the flags pick. */
    fun <T : Activity> start(): T = StartApp.startFromLauncher() as T
}

/** The texts of the text views under [v]. */
fun texts(v: android.view.View?): List<String> = when (v) {
    is android.widget.TextView -> listOf(v.text.toString())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The card views of the list in a fragment showing. */
fun cards(f: androidx.fragment.app.Fragment?, listId: Int): List<android.view.View> {
    if (f == null || !f.isVisible) return emptyList()
    val list = f.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(listId) ?: return emptyList()
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The stand-in server on 8765, waiting while another test run on this machine holds the port. */
fun standInServer(): standin.server.StandInServer {
    val end = System.currentTimeMillis() + 120_000
    while (true) {
        try { return StartApp.startServer() } catch (e: java.net.BindException) { if (System.currentTimeMillis() > end) throw e; Thread.sleep(500) }
    }
}
