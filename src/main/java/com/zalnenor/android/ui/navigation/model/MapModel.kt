/*
 * A request takes a nullable start point plus the way points, and answers through the given
 * DirectionListener rather than through a return value. clearDirectionResponse takes no arguments
 * and returns nothing.
 */
package com.zalnenor.android.ui.navigation.model

import com.belritix.smartmansions.direction.DirectionListener
import com.google.android.gms.maps.model.LatLng

/**
 * Requests walking directions through a list of way points and reports the joined steps.
 */
interface MapModel {
    fun makeDirectionRequest(fromLocation: LatLng?, wayPoints: List<LatLng>, directionListener: DirectionListener)
    fun clearDirectionResponse()
}
