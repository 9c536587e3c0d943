/*
 * Defines a closed set of app-level events as singleton objects, so a when over them needs no else
 * branch.
 */
package com.zalnenor.smartmansions.android.framework.presentation

sealed class AppStateEvent {
    object FetchConfigEvent : AppStateEvent()
    object GetConfigEvent : AppStateEvent()
    object  None : AppStateEvent()
}
