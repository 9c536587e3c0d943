/*
 * Holds one side menu entry parsed by Gson, with the same keys and types as BottomMenuEntity.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model.ux

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an entry that lacks a key still parses, and callers must handle
 * null.
 */
data class SideMenuEntity(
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
