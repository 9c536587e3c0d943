/*
 * Room DAO over filter_info that inserts filter rows and reads them all, by owning group through
 * belongsTo, or singly by filterId.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.filter.FilterInfoEntity

@Dao
interface FilterInfoDao {

    /**
     * An ignored conflict leaves the existing row untouched and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFilterInfo(filterInfoEntity: FilterInfoEntity): Long

    @Query("SELECT * FROM filter_info")
    suspend fun getFilterInfoList(): List<FilterInfoEntity>

    @Query("SELECT * FROM filter_info WHERE belongsTo = :belongsTo")
    suspend fun getFilterInfoListForBelongsTo(belongsTo: String): List<FilterInfoEntity>

    /**
     * Unlike the other queries this one is not suspend, so it runs on the calling thread; it
     * yields null when no filterId matches.
     */
    @Query("SELECT * FROM filter_info WHERE filterId = :filterId")
    fun getFilterInfoForFilterId(filterId: String): FilterInfoEntity?

    @Query("DELETE FROM filter_info")
    suspend fun clearFilter()
}
