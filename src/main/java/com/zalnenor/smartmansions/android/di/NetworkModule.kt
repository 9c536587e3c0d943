/*
 * Supplies the HTTP side of the graph: two Retrofit clients, one for app configuration and one for
 * authentication. Each client takes its base URL from a configuration built from Resources, and
 * both feed a NetworkDataSourceImpl along with the response mappers. The two builders carry @Named
 * qualifiers because they share the type Retrofit.Builder. No binding here is scoped, so every
 * injection builds a fresh Gson, OkHttpClient and Retrofit.
 */
package com.zalnenor.smartmansions.android.di

import android.content.res.Resources

import com.zalnenor.smartmansions.android.business.data.network.NetworkDataSource
import com.zalnenor.smartmansions.android.business.data.network.NetworkDataSourceImpl
import com.zalnenor.smartmansions.android.framework.datasource.network.AppConfigurationRetrofitService
import com.zalnenor.smartmansions.android.framework.datasource.network.AppConfigurationRetrofitServiceImpl
import com.zalnenor.smartmansions.android.framework.datasource.network.AuthenticationNetworkConfiguration
import com.zalnenor.smartmansions.android.framework.datasource.network.AuthenticationRetrofitService
import com.zalnenor.smartmansions.android.framework.datasource.network.AuthenticationRetrofitServiceImpl
import com.zalnenor.smartmansions.android.framework.datasource.network.NetworkConfiguration
import com.zalnenor.smartmansions.android.framework.datasource.network.api.AppConfigurationRetrofit
import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationNetworkConfigurable
import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationRetrofit
import com.zalnenor.smartmansions.android.framework.datasource.network.api.NetworkConfigurable
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.AppConfigurationMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth.AuthUserEntityMapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    /**
     * Returns a default Gson despite the name, so JSON keys are matched to field names exactly and
     * no custom type adapters are registered.
     */
    @Provides
    fun provideGsonBuilder(): Gson {
        return GsonBuilder()
            .create()
    }

    @Provides
    fun provideNetworkConfiguration(resources: Resources): NetworkConfigurable =
        NetworkConfiguration(resources)

    @Provides
    @Named("app_configuration_retrofit_builder")
    fun provideAppConfigurationRetrofitBuilder(
        gson: Gson,
        networkConfigurable: NetworkConfigurable
    ): Retrofit.Builder {
        val logging = HttpLoggingInterceptor()
        // The interceptor is installed but set to NONE, so nothing is logged. Raising the level to
        // BODY would print full request and response bodies.
        logging.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient()
            .newBuilder()
            .addInterceptor(logging).build()
        // The builder is returned unbuilt so the provider below can call build(). Retrofit rejects
        // a base URL whose non-empty path does not end in a slash, so the configured baseUrl must
        // keep its trailing slash.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(networkConfigurable.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    @Provides
    fun provideAuthenticationConfiguration(resources: Resources): AuthenticationNetworkConfigurable =
        AuthenticationNetworkConfiguration(resources)

    @Provides
    @Named("authentication_retrofit_builder")
    fun provideAuthenticationRetrofitBuilder(
        gson: Gson,
        authenticationNetworkConfigurable: AuthenticationNetworkConfigurable
    ): Retrofit.Builder {
        val logging = HttpLoggingInterceptor()
        // Authentication traffic carries credentials and tokens, so it is not logged
        logging.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient()
            .newBuilder()
            .addInterceptor(logging).build()
        return Retrofit.Builder()
            .client(client)
            .baseUrl(authenticationNetworkConfigurable.authenticationUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    @Provides
    fun provideAppConfigurationRetrofit(@Named("app_configuration_retrofit_builder") retrofitBuilder: Retrofit.Builder): AppConfigurationRetrofit =
        retrofitBuilder
            .build()
            .create(AppConfigurationRetrofit::class.java)

    @Provides
    fun provideAppConfigurationRetrofitService(retrofit: AppConfigurationRetrofit): AppConfigurationRetrofitService =
        AppConfigurationRetrofitServiceImpl(
            retrofit = retrofit
        )


    /**
     * Mirrors the configuration client but uses the authentication builder, and so the
     * authentication URL.
     */
    @Provides
    fun provideAuthenticationRetrofit(@Named("authentication_retrofit_builder") retrofitBuilder: Retrofit.Builder): AuthenticationRetrofit =
        retrofitBuilder
            .build()
            .create(AuthenticationRetrofit::class.java)

    /**
     * Unlike the configuration service, this service also receives the authentication
     * configuration alongside the generated API.
     */
    @Provides
    fun provideAuthenticationRetrofitService(
        retrofit: AuthenticationRetrofit,
        authenticationNetworkConfigurable: AuthenticationNetworkConfigurable
    ): AuthenticationRetrofitService =
        AuthenticationRetrofitServiceImpl(
            authenticationRetrofit = retrofit,
            authenticationNetworkConfigurable = authenticationNetworkConfigurable
        )


    /**
     * Combines both services with their mappers. Each injection creates a new
     * NetworkDataSourceImpl and, through the unscoped chain, new Retrofit and OkHttpClient
     * instances.
     */
    @Provides
    fun provideNetworkDataSource(
        appConfigurationRetrofitService: AppConfigurationRetrofitService,
        authenticationRetrofitService: AuthenticationRetrofitService,
        appConfigurationMapper: AppConfigurationMapper,
        authUserEntityMapper: AuthUserEntityMapper
    ): NetworkDataSource =
        NetworkDataSourceImpl(
            appConfigurationRetrofitService = appConfigurationRetrofitService,
            authenticationRetrofitService = authenticationRetrofitService,
            appConfigurationMapper = appConfigurationMapper,
            authUserEntityMapper = authUserEntityMapper
        )
}
