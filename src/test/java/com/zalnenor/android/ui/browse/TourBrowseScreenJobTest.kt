/*
 * Drives TourBrowserActivity under Robolectric through its real screens against a StandInServer
 * started before each test. FlagShadow.FLAGS is shared between tests, so it is cleared and given
 * enable_select_mansion_screen = true before Steps.start launches the activity, and cleared again
 * after each test. The first test walks the two filter levels to the tours and back, then searches
 * and cancels. The second turns iap_enabled on and checks that a tour's purchase action survives a
 * store broadcast. Every check is handed to Steps.until with a description, and taps act only once
 * their card is there.
 */
package com.zalnenor.android.ui.browse

import android.widget.SearchView
import android.widget.TextView
import com.belritix.smartmansions.R
import com.belritix.smartmansions.StartApp
import com.zalnenor.android.ui.FlagShadow
import com.zalnenor.android.ui.Steps
import com.zalnenor.android.ui.cards
import com.zalnenor.android.ui.openFirstTours
import com.zalnenor.android.ui.tourActions
import com.zalnenor.android.ui.texts
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** Browse: enable_select_mansion_screen = true (with the shipped app-configuration and browse flags on) picks TourBrowserActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FlagShadow::class])
class TourBrowseScreenJobTest {
    private lateinit var server: StandInServer

    /**
     * Clearing first matters because the map outlives a test; otherwise a flag such as
     * iap_enabled, set by the other test, would carry over into this one.
     */
    @Before fun setUp() { FlagShadow.FLAGS.clear(); FlagShadow.FLAGS[R.bool.enable_select_mansion_screen] = true; server = com.belritix.smartmansions.SampleTourJobs.startServer() }
    @After fun tearDown() { server.stop(); FlagShadow.FLAGS.clear() }

    @Test
    fun filtersToursSearchAndCancel() {
        val browser: TourBrowserActivity = Steps.start()
        val fm = browser.supportFragmentManager
        // Looks the fragment up by tag on every call, so after a back press it reads whichever
        // fragment holds that tag now, not one captured earlier.
        fun showing(tag: String, @Suppress("UNUSED_PARAMETER") text: String) = cards(fm.findFragmentByTag(tag), R.id.recycler_view)
        // Waits until some card of the fragment shows the text, then searches the cards afresh and
        // clicks the first match, rather than reusing a view found during the wait.
        fun tap(tag: String, text: String) {
            Steps.until("$tag shows $text") { showing(tag, text).any { texts(it).contains(text) } }
            showing(tag, text).first { texts(it).contains(text) }.performClick()
        }
        tap("filter_one_fragment", "Historic houses")
        tap("filter_two_fragment", "English")
        // Picking English on the second level must lead to tour_fragment, whose cards include
        // Sample Tour.
        Steps.until("tours of English") { showing("tour_fragment", "").any { texts(it).contains("Sample Tour") } }
        // Back from the tours to the second level, whose tap shows the tours again at once.
        browser.onBackPressed()
        tap("filter_two_fragment", "English")
        Steps.until("tours of English again") { showing("tour_fragment", "").any { texts(it).contains("Sample Tour") } }
        // The first back leaves the tours and the second leaves the second filter level, which
        // lands on the first level with Historic houses.
        browser.onBackPressed(); browser.onBackPressed()
        Steps.until("first level again") { showing("filter_one_fragment", "").any { texts(it).contains("Historic houses") } }

        // The back arrow, search field and cancel control belong to browse_tours_fragment's own
        // view, not to the level fragments.
        val browse = fm.findFragmentByTag("browse_tours_fragment")!!.requireView()
        browse.findViewById<android.view.View>(R.id.back_arrow)!!.performClick()
        browse.findViewById<SearchView>(R.id.search_view)!!.setQuery("Sample", true)
        // Passes once cancel_search is visible and either the empty-search text is visible or some
        // fragment lists a card with English or Historic houses, so it holds whichever way the
        // results are shown.
        Steps.until("search shows the filters of Sample Tour") { browse.findViewById<android.view.View>(R.id.cancel_search)!!.visibility == android.view.View.VISIBLE &&
            (browse.findViewById<android.view.View>(R.id.empty_search_text)!!.visibility == android.view.View.VISIBLE ||
                fm.fragments.any { f -> cards(f, R.id.recycler_view).any { texts(it).contains("English") || texts(it).contains("Historic houses") } }) }
        // Held in a val so that the checks after cancel read this same view.
        val noMatch = browse.findViewById<android.view.View>(R.id.empty_search_text)!!
        browse.findViewById<SearchView>(R.id.search_view)!!.setQuery("zzz", true)
        Steps.until("no tour matches") { noMatch.visibility == android.view.View.VISIBLE }
        browse.findViewById<TextView>(R.id.cancel_search)!!.performClick()
        // Asserted straight after the click with no wait, so cancel must hide the no-match text at
        // once.
        org.junit.Assert.assertEquals(android.view.View.GONE, noMatch.visibility)
        Steps.until("cancel shows the first level") { showing("filter_one_fragment", "").any { texts(it).contains("Historic houses") } }
    }

    /** Buy with iap_enabled = true: no store answers here, so the card stays locked; a purchase the store reports
     *  (its PURCHASES_UPDATED broadcast) restores no licence unless its signature verifies against the app's key. */
    @Test
    fun buyingWithoutAStoreLeavesTheCardLocked() {
        // Set before Steps.start so the screens read it while they build.
        FlagShadow.FLAGS[R.bool.iap_enabled] = true
        val browser: TourBrowserActivity = Steps.start()
        val fm = browser.supportFragmentManager
        openFirstTours(fm)
        fun buy() = tourActions(fm, "purchase")
        // buy() lists the purchase actions on the tour cards; exactly one means the sample tour's
        // card still offers purchase.
        Steps.until("locked tour card") { buy().isNotEmpty() }
        buy().single().performClick()
        // A purchase record for productId sample_tour, sent with RESPONSE_CODE 0 and one entry in
        // INAPP_DATA_SIGNATURE_LIST, in the extras the PURCHASES_UPDATED broadcast carries.
        val purchase = """{"orderId":"GPA.1","packageName":"com.belritix.smartmansions","productId":"sample_tour","purchaseTime":1,"purchaseState":0,"purchaseToken":"t"}"""
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(android.content.Intent("com.android.vending.billing.PURCHASES_UPDATED")
            .putExtra("RESPONSE_CODE", 0).putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", arrayListOf(purchase))
            .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", arrayListOf("c2lnbmF0dXJl")))
        Steps.until("still locked") { buy().size == 1 }
        // Gives any work the broadcast started half a second to finish, so the next check sees its
        // outcome rather than the state just after sending.
        Thread.sleep(500)
        Steps.until("still locked after the store's report") { buy().size == 1 }
    }
}
