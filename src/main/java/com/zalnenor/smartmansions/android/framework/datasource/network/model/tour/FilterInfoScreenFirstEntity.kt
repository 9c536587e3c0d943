/*
 * Holds one filter record parsed by Gson, with each property bound to the capitalized JSON key
 * named in its annotation.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model.tour

import com.google.gson.annotations.SerializedName

/**
 * Sequence is a String, so text ordering puts "10" before "2".
 */
data class FilterInfoScreenFirstEntity(
    @SerializedName("Description")
    var description: String?,
    @SerializedName("FilterID")
    var filterID: String?,
    @SerializedName("HeaderText")
    var headerText: String?,
    @SerializedName("ImagePath")
    var imagePath: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("Sequence")
    var sequence: String?
)
