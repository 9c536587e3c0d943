/*
 * Holds fixed integer status codes: five for authentication outcomes, three for an unavailable
 * tour, user or customer, and one generic error code.
 */
package com.zalnenor.smartmansions.android.business.domain.utils

interface AppErrors {

    companion object {
        const val AUTH_STATUS_SUCCESS = 200
        const val AUTH_STATUS_INVALID_PASSWORD = 400
        const val AUTH_STATUS_PASSWORD_EXPIRED = 401
        const val AUTH_STATUS_PASSWORD_NOT_STARTED = 402
        const val AUTH_STATUS_PASSWORD_ALREADY_REDEEMED = 404

        const val AUTH_STATUS_TOUR_NOT_AVAILABLE = 501
        const val AUTH_STATUS_USER_NOT_AVAILABLE = 502
        const val AUTH_STATUS_CUSTOMER_NOT_AVAILABLE = 503

        const val GENERIC_ERROR_CODE = 504
    }

}
