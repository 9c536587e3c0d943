/*
 * The list may be null by its type. WayPoint keeps latitude and longitude as strings, not numbers.
 */
package com.zalnenor.android.ui.navigation.model

/**
 * Gives the tour's stored way points, in route order.
 */
interface WayPointManager {
    fun getAllWayPoints(): List<WayPoint>?

    data class WayPoint(val latitude: String, val longitude: String)
}
