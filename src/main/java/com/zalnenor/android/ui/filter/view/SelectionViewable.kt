package com.zalnenor.android.ui.filter.view

import com.zalnenor.android.ui.view.CardItem

/**
 * Contract for a view that is able to show filters for a selection.
 */
interface SelectionViewable {

    /**
     * Called to set up the selection view.
     */
    fun initializeSelectionView()

    /**
     * Called with the card the user chose to visit.
     */
    fun visitSelectedCardItem(cardItem: CardItem)

    /**
     * The IAP and authentication callbacks have empty defaults, so implementers override only the
     * ones they handle.
     */
    fun onIapInitializationFailed() {
    }

    fun onIapQuerySuccess(purchasedSkuList: List<String>) {
    }

    fun onIapQueryFailed() {
    }

    fun onIapPurchaseSuccess(purchasedSkuName: String) {
    }

    fun onIapPurchaseFailed() {
    }

    fun displayAuthenticationDialog(cardItem: CardItem){

    }

}
