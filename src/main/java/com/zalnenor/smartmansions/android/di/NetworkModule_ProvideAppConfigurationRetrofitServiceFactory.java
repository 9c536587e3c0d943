/*
 * Wraps an AppConfigurationRetrofit into an AppConfigurationRetrofitService through
 * NetworkModule.provideAppConfigurationRetrofitService. It consumes the type that
 * NetworkModule_ProvideAppConfigurationRetrofitFactory yields. The service it returns is one of
 * the inputs of NetworkModule_ProvideNetworkDataSourceFactory.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.network.AppConfigurationRetrofitService;
import com.zalnenor.smartmansions.android.framework.datasource.network.api.AppConfigurationRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAppConfigurationRetrofitServiceFactory implements Factory<AppConfigurationRetrofitService> {
  private final NetworkModule module;

  private final Provider<AppConfigurationRetrofit> retrofitProvider;

  public NetworkModule_ProvideAppConfigurationRetrofitServiceFactory(
      NetworkModule module, Provider<AppConfigurationRetrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppConfigurationRetrofitService get() {
    // Resolves the retrofit provider on each call; a null service from the module raises
    // NullPointerException through Dagger's Preconditions.
    return Preconditions.checkNotNullFromProvides(
        module.provideAppConfigurationRetrofitService(retrofitProvider.get()));
  }

  public static NetworkModule_ProvideAppConfigurationRetrofitServiceFactory create(
      NetworkModule module, Provider<AppConfigurationRetrofit> retrofitProvider) {
    return new NetworkModule_ProvideAppConfigurationRetrofitServiceFactory(
        module, retrofitProvider);
  }

  /**
   * Same as get(), but the AppConfigurationRetrofit is passed in directly.
   */
  public static AppConfigurationRetrofitService provideAppConfigurationRetrofitService(
      NetworkModule instance, AppConfigurationRetrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppConfigurationRetrofitService(retrofit));
  }
}
