/*
 * Room DAO for the tour table, which holds several kinds of rows told apart by tourType. Most
 * defaults select "metadata" rows, while the redeem-oriented queries default to "redeem". Queries
 * that name tourType only touch rows of that type, so one table serves both kinds without mixing
 * them.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.TourEntity

@Dao
interface TourDao {

    /**
     * Returns the row id, or -1 when the ignore strategy skips a conflicting row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTour(tourEntity: TourEntity): Long

    /**
     * With no argument this reads metadata rows; passing "redeem" returns redeem rows instead.
     */
    @Query("SELECT * FROM tour where tourType = :tourType")
    suspend fun getAllTours(tourType: String = "metadata"): List<TourEntity>

    /**
     * Keeps redeem rows whose validTo is at or after currentDate, so a row with validTo equal to
     * currentDate is still returned.
     */
    @Query("SELECT * FROM tour where tourType = :tourType and validTo >= :currentDate")
    suspend fun getAllToursWithinTimeRange(currentDate: Long, tourType: String = "redeem"): List<TourEntity>

    @Query("DELETE FROM tour where tourType = :tourType")
    suspend fun clearTours(tourType: String = "metadata")

    /**
     * Same statement as clearTours; only the default differs, so calling it without arguments
     * deletes redeem rows rather than metadata rows.
     */
    @Query("DELETE FROM tour where tourType = :tourType")
    suspend fun clearToursWithType(tourType: String = "redeem")

    /**
     * For example getToursByAvailableStatus("No") returns redeem rows whose isLicenseAvailable is
     * "No" and isDemo is "Yes".
     */
    @Query("SELECT * FROM tour where tourType = :tourType and isLicenseAvailable = :isLicenseAvailable and isDemo = :isDemo")
    suspend fun getToursByAvailableStatus(isLicenseAvailable: String, isDemo: String = "Yes", tourType: String = "redeem"): List<TourEntity>

    @Query("SELECT * FROM tour where tourType = :tourType and belongsTo = :belongsTo")
    suspend fun getTourListForBelongsTo(belongsTo: String, tourType: String = "metadata"): List<TourEntity>

    /**
     * Returns how many metadata rows with this inAppPurchaseId had isLicenseAvailable changed; 0
     * means none matched.
     */
    @Query("UPDATE tour SET isLicenseAvailable = :isLicenseAvailable where tourType = :tourType and inAppPurchaseId = :inAppPurchaseId")
    suspend fun updateTour(inAppPurchaseId: String, isLicenseAvailable: String, tourType: String = "metadata"): Int

    /**
     * Same update keyed by tourPath instead of inAppPurchaseId, returning the count of changed
     * rows.
     */
    @Query("UPDATE tour SET isLicenseAvailable = :isLicenseAvailable where tourType = :tourType and tourPath = :tourPath")
    suspend fun updateTourWithTourPath(tourPath: String, isLicenseAvailable: String, tourType: String = "metadata"): Int

    /**
     * Deletes by the local id only among redeem rows by default, so a metadata row with the same
     * idLocal survives.
     */
    @Query("DELETE FROM tour where tourType = :tourType and idLocal = :identifier")
    suspend fun deleteTour(identifier: Int, tourType: String = "redeem")

    /**
     * Matching is by substring and, for ASCII, case-insensitive: searchQuery "Hall" matches a
     * title, purchaseDate or purchaseCost containing it, and belongTo is likewise matched anywhere
     * inside belongsTo; results come newest idLocal first.
     */
    @Query("SELECT * FROM tour where tourType = :tourType and belongsTo LIKE  '%' || :belongTo || '%'  AND  (:searchQuery IS NULL OR title LIKE  '%' ||  :searchQuery || '%' OR purchaseDate LIKE  '%' ||  :searchQuery || '%' OR  purchaseCost LIKE  '%' ||  :searchQuery || '%') ORDER BY idLocal DESC")
    suspend fun searchToursWithText(belongTo: String = "", searchQuery: String, tourType: String = "metadata"): List<TourEntity>

    /**
     * Has no tourType condition, so rows of every type qualify; a null searchQuery drops the text
     * filter and keeps all rows whose status columns contain the two given values.
     */
    @Query("SELECT * FROM tour where (:isLicenseAvailable IS NULL OR isLicenseAvailable LIKE '%' || :isLicenseAvailable ||'%') AND (:isDemo IS NULL OR isDemo LIKE '%' || :isDemo ||'%') AND (:searchQuery IS NULL OR title LIKE '%' || :searchQuery ||'%' OR purchaseDate LIKE '%' || :searchQuery ||'%' OR purchaseCost LIKE '%' || :searchQuery ||'%') ORDER BY idLocal DESC")
    suspend fun searchToursByAvailableStatus(isLicenseAvailable: String = "Yes", isDemo: String = "Yes", searchQuery: String?): List<TourEntity>

    @Query("SELECT * FROM tour where tourType = :tourType ")
    suspend fun getAllAvailableToursWithTourType(tourType: String = "redeem"): List<TourEntity>
}
