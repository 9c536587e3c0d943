/*
 * Dagger module for offline help. It binds HelpApi to OfflineHelp and declares
 * OfflineHelpComponent as a subcomponent. It builds the Retrofit help service from a named
 * builder, using an OkHttp client that logs traffic, Gson for conversion and a base URL from
 * resources. It also binds the cache and network FAQ data sources as singletons. Gson and
 * Resources are taken from the graph this module is installed in.
 */
package com.priretra.smartmansions.help.offline.di

import android.content.res.Resources
import com.zalnenor.smartmansions.android.help.offline.R
import com.priretra.smartmansions.help.api.HelpApi
import com.priretra.smartmansions.help.offline.OfflineHelp
import com.priretra.smartmansions.help.offline.data.cache.FaqCacheDataSource
import com.priretra.smartmansions.help.offline.data.cache.FaqCacheDataSourceImpl
import com.priretra.smartmansions.help.offline.data.network.FaqNetworkDataSource
import com.priretra.smartmansions.help.offline.data.network.FaqNetworkDataSourceImpl
import com.priretra.smartmansions.help.offline.framework.datasource.network.api.HelpRetrofitService
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Listing the subcomponent here lets the parent graph provide OfflineHelpComponent.Factory.
 */
@Module(subcomponents = [OfflineHelpComponent::class])
class OfflineHelpModule {

    @Provides
    fun provideHelpApi(offlineHelp: OfflineHelp): HelpApi {
        return offlineHelp
    }

    /**
     * The name qualifier separates this builder from any other Retrofit.Builder binding in the
     * graph.
     */
    @Provides
    @Named("help_retrofit_builder")
    fun provideHelpRetrofitBuilder(gson: Gson, resources: Resources): Retrofit.Builder {

        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs headers and full request and response bodies for every help call.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val client = OkHttpClient().newBuilder()
            .addInterceptor(loggingInterceptor)
            .build()

        return Retrofit.Builder()
            .client(client)
            .baseUrl(resources.getString(R.string.help_configuration_base_url))
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    /**
     * This binding has no scope, so each injection builds a new Retrofit instance and service
     * proxy.
     */
    @Provides
    fun provideHelpConfigurationRetrofit(@Named("help_retrofit_builder") retrofitBuilder: Retrofit.Builder): HelpRetrofitService {

        return retrofitBuilder
            .build()
            .create(HelpRetrofitService::class.java)
    }

    @Provides
    @Singleton
    fun provideFaqCacheDataSource(faqCacheDataSourceImpl: FaqCacheDataSourceImpl): FaqCacheDataSource =
        faqCacheDataSourceImpl

    @Provides
    @Singleton
    fun provideFaqNetworkDataSource(faqNetworkDataSourceImpl: FaqNetworkDataSourceImpl): FaqNetworkDataSource =
        faqNetworkDataSourceImpl

}
