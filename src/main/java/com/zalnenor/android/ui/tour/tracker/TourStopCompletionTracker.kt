/*
 * Declares per-stop completed and played flags keyed by stop identifier, with start and end calls
 * that bracket a tracking session.
 */
package com.zalnenor.android.ui.tour.tracker

interface TourStopCompletionTracker {
    fun startStopTracking()
    fun setTourStopCompletionStatus(stopIdentifier: String, completed: Boolean)
    fun getTourStopCompletionStatus(stopIdentifier: String): Boolean
    fun setTourStopPlayStatus(stopIdentifier: String, played: Boolean)
    fun getTourStopPlayedStatus(stopIdentifier: String): Boolean
    fun endStopTracking()
}
