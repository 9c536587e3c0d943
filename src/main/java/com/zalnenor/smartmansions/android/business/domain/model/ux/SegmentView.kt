/*
 * Groups the values of one segment entry; unlike in MenuItem, sequence here is a String.
 */
package com.zalnenor.smartmansions.android.business.domain.model.ux

data class SegmentView(
    val colorCode: String,
    val link: String,
    val name: String,
    val onClick: String,
    val safari: String,
    val sequence: String
)
