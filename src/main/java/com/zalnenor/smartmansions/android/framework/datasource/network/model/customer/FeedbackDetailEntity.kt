package com.zalnenor.smartmansions.android.framework.datasource.network.model.customer

import com.google.gson.annotations.SerializedName

/**
 * Detail of the feedback
 */
data class FeedbackDetailEntity (

    // The message body
    @SerializedName("Body")
    var body: String?,

    @SerializedName("Extra")
    var extra: String?,

    // The recipient
    @SerializedName("Recipient")
    var recipient: String?,

    // The feedback subject
    @SerializedName("Subject")
    var subject: String?
)
