/*
 * Shows a list of filter cards in a vertical RecyclerView and forwards the user's card choice to a
 * selection callback. The factory copies the cards into the fragment's own list and stores the
 * callback. When the view is created, that list goes to a SelectionAdapter of filter type, and the
 * screen title is taken from the first card. The adapter calls back into this fragment on taps,
 * and the fragment passes the card's filter id to the callback.
 */
package com.zalnenor.android.ui.filter.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belritix.smartmansions.R
import com.belritix.smartmansions.app.SmartMansionApplication
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper
import com.zalnenor.android.ui.selection.SelectionCallback
import com.zalnenor.android.ui.view.CardItem
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager
import javax.inject.Inject

class FilterFragment @Inject constructor() : Fragment(),  CardItemClickListener{

    @Inject
    lateinit var appConfigurationManager: AppConfigurationManager
    @Inject
    lateinit var glideHelper: GlideHelper
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: SelectionAdapter
    /**
     * Set only by the factory. Every use goes through a safe call, so with no callback, title
     * updates and clicks do nothing.
     */
    private var selectionCallback: SelectionCallback? = null
    /**
     * The adapter is handed this same list object, so it shows exactly what the factory copied in.
     */
    private val list: MutableList<CardItem> = mutableListOf()

    override fun onAttach(context: Context) {
        // Injection runs only when an activity is attached. It happens before super.onAttach, so
        // the injected fields are ready by the time the view is created.
        activity?.let {
            (it.application as SmartMansionApplication).applicationComponent.inject(this)
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(LOG_TAG, "onViewCreated")
        initRecyclerView(view)
        // Runs after the adapter is set up. It reuses the list that the adapter shows.
        updateScreenHeader(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.setHasFixedSize(true)
        Log.d(LOG_TAG, "initRecyclerView with list size " + list.size)
        val activity = requireActivity()
        // Passing this fragment as the listener routes card taps back here. The filter type makes
        // the adapter skip action controls, so cards in this list get no action button handler.
        recyclerViewAdapter = SelectionAdapter(activity, list, this, SelectionAdapter.FRAGMENT_TYPE_FILTER, glideHelper, appConfigurationManager)
        recyclerView.adapter = recyclerViewAdapter
    }

    private fun updateScreenHeader(cardItemList: List<CardItem>) {
        // An empty list leaves the current screen title untouched. Otherwise only the first card's
        // header is used.
        if(cardItemList.isNotEmpty() ){
            val cardItem = cardItemList[0]
            val cardHeader = cardItem.getCardHeader()
            selectionCallback?.onUpdateScreenTitle(cardHeader)
        }
    }

    override fun onCardItemClick(cardItem: CardItem) {
        Log.d(LOG_TAG, "onCardItemClick")
        val selectedCategoryId = cardItem.getFilterOneId()
        // A card with no filter id is ignored, so the callback only ever receives a real id.
        if (selectedCategoryId != null) {
            selectionCallback?.onItemClick(selectedCategoryId)
        }
    }

    override fun onCardActionItemClick(cardItem: CardItem, action: Int) {
        // Action taps are only logged here.
        Log.d(LOG_TAG, "onCardActionItemClick")
    }

    companion object {

        private const val LOG_TAG = "FilterFragment"

        fun createFilterFragment(
            selectionCallback: SelectionCallback?,
            list: List<CardItem>
        ): FilterFragment {
            val filterFragment = FilterFragment()
            filterFragment.list.clear()
            // Clearing first and then adding keeps the fragment's list separate from the caller's
            // list. Later changes to the caller's list do not reach the adapter.
            filterFragment.list.addAll(list)
            filterFragment.selectionCallback = selectionCallback
            return filterFragment
        }
    }
}
