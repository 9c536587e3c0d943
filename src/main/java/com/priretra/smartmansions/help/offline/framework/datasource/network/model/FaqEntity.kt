/*
 * One FAQ topic, with an id, a display name and its question-answer pairs.
 */
package com.priretra.smartmansions.help.offline.framework.datasource.network.model

data class FaqEntity(
    val _id: String = "",
    val name: String = "",
    val data: List<FaqItemEntity>
)
