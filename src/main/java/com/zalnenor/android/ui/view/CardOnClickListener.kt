package com.zalnenor.android.ui.view

import com.zalnenor.android.ui.selection.model.SelectionCardItem

/**
 * Callback for card taps; fragmentType and action are plain Int codes whose meaning is set by the
 * caller.
 */
interface CardOnClickListener {

    /**
     * This method is used to get the Selected Selection Card Item details from View Holder Layout
     *
     * @param selectedCardItem
     */
    fun onCardItemClick(selectedCardItem: SelectionCardItem, fragmentType: Int)

    /**
     * This method is used to get the Selected Selection Card Item details from View Holder Layout
     *
     * @param selectedCardItem
     */
    fun onCardActionItemClick(selectedCardItem: SelectionCardItem, action: Int)
}
