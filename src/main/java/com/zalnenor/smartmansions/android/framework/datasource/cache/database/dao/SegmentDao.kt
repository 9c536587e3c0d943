/*
 * Room DAO for the segment_info table, offering insert, read-all and delete-all operations on
 * cached segment rows.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.SegmentEntity

@Dao
interface SegmentDao {

    /**
     * Returns the row id, or -1 when a conflicting row makes the insert be skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSegmentDetails(segmentEntity: SegmentEntity): Long

    @Query("SELECT * FROM segment_info")
    suspend fun getSegmentDetails(): List<SegmentEntity>

    @Query("DELETE FROM segment_info")
    suspend fun clearSegmentDetails()
}
