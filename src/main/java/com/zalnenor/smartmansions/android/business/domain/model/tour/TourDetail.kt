/*
 * Carries the data for one tour, including its list of stops, as a single mutable value object
 * that can be passed around and edited in place.
 */
package com.zalnenor.smartmansions.android.business.domain.model.tour

import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop

/**
 * As a data class, equality, hashCode and copy cover every constructor property, including
 * tourStopList. Since all properties are var, changing one after the object is placed in a hashed
 * collection changes its hash. latitude and longitude are typed Any, so callers must check their
 * runtime type before using them as numbers.
 */
data class TourDetail(
    var identifier: Int,
    var aboutMansion: String,
    var address: String,
    var appStartPage: String,
    var belongsTo: String,
    var cultureCode: String,
    var defaultZoomLevel: String,
    var demoTourPath: String,
    var exteriorImagePath: String,
    var extra: String,
    var fileSizeInMB: String,
    var gUID: String,
    var headerText: String,
    var imagePath: String,
    var inAppPurchaseID: String,
    var interiorImagePath: String,
    var isDemo: String,
    var latitude: Any,
    var longitude: Any,
    var mansionID: String,
    var mansionNumber: String,
    var name: String,
    var password: String,
    var priceTagImagePath: String,
    var prismImagePath: String,
    var rateAndReviewStop: String,
    var sequence: Int,
    var shortName: String,
    var tourPath: String,
    var isLicenseAvailable: Boolean,
    var tourStartDate: Long,
    var tourExpiryDate: Long,
    var tourDistance: String,
    var tourStopList: List<TourStop>,
    var tourType: String
)
