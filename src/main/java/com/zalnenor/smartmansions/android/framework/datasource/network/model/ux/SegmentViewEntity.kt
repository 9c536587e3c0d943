/*
 * Holds one segment entry parsed by Gson, mapping capitalized JSON keys such as ColorCode to these
 * properties.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model.ux

import com.google.gson.annotations.SerializedName

/**
 * Sequence is a nullable String, unlike the Int in BottomMenuEntity.
 */
data class SegmentViewEntity(
    @SerializedName("ColorCode")
    var colorCode: String?,
    @SerializedName("Link")
    var link: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("OnClick")
    var onClick: String?,
    @SerializedName("Safari")
    var safari: String?,
    @SerializedName("Sequence")
    var sequence: String?
)
