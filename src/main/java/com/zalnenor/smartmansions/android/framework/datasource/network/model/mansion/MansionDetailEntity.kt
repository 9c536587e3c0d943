/*
 * Holds one mansion's details as Gson reads them from a network JSON object, each property bound
 * to its JSON key by an exact, case-sensitive @SerializedName, so "mansionID" and "mansionNumber"
 * match only lowercase-first keys.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model.mansion

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves a field null when its key is absent. Latitude and
 * Longitude are typed Any?, so Gson keeps whatever JSON type arrives, for example a number as
 * Double or text as String. Sequence is Int?, so a non-integer value there fails parsing.
 */
data class MansionDetailEntity(
    @SerializedName("AboutMansion")
    var aboutMansion: String?,
    @SerializedName("Address")
    var address: String?,
    @SerializedName("AppStartPage")
    var appStartPage: String?,
    @SerializedName("BelongsTo")
    var belongsTo: String?,
    @SerializedName("CultureCode")
    var cultureCode: String?,
    @SerializedName("DefaultZoomLevel")
    var defaultZoomLevel: String?,
    @SerializedName("DemoTourPath")
    var demoTourPath: String?,
    @SerializedName("ExteriorImagePath")
    var exteriorImagePath: String?,
    @SerializedName("Extra")
    var extra: String?,
    @SerializedName("FileSizeInMB")
    var fileSizeInMB: String?,
    @SerializedName("GUID")
    var gUID: String?,
    @SerializedName("HeaderText")
    var headerText: String?,
    @SerializedName("ImagePath")
    var imagePath: String?,
    @SerializedName("InAppPurchaseID")
    var inAppPurchaseID: String?,
    @SerializedName("InteriorImagePath")
    var interiorImagePath: String?,
    @SerializedName("IsDemo")
    var isDemo: String?,
    @SerializedName("Latitude")
    var latitude: Any?,
    @SerializedName("Longitude")
    var longitude: Any?,
    @SerializedName("mansionID")
    var mansionID: String?,
    @SerializedName("mansionNumber")
    var mansionNumber: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("Password")
    var password: String?,
    @SerializedName("PriceTagImagePath")
    var priceTagImagePath: String?,
    @SerializedName("PrismImagePath")
    var prismImagePath: String?,
    @SerializedName("RateAndReviewStop")
    var rateAndReviewStop: String?,
    @SerializedName("Sequence")
    var sequence: Int?,
    @SerializedName("ShortName")
    var shortName: String?,
    @SerializedName("TourPath")
    var tourPath: String?
)
