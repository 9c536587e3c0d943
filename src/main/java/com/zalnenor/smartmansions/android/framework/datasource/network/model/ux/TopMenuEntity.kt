/*
 * Holds one top-menu entry as Gson reads it from a network response. Each field binds to a
 * capitalized JSON key and is nullable, so a key absent from the JSON stays null.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model.ux

import com.google.gson.annotations.SerializedName

data class TopMenuEntity(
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
