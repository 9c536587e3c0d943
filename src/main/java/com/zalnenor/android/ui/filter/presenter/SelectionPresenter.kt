/*
 * Mediates between the selection view and SelectionModelImpl. It decides whether a chosen tour
 * card needs a password before it opens and relays in-app purchase calls. The presenter builds its
 * own model and passes itself in, so the model's outcomes come back through the onIap methods,
 * which only forward them to the view. Purchase and welcome popup state are delegated to the model
 * unchanged.
 */
package com.zalnenor.android.ui.filter.presenter

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.zalnenor.android.ui.filter.model.SelectionModelImpl
import com.zalnenor.android.ui.filter.view.SelectionViewable
import com.zalnenor.android.ui.view.CardItem
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker
import com.zalnenor.smartmansions.android.framework.presentation.TourSelectionViewModel

class SelectionPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    tourSelectionViewModel : TourSelectionViewModel,
    private val selectionViewable: SelectionViewable,
    iapPurchaseTracker : IapPurchaseTracker
) : SelectionPresentable {

    companion object {
        private const val LOG_TAG = "SelectionPresenter"
        /**
         * Splits a card password that holds several accepted passwords, e.g. "red,blue".
         */
        const val PASSWORD_SEPARATOR = ","
    }

    /**
     * Receives this presenter so that its results return through the SelectionPresentable
     * callbacks.
     */
    private val selectionModel =
        SelectionModelImpl(context, lifecycleOwner, tourSelectionViewModel, this, iapPurchaseTracker)


    override fun initializeSelectionView() {
        selectionViewable.initializeSelectionView()
    }

    override fun shouldDisplayWelcomePopup(): Boolean {
        return selectionModel.shouldDisplayWelcomePopup()
    }

    override fun setWelcomeMessageAcknowledged() {
        selectionModel.welcomeMessageDisplayed()
    }

    /**
     * The authentication dialog appears only when the card has a password and the model, asked
     * with the card id, says to validate; otherwise the card opens directly.
     */
    override fun onStartTourSelected(cardItem : CardItem) {
        if (cardItem.getCardPassword().isNotEmpty()
            && selectionModel.shouldValidatePassword(cardItem.getCardId())
        ) selectionViewable.displayAuthenticationDialog(cardItem)
        else selectionViewable.visitSelectedCardItem(cardItem)
    }

    /**
     * A card with no password accepts any input. With the separator, "red,blue" splits into "red"
     * and "blue", and entering "blue" passes. Parts are compared exactly with no trimming, so for
     * "red, blue" the second accepted entry is " blue" with its leading space.
     */
    override fun isValidPassword(cardItem: CardItem, passwordEntered: String) : Boolean {
        val tourPassword = cardItem.getCardPassword()
        when {
            tourPassword.isNotEmpty() -> {
                return if (tourPassword.contains(PASSWORD_SEPARATOR)) {
                    val passwordList: List<String> = tourPassword.split(PASSWORD_SEPARATOR)
                    passwordList.any { it == passwordEntered}
                } else
                    tourPassword == passwordEntered
            }
            else -> return true
        }
    }

    /**
     * Tells the model which card id passed validation, then opens that card.
     */
    override fun passwordValidationCompleted(cardItem: CardItem) {
        selectionModel.passwordValidationCompleted(cardItem.getCardId())
        selectionViewable.visitSelectedCardItem(cardItem)
    }

    override fun initializeInAppPurchase() {
        selectionModel.initializeInAppPurchase()
    }

    override fun onIapInitializationFailed() {
        selectionViewable.onIapInitializationFailed()
    }

    override fun onIapQuerySuccess(purchasedSkuList: List<String>) {
        selectionViewable.onIapQuerySuccess(purchasedSkuList)
    }

    override fun onIapQueryFailed() {
        selectionViewable.onIapQueryFailed()
    }

    override fun purchaseTour(activity: Activity, skuName: String) {
        selectionModel.purchaseTour(activity, skuName)
    }

    override fun onIapPurchaseSuccess(purchasedSkuName: String) {
        selectionViewable.onIapPurchaseSuccess(purchasedSkuName)
    }

    override fun onIapPurchaseFailed() {
        selectionViewable.onIapPurchaseFailed()
    }

    override fun disconnectInAppPurchase() {
        selectionModel.disconnectInAppPurchase()
    }
}
