/*
 * One question with its answer text, held inside a FAQ topic.
 */
package com.priretra.smartmansions.help.offline.framework.datasource.network.model

data class FaqItemEntity(
    val question: String = "",
    val answer: String = ""
)
