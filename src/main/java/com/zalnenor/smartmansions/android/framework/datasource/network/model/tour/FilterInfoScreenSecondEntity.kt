/*
 * Holds a filter record parsed by Gson, with the same keys as FilterInfoScreenFirstEntity plus
 * BelongsTo.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model.tour

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so a key missing from the JSON stays null; Sequence stays text, not a
 * number.
 */
data class FilterInfoScreenSecondEntity(
    @SerializedName("BelongsTo")
    var belongsTo: String?,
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
