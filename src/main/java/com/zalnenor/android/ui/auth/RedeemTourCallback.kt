/*
 * Receives the password a user entered when redeeming a tour.
 */
package com.zalnenor.android.ui.auth

interface RedeemTourCallback {
    fun onRedeemTourClicked(password: String)
}
