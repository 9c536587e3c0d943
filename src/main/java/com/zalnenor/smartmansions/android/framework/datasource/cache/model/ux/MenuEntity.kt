/*
 * Plain holder for one menu entry's fields, with an integer sequence value.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux

class MenuEntity(
    val name: String,
    val type: String,
    val extra: String,
    val imagePath: String,
    val link: String,
    val onClick: String,
    val safari: String,
    val sequence: Int
)
