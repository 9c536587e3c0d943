/*
 * Plain holder for one segment's fields, with its sequence kept as a String.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux

class SegmentEntity(
    val name: String,
    val colorCode: String,
    val link: String,
    val onClick: String,
    val safari: String,
    val sequence: String

)
