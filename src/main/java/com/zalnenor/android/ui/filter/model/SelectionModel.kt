/*
 * Declares what a selection screen needs from its model: in-app purchase setup and tour buying by
 * SKU, per-card password checks, and welcome popup state.
 */
package com.zalnenor.android.ui.filter.model

import android.app.Activity

interface SelectionModel {
    val landingScreen: Int
    fun initializeInAppPurchase()
    fun disconnectInAppPurchase()
    fun purchaseTour(activity: Activity?, skuName: String?)
    fun shouldValidatePassword(cardShortName: String?): Boolean

    fun passwordValidationCompleted(cardShortName: String?)
    fun shouldDisplayWelcomePopup(): Boolean
    fun welcomeMessageDisplayed()
}
