/*
 * Carries one user's account fields as strings, with the tours tied to that user.
 */
package com.zalnenor.smartmansions.android.business.domain.model.auth

import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail

/**
 * Count and distance are Strings, so numeric use must parse them.
 */
data class AppUser(
    val userId: String,
    val userPassword: String,
    val userName: String,
    val passwordRedeemCount: String,
    val userPdfLink: String,
    val userAppKey: String,
    val userTourDistance: String,
    val userEmail: String,
    val userTourList: List<TourDetail>
)
