/*
 * Hosts the offline FAQ screen. It injects itself from the application's component, inflates a
 * layout with a back label and a header, and places a FaqFragment in the fragment container on a
 * fresh start. updateScreenHeader lets other code change the header and back label text. Before
 * onCreate has looked up those views, the nullable fields make that call change nothing.
 */
package com.priretra.smartmansions.help.offline.ui

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zalnenor.smartmansions.android.help.offline.R
import com.priretra.smartmansions.help.offline.di.OfflineHelpComponentProvider
import com.priretra.smartmansions.help.offline.ui.view.FaqFragment

class FaqActivity : AppCompatActivity() {

    private var cancelButtonText: TextView? = null
    private var screenHeader: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast requires the Application to implement OfflineHelpComponentProvider, otherwise
        // it throws ClassCastException. Injection is done before super.onCreate, which is where
        // the system restores saved fragments.
        val offlineHelpComponent =
            (applicationContext as OfflineHelpComponentProvider).provideOfflineHelpComponent()
        offlineHelpComponent.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)

        // back button text listener
        cancelButtonText = findViewById(R.id.back_button)
        cancelButtonText?.setOnClickListener {
            onBackPressed()
        }
        screenHeader = findViewById(R.id.text_screen_header)

        // Display FAQ fragment, unless the system restored the shown ones
        if (savedInstanceState == null) showFaqFragment()

    }

    /**
     * Runs only when savedInstanceState is null, so a recreated activity keeps its restored
     * fragment instead of stacking a fresh one.
     */
    private fun showFaqFragment() {

        val faqFragment = FaqFragment.createFaqFragment()
        showFragment(faqFragment, FAQ_FRAGMENT_TAG)
    }

    private fun showFragment(fragment: Fragment, fragmentTag: String) {

        // Not added to the back stack: back at the top level closes the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, fragmentTag)
            .commit()

        Log.d(LOG_TAG, "showFragment displayedFragmentTag = $fragmentTag")
    }

    fun updateScreenHeader(headerText: String, cancelText: String) {
        Log.d(
            LOG_TAG,
            "updateScreenHeader called with headerText = $headerText, cancelText = $cancelText"
        )
        screenHeader?.text = headerText
        cancelButtonText?.text = cancelText
        // The back-arrow drawable is added only when the label text differs from the
        // navigation_bar_cancel_button_text resource. Nothing here removes the drawable, so a
        // later call that passes the cancel text keeps an arrow that was already set.
        if (cancelText != resources.getString(R.string.navigation_bar_cancel_button_text)) {
            cancelButtonText?.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.faq_header_back_navigation
                ), null, null, null
            )
        }

    }

    companion object {
        private const val LOG_TAG = "FaqActivity"

        private const val FAQ_FRAGMENT_TAG = "faqFragment"
    }

}
