/*
 * Contract of the selection presenter. It covers actions the view triggers (welcome popup,
 * starting a tour, password checks, purchases, billing connect and disconnect) and the onIap
 * callbacks through which the model reports in-app purchase initialization, query and purchase
 * results.
 */
package com.zalnenor.android.ui.filter.presenter

import android.app.Activity

import com.zalnenor.android.ui.view.CardItem

interface SelectionPresentable {

    fun initializeSelectionView()
    fun shouldDisplayWelcomePopup(): Boolean
    fun setWelcomeMessageAcknowledged()
    fun onStartTourSelected(cardItem: CardItem)
    fun isValidPassword(cardItem: CardItem, passwordEntered : String) : Boolean
    fun passwordValidationCompleted(cardItem: CardItem)
    fun initializeInAppPurchase()
    fun onIapInitializationFailed()
    fun onIapQuerySuccess(purchasedSkuList: List<String>)
    fun onIapQueryFailed()
    fun purchaseTour(activity: Activity, skuName : String)
    fun onIapPurchaseSuccess(purchasedSkuName: String)
    fun onIapPurchaseFailed()
    fun disconnectInAppPurchase()
}
