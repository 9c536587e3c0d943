/*
 * Room DAO for the feedback_info table, offering insert, read-all and delete-all operations that
 * cache feedback details as whole rows.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.FeedbackEntity

@Dao
interface FeedbackDao {

    /**
     * Returns the row id, or -1 if a conflicting row already exists and the insert is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFeedbackDetails(feedbackEntity: FeedbackEntity): Long

    @Query("SELECT * FROM feedback_info")
    suspend fun getFeedbackDetails(): List<FeedbackEntity>

    @Query("DELETE FROM feedback_info")
    suspend fun clearFeedbackDetails()
}
