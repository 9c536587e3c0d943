package com.zalnenor.android.ui.tour.tracker

import android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

/**
 * State is in memory only and is lost when the process ends. As a singleton, every injected user
 * shares the same maps.
 */
@Singleton
class InMemoryTourStopCompletionTracker @Inject constructor() : TourStopCompletionTracker {


    companion object {
        private const val LOG_TAG = "InMemoryTourStopCompletionTracker"
    }

    private val stopCompleteStatus: MutableMap<String, Boolean> = mutableMapOf()
    private val stopPlayedStatus: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Only completion status is reset here. Played status carries over from one tracking session
     * to the next.
     */
    override fun startStopTracking() {
        Log.d(LOG_TAG, "startStopTracking")
        stopCompleteStatus.clear()
    }

    // Method to set the completion status of a stop
    override fun setTourStopCompletionStatus(stopIdentifier: String, completed: Boolean) {
        stopCompleteStatus[stopIdentifier] = completed
    }

    // Method to get the completion status of a stop
    override fun getTourStopCompletionStatus(stopIdentifier: String): Boolean {
        // A stop that has never been set reads as not completed.
        return stopCompleteStatus[stopIdentifier] ?: false
    }

    // Method to set the played status of a stop
    override fun setTourStopPlayStatus(stopIdentifier: String, played: Boolean) {
        stopPlayedStatus[stopIdentifier] = played
    }

    // Method to get the played status of a stop
    override fun getTourStopPlayedStatus(stopIdentifier: String): Boolean {
        return stopPlayedStatus[stopIdentifier] ?: false
    }

    /**
     * Played status is left as it is, the same as in startStopTracking.
     */
    override fun endStopTracking() {
        Log.d(LOG_TAG, "endStopTracking")
        stopCompleteStatus.clear()
    }
}
