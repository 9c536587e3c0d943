/*
 * Models a result as a success carrying data, an error carrying an exception, or a loading marker.
 */
package com.zalnenor.smartmansions.android.business.domain.state

sealed class DataState<out R> {

    data class Success<out T>(val data: T) : DataState<T>()

    data class Error(val exception: Exception) : DataState<Nothing>()

    object Loading : DataState<Nothing>()

}
