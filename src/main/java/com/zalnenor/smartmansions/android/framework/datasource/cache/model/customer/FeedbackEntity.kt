/*
 * Describes a feedback record as four non-null string fields, each bound to a Room column of the
 * same name.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer

import androidx.room.ColumnInfo

class FeedbackEntity(

    @ColumnInfo(name = "subject")
    val subject: String,

    @ColumnInfo(name = "body")
    val body: String,

    @ColumnInfo(name = "extra")
    val extra: String,

    @ColumnInfo(name = "recipient")
    val recipient: String

)
