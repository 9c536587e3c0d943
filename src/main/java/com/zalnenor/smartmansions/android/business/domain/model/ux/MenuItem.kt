/*
 * Groups the ten values that describe one menu entry, including its icon id and integer sequence.
 */
package com.zalnenor.smartmansions.android.business.domain.model.ux

data class MenuItem(
    val itemId: Int,
    val type: String,
    val extra: String,
    val imagePath: String,
    val menuIconId: Int,
    val link: String,
    val name: String,
    val onClick: String,
    val safari: String,
    val sequence: Int
)
