/*
 * Wires the Room cache for Dagger, starting from one database built from a Context. DAOs are taken
 * from that database and wrapped in two DAO services. A single CacheDataSource sits on top and
 * also receives the cache mappers, AssetManagerUtil and IapPurchaseTracker. Data flows from
 * Context to AppDatabase, to the DAOs, to the services, and then to CacheDataSourceImpl. Every
 * binding is @Singleton, so within one component all consumers share the same database, DAOs and
 * data source.
 */
package com.zalnenor.smartmansions.android.di

import android.content.Context

import androidx.room.Room

import com.zalnenor.smartmansions.android.business.data.cache.CacheDataSource
import com.zalnenor.smartmansions.android.business.data.cache.CacheDataSourceImpl
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker
import com.zalnenor.smartmansions.android.framework.datasource.cache.AppConfigurationDaoService
import com.zalnenor.smartmansions.android.framework.datasource.cache.AppConfigurationDaoServiceImpl
import com.zalnenor.smartmansions.android.framework.datasource.cache.AuthenticationDaoService
import com.zalnenor.smartmansions.android.framework.datasource.cache.AuthenticationDaoServiceImpl
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.AppDatabase
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.CustomerDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FeedbackDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FilterInfoDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.MenuDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.SegmentDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.TourDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.UserDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.auth.AppUserCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.CustomerCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.FeedbackCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.TourCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.filter.FilterInfoCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.MenuCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.SegmentCacheMapper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CacheModule {

    /**
     * Without the singleton scope, each injection would run databaseBuilder again and open a
     * separate database instance over the same "tour_app_db" file. fallbackToDestructiveMigration
     * makes Room drop and recreate the tables when the schema version changes without a matching
     * migration. Cached rows are then lost on such an upgrade instead of the database failing to
     * open.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(context: Context): AppDatabase {
        return Room
            .databaseBuilder(context, AppDatabase::class.java, "tour_app_db")
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Each DAO provider only forwards to the matching accessor on the shared AppDatabase, so all
     * DAOs read and write the same database.
     */
    @Singleton
    @Provides
    fun provideCustomerDao(appDatabase: AppDatabase): CustomerDao {
        return appDatabase.customerDao()
    }

    @Singleton
    @Provides
    fun provideMenuDao(appDatabase: AppDatabase): MenuDao {
        return appDatabase.menuDao()
    }

    @Singleton
    @Provides
    fun provideFilterInfoDao(appDatabase: AppDatabase): FilterInfoDao {
        return appDatabase.filterInfoDao()
    }

    @Singleton
    @Provides
    fun provideTourDao(appDatabase: AppDatabase): TourDao {
        return appDatabase.tourDao()
    }

    @Singleton
    @Provides
    fun provideFeedbackDao(appDatabase: AppDatabase): FeedbackDao {
        return appDatabase.feedbackDao()
    }

    @Singleton
    @Provides
    fun provideSegmentDao(appDatabase: AppDatabase): SegmentDao {
        return appDatabase.segmentDao()
    }

    @Singleton
    @Provides
    fun provideUserDao(appDatabase: AppDatabase): UserDao {
        return appDatabase.userDao()
    }


    /**
     * Takes six DAOs and passes them by name. The named arguments make the differing parameter
     * order here and in the constructor call irrelevant. A DAO added to
     * AppConfigurationDaoServiceImpl must be added both as a parameter and as an argument.
     */
    @Singleton
    @Provides
    fun provideAppConfigurationDaoService(
        customerDao: CustomerDao,
        feedbackDao: FeedbackDao,
        menuDao: MenuDao,
        segmentDao: SegmentDao,
        filterInfoDao: FilterInfoDao,
        tourDao: TourDao,
    ): AppConfigurationDaoService =
        AppConfigurationDaoServiceImpl(
            customerDao = customerDao,
            feedbackDao = feedbackDao,
            filterInfoDao = filterInfoDao,
            tourDao = tourDao,
            menuDao = menuDao,
            segmentDao = segmentDao
        )

    /**
     * User data gets its own service, built over UserDao alone and separate from the six
     * configuration DAOs.
     */
    @Singleton
    @Provides
    fun provideAuthenticationDaoService(userDao: UserDao): AuthenticationDaoService =
        AuthenticationDaoServiceImpl(userDao)


    /**
     * Top of the cache graph: the two DAO services, seven mappers and two helpers are combined
     * into one CacheDataSourceImpl. Dagger resolves the mappers, AssetManagerUtil and
     * IapPurchaseTracker from the rest of the graph at compile time. The component fails to build
     * if any of them has no binding.
     */
    @Singleton
    @Provides
    fun provideCacheDataSource(
        appConfigurationDaoService: AppConfigurationDaoService,
        authenticationDaoService: AuthenticationDaoService,
        customerCacheMapper: CustomerCacheMapper,
        feedbackCacheMapper: FeedbackCacheMapper,
        menuCacheMapper: MenuCacheMapper,
        segmentCacheMapper: SegmentCacheMapper,
        tourCacheMapper: TourCacheMapper,
        filterInfoCacheMapper: FilterInfoCacheMapper,
        userCacheMapper: AppUserCacheMapper,
        assetManagerUtil: AssetManagerUtil,
        iapPurchaseTracker: IapPurchaseTracker,
    ): CacheDataSource =
        CacheDataSourceImpl(
            appConfigurationDaoService = appConfigurationDaoService,
            authenticationDaoService = authenticationDaoService,
            customerCacheMapper = customerCacheMapper,
            feedbackCacheMapper = feedbackCacheMapper,
            segmentCacheMapper = segmentCacheMapper,
            tourCacheMapper = tourCacheMapper,
            menuCacheMapper = menuCacheMapper,
            filterInfoCacheMapper = filterInfoCacheMapper,
            userCacheMapper = userCacheMapper,
            assetManagerUtil = assetManagerUtil,
            iapPurchaseTracker = iapPurchaseTracker
        )
}
