/*
 * Turns a Retrofit.Builder from its provider into an AppConfigurationRetrofit through
 * NetworkModule.provideAppConfigurationRetrofit and rejects a null result with a
 * NullPointerException. Its output type is what
 * NetworkModule_ProvideAppConfigurationRetrofitServiceFactory takes.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.network.api.AppConfigurationRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAppConfigurationRetrofitFactory implements Factory<AppConfigurationRetrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProvideAppConfigurationRetrofitFactory(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public AppConfigurationRetrofit get() {
    // The builder provider is asked on every call, so whether the module gets a shared builder or
    // a new one depends on that provider.
    return Preconditions.checkNotNullFromProvides(
        module.provideAppConfigurationRetrofit(retrofitBuilderProvider.get()));
  }

  public static NetworkModule_ProvideAppConfigurationRetrofitFactory create(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideAppConfigurationRetrofitFactory(
        module, retrofitBuilderProvider);
  }

  /**
   * Static path for a caller that already holds the builder; it applies the same null check.
   */
  public static AppConfigurationRetrofit provideAppConfigurationRetrofit(
      NetworkModule instance, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppConfigurationRetrofit(retrofitBuilder));
  }
}
