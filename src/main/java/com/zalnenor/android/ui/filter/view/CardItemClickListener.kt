/*
 * Declares the callback a card list uses to report a tap on a whole card or on its action control.
 */
package com.zalnenor.android.ui.filter.view

import com.zalnenor.android.ui.view.CardItem

interface CardItemClickListener {
    fun onCardItemClick(cardItem: CardItem)
    fun onCardActionItemClick(cardItem: CardItem, action: Int)
}
