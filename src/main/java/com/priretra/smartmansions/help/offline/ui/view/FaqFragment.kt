/*
 * Shows a two-level FAQ list and routes taps and back presses between its levels. A view model
 * built from the injected factory supplies the list through LiveData, and the fragment pushes each
 * new list into a FaqDataAdapter. Tapping an item with an empty answer treats it as a section: its
 * question goes into itemSelected, the header shows it, and the view model loads that section's
 * items. Tapping an item that has an answer opens FaqAnswerFragment in this fragment's place.
 * itemSelected is the shared state that tells a back press whether to return to the top list or to
 * finish the activity, and it is kept across recreation in the saved instance state.
 */
package com.priretra.smartmansions.help.offline.ui.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.smartmansions.android.help.offline.R
import com.priretra.smartmansions.help.offline.di.OfflineHelpComponentProvider
import com.priretra.smartmansions.help.offline.framework.presentation.FaqViewModel
import com.priretra.smartmansions.help.offline.framework.presentation.FaqViewModelFactory
import com.priretra.smartmansions.help.offline.ui.FaqActivity
import com.priretra.smartmansions.help.offline.ui.FaqDataAdapter
import javax.inject.Inject

class FaqFragment @Inject constructor(): Fragment() {

    companion object {
        const val LOG_TAG = "FaqFragment"
        private const val FAQ_ANSWER_FRAGMENT_TAG = "faqAnswerFragment"
        private const val ITEM_SELECTED_KEY = "itemSelected"
        fun createFaqFragment() = FaqFragment()
    }
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModel: FaqViewModel
    private lateinit var adapter: FaqDataAdapter
    private val list: List<FaqCardItem> = emptyList()
    /**
     * Empty at the top level. Otherwise it holds the question text of the open section, which is
     * also handed to the answer fragment as its section title.
     */
    private var itemSelected: String = ""

    /**
     * Filled in by onAttach, which must run before initRecyclerView builds the view model from it.
     */
    @Inject
    lateinit var faqViewModelFactory: FaqViewModelFactory

    override fun onAttach(context: Context) {
        activity?.let  { fragmentActivity ->
            (fragmentActivity.application as OfflineHelpComponentProvider)
                .provideOfflineHelpComponent()
                .inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the open section after recreation, so a back press still returns to the top
        // list instead of finishing the activity.
        itemSelected = savedInstanceState?.getString(ITEM_SELECTED_KEY) ?: ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ITEM_SELECTED_KEY, itemSelected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(LOG_TAG, "onViewCreated")
        initRecyclerView(view)

        // Inside a section it restores the help header and reloads the top list; at the top it
        // finishes the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true){
            // Example: inside the section "Billing", itemSelected is "Billing". Back clears it,
            // sets the header to the help title with the cancel text, and fetches the top list. A
            // second back finds it empty and finishes the activity.
            if(itemSelected.isNotEmpty()) {
                this@FaqFragment.updateItemSelection(
                    this@FaqFragment.resources.getString(R.string.navigation_bar_screen_title_help),
                    this@FaqFragment.resources.getString(R.string.navigation_bar_cancel_button_text)
                )
                itemSelected = ""
                viewModel.fetchFaqData()
            }
            else {
                requireActivity().finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_faq, container, false)
    }

    private fun initRecyclerView(view: View) {
        // Scoped to this fragment, so the same view model is returned when the view is rebuilt
        // while the fragment instance lives, for example after popping back from the answer
        // fragment.
        viewModel = ViewModelProvider(this, faqViewModelFactory)
            .get(FaqViewModel::class.java)
        recyclerView = view.findViewById(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.setHasFixedSize(true)
        Log.d(LOG_TAG, "initRecyclerView with list size " + list.size)
        adapter = FaqDataAdapter(object : FaqItemClickListener {
            override fun onCardItemClick(faqCardItem: FaqCardItem) {
                val itemText = faqCardItem.question

                Log.d(LOG_TAG, "onItemClick " + itemText)
                val answerText = faqCardItem.answer
                // An empty answer marks the item as a section heading, not a question.
                if (answerText.isEmpty()) {
                    itemSelected = itemText
                    this@FaqFragment.updateItemSelection(
                        itemText,
                        this@FaqFragment.resources.getString(R.string.navigation_bar_screen_title_help)
                    )
                    viewModel.fetchFaqItemData(itemText)
                } else {
                    // While the answer is shown, the header title is cleared and itemSelected is
                    // passed as the cancel text. itemSelected also becomes the section title that
                    // the answer fragment restores on back.
                    this@FaqFragment.updateItemSelection("", itemSelected)
                    this@FaqFragment.showFaqAnswerFragment(answerText, itemSelected)
                }
            }
        })
        recyclerView.adapter = adapter

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again on the next onViewCreated without piling up.
        viewModel.faqData.observe(viewLifecycleOwner) { newList ->
            Log.d(LOG_TAG, "viewModel.faqData received changes and it contains " + newList.size + " records")
            if(newList != null) {
                adapter.submitList(newList)
            }
        }

        viewModel.status.observe(viewLifecycleOwner) { status->
            Log.d(LOG_TAG, "viewModel.status changed to " + status)
        }
    }

    private fun showFaqAnswerFragment(text: String, sectionTitle:String) {
        Log.d(LOG_TAG, "showFaqAnswerFragment " + "displayedFragmentTag = faqAnswerFragment, sectionTitle = " + sectionTitle)
        val faqAnswerFragment = FaqAnswerFragment.createFaqAnswerFragment(text, sectionTitle)
        // replace swaps this fragment out of fragment_container, and addToBackStack lets the
        // answer fragment's popBackStackImmediate bring it back. When activity is null, the chain
        // does nothing.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.fragment_container, faqAnswerFragment,FAQ_ANSWER_FRAGMENT_TAG)
            ?.addToBackStack(FAQ_ANSWER_FRAGMENT_TAG)
            ?.commit()
    }

    /**
     * The host activity must be a FaqActivity, or the cast throws.
     */
    private fun updateItemSelection(itemTitle:String, cancelText:String) {
        (requireActivity() as FaqActivity).updateScreenHeader(itemTitle, cancelText)
    }
}
