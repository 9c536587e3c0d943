/*
 * Declares the Room database that groups the seven cached entity tables and hands out one DAO per
 * table. Room generates the concrete subclass and implements each abstract getter. Callers obtain
 * DAOs from a built instance and reach all cache reads and writes through them.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.CustomerDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FeedbackDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FilterInfoDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.MenuDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.SegmentDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.TourDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.UserDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.CustomerEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.FeedbackEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.TourEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.filter.FilterInfoEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.user.UserEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.MenuEntity
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.SegmentEntity

/**
 * Room checks this entity list against the stored schema when opening, so adding, removing or
 * changing an entity needs a version increase plus a migration or a fallback; with exportSchema
 * false no schema JSON file is written for migration tests.
 */
@Database(
    entities = [UserEntity::class,TourEntity::class, MenuEntity::class, FilterInfoEntity::class, SegmentEntity::class
        , CustomerEntity::class, FeedbackEntity::class], version = 4, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun tourDao(): TourDao

    abstract fun menuDao(): MenuDao

    abstract fun filterInfoDao(): FilterInfoDao

    abstract fun segmentDao(): SegmentDao

    abstract fun customerDao(): CustomerDao

    abstract fun feedbackDao(): FeedbackDao

    companion object {
        /**
         * Shared constant for the database name, kept here so every caller that builds or refers
         * to the database uses the same value.
         */
        const val APP_DATABASE_NAME = "tour_app_db"
    }
}
