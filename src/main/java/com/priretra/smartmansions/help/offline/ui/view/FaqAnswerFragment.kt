/*
 * Shows a single FAQ answer, given as an HTML string, in a WebView and handles the back press that
 * leaves it. The factory stores the answer text and the section title in the fragment arguments,
 * and the getters read them back on each access. When the view is created, the HTML is loaded. A
 * back callback bound to the view lifecycle then resets the activity header to the section title
 * and pops this fragment off the back stack.
 */
package com.priretra.smartmansions.help.offline.ui.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.zalnenor.smartmansions.android.help.offline.R
import com.priretra.smartmansions.help.offline.di.OfflineHelpComponentProvider
import com.priretra.smartmansions.help.offline.ui.FaqActivity
import javax.inject.Inject

/**
 * Holds one FAQ answer as HTML in a WebView. Text and section title are kept in the arguments that
 * the factory sets, so a fragment recreated by the system shows the same answer.
 */
class FaqAnswerFragment @Inject constructor(): Fragment() {

    /**
     * Read from the arguments on every access, so it is an empty string when the fragment was
     * built without the factory.
     */
    private val text: String get() = arguments?.getString(ARG_TEXT) ?: ""
    private val sectionTitle: String get() = arguments?.getString(ARG_SECTION_TITLE) ?: ""
    companion object {
        private const val LOG_TAG = "FaqAnswerFragment"
        private const val ARG_TEXT = "text"
        private const val ARG_SECTION_TITLE = "sectionTitle"
        /**
         * With the default empty section title, a back press passes an empty title to
         * updateScreenHeader. For example, createFaqAnswerFragment("<p>Hi</p>", "Billing") stores
         * both strings under ARG_TEXT and ARG_SECTION_TITLE.
         */
        fun createFaqAnswerFragment(text: String, sectionTitle: String = "") =
            FaqAnswerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEXT, text)
                    putString(ARG_SECTION_TITLE, sectionTitle)
                }
            }
    }

    /**
     * The host application must implement OfflineHelpComponentProvider, or the cast throws.
     */
    override fun onAttach(context: Context) {
        activity?.let { fragmentActivity ->
            (fragmentActivity.application as OfflineHelpComponentProvider)
                .provideOfflineHelpComponent()
                .inject(this)
        }
        super.onAttach(context)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_faq_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(LOG_TAG, "onViewCreated")
        setAnswerWebText(view.findViewById(R.id.faqAnswerText)!!, text)
        // Tied to the view lifecycle: back restores the section header and pops this answer.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true){
            (this@FaqAnswerFragment.requireActivity() as FaqActivity).updateScreenHeader(sectionTitle,
                this@FaqAnswerFragment.resources.getString(R.string.navigation_bar_screen_title_help)
            )
            // The pop runs synchronously and brings back the fragment this one replaced, with its
            // header already set above.
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    private fun setAnswerWebText(webView: WebView, text: String) {
        Log.d(LOG_TAG, "setAnswerWebText : text " + text)
        webView.settings.domStorageEnabled = true
        // Long presses are consumed and disabled, so the WebView offers no text selection or
        // context menu on a long press.
        webView.setOnLongClickListener{ true }
        webView.isLongClickable = false
        webView.settings.defaultTextEncodingName = "UTF-8"
        // The HTML is loaded as data with no base URL. The encoding is stated explicitly, so
        // non-ASCII text is decoded as UTF-8.
        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)
    }

}
