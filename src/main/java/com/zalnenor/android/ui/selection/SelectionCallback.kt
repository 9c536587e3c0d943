/*
 * Callbacks a selection screen raises: item clicks by id, card actions answered through
 * ActionResultCallback, and title changes.
 */
package com.zalnenor.android.ui.selection

import com.zalnenor.android.ui.selection.view.ActionResultCallback
import com.zalnenor.android.ui.view.CardItem

interface SelectionCallback {
    fun onItemClick(itemId: String)
    fun onCardActionItemClick(cardItem: CardItem,action : Int, callback: ActionResultCallback )
    fun onUpdateScreenTitle(title: String)
}
