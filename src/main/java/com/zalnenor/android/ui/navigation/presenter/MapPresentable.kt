/*
 * Declares what a map screen's presenter offers: route requests for a whole tour or up to a stop,
 * the stored route file, and arrow icons for turns.
 */
package com.zalnenor.android.ui.navigation.presenter

import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop
import com.google.android.gms.maps.model.LatLng

interface MapPresentable {
    fun startCompleteDirectionMode(fromLatLng: LatLng?)
    fun startDirectionModeTillStop(tourRooms: List<TourStop>?, fromLatLng: LatLng?, toLatLng: LatLng?)
    fun isDirectionJsonPresent(): Boolean
    fun deleteDirectionJsonFile()
    fun showDirectionFromJson()
    fun getDirectionArrowResId(maneuver: String?): Int
}
