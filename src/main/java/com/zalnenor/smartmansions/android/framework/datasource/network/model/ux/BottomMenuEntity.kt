/*
 * Holds one menu entry parsed by Gson from JSON whose keys match the annotation names, not the
 * property names.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model.ux

import com.google.gson.annotations.SerializedName

/**
 * Sequence is an Int here, so a non-numeric JSON value makes Gson's parsing fail.
 */
data class BottomMenuEntity(
    @SerializedName("Extra")
    var extra: String?,
    @SerializedName("ImagePath")
    var imagePath: String?,
    @SerializedName("Link")
    var link: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("OnClick")
    var onClick: String?,
    @SerializedName("Safari")
    var safari: String?,
    @SerializedName("Sequence")
    var sequence: Int?
)
