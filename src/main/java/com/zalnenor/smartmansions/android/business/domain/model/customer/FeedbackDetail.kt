/*
 * Immutable holder for four required, non-null strings describing one feedback entry.
 */
package com.zalnenor.smartmansions.android.business.domain.model.customer

data class FeedbackDetail(
     val body: String,
     val extra: String,
     val recipient: String,
     val subject: String
)
