/*
 * Sealed set of singleton events, so a when over them can be exhaustive without else.
 */
package com.zalnenor.smartmansions.android.framework.presentation

sealed class SelectionStateEvent {
    object FetchFilterInfo: SelectionStateEvent()

    object FetchTours: SelectionStateEvent()

    object FetchUser: SelectionStateEvent()

    object None: SelectionStateEvent()
}
