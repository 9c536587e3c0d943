/*
 * Builds three repositories as singletons. The configuration and authentication repositories read
 * through both CacheDataSource and NetworkDataSource. The tour configuration repository bypasses
 * CacheDataSource and works from a Context, the stop, sub-stop and cross-point mappers, and
 * DatabaseUtils.
 */
package com.zalnenor.smartmansions.android.di

import android.content.Context

import com.zalnenor.smartmansions.android.business.data.cache.CacheDataSource
import com.zalnenor.smartmansions.android.business.data.network.NetworkDataSource
import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils
import com.zalnenor.smartmansions.android.business.interactors.AppConfigurationRepository
import com.zalnenor.smartmansions.android.business.interactors.AuthenticationRepository
import com.zalnenor.smartmansions.android.business.interactors.TourConfigurationRepository
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.crosspoint.CrossPointCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.StopCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.SubStopCacheMapper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class InteractorModule {

    /**
     * Dagger keys bindings on return type, not function name, so the provideFetch names have no
     * effect. NetworkDataSource is unscoped, so this repository and AuthenticationRepository each
     * receive their own NetworkDataSourceImpl.
     */
    @Singleton
    @Provides
    fun provideFetchAppConfiguration(
        cacheDataSource: CacheDataSource,
        networkDataSource: NetworkDataSource
    ): AppConfigurationRepository =
        AppConfigurationRepository(cacheDataSource = cacheDataSource, networkDataSource = networkDataSource)


    /**
     * The component must be able to supply a Context. Because this repository is a singleton, it
     * keeps whatever Context it receives for the component's lifetime.
     */
    @Singleton
    @Provides
    fun provideFetchTourConfiguration(
        context: Context,
        stopCacheMapper: StopCacheMapper,
        subStopCacheMapper: SubStopCacheMapper,
        crossPointCacheMapper: CrossPointCacheMapper,
        databaseUtils: DatabaseUtils
    ): TourConfigurationRepository =
        TourConfigurationRepository(
            context = context,
            stopCacheMapper = stopCacheMapper,
            subStopCacheMapper = subStopCacheMapper,
            crossPointCacheMapper = crossPointCacheMapper,
            databaseUtils = databaseUtils
        )

    @Singleton
    @Provides
    fun provideAuthenticationRepository(
        cacheDataSource: CacheDataSource,
        networkDataSource: NetworkDataSource
    ): AuthenticationRepository =
        AuthenticationRepository(cacheDataSource = cacheDataSource, networkDataSource = networkDataSource)

}
