/*
 * Builds an AuthenticationRetrofit from a Retrofit.Builder by calling
 * NetworkModule.provideAuthenticationRetrofit. Its constructor takes the same
 * Provider<Retrofit.Builder> type as the app-configuration Retrofit factory. Which builder arrives
 * is therefore decided where this factory is created, not in this class.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAuthenticationRetrofitFactory implements Factory<AuthenticationRetrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProvideAuthenticationRetrofitFactory(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public AuthenticationRetrofit get() {
    // The builder provider is resolved on each call, and a null result from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideAuthenticationRetrofit(retrofitBuilderProvider.get()));
  }

  public static NetworkModule_ProvideAuthenticationRetrofitFactory create(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideAuthenticationRetrofitFactory(module, retrofitBuilderProvider);
  }

  /**
   * Static path for a caller that already holds the builder.
   */
  public static AuthenticationRetrofit provideAuthenticationRetrofit(
      NetworkModule instance, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthenticationRetrofit(retrofitBuilder));
  }
}
