/*
 * Wraps a numeric error code and message as an exception, and equality compares both fields.
 */
package com.zalnenor.smartmansions.android.business.domain.utils

data class AppException(val errorCode: Int, val errorMessage: String) : Exception()
