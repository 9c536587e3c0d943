/*
 * Assembles an AuthenticationRetrofitService from an AuthenticationRetrofit and an
 * AuthenticationNetworkConfigurable through NetworkModule.provideAuthenticationRetrofitService.
 * The app-configuration service factory takes only its Retrofit, but this one also needs the
 * configuration. The configuration type is thus taken both here and by the authentication builder
 * factory. The returned service is one of the four inputs of
 * NetworkModule_ProvideNetworkDataSourceFactory.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.network.AuthenticationRetrofitService;
import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationNetworkConfigurable;
import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthenticationRetrofitServiceFactory implements Factory<AuthenticationRetrofitService> {
  private final NetworkModule module;

  private final Provider<AuthenticationRetrofit> retrofitProvider;

  /**
   * This is the input the app-configuration service factory lacks; it is resolved on every get()
   * together with the retrofit provider.
   */
  private final Provider<AuthenticationNetworkConfigurable> authenticationNetworkConfigurableProvider;

  public NetworkModule_ProvideAuthenticationRetrofitServiceFactory(
      NetworkModule module,
      Provider<AuthenticationRetrofit> retrofitProvider,
      Provider<AuthenticationNetworkConfigurable> authenticationNetworkConfigurableProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.authenticationNetworkConfigurableProvider = authenticationNetworkConfigurableProvider;
  }

  @Override
  public AuthenticationRetrofitService get() {
    // Arguments resolve left to right, the retrofit before the configuration; a null service from
    // the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideAuthenticationRetrofitService(
            retrofitProvider.get(), authenticationNetworkConfigurableProvider.get()));
  }

  public static NetworkModule_ProvideAuthenticationRetrofitServiceFactory create(
      NetworkModule module,
      Provider<AuthenticationRetrofit> retrofitProvider,
      Provider<AuthenticationNetworkConfigurable> authenticationNetworkConfigurableProvider) {
    return new NetworkModule_ProvideAuthenticationRetrofitServiceFactory(
        module, retrofitProvider, authenticationNetworkConfigurableProvider);
  }

  /**
   * Static path that takes both dependencies as instances and applies the same null check.
   */
  public static AuthenticationRetrofitService provideAuthenticationRetrofitService(
      NetworkModule instance,
      AuthenticationRetrofit retrofit,
      AuthenticationNetworkConfigurable authenticationNetworkConfigurable) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthenticationRetrofitService(retrofit, authenticationNetworkConfigurable));
  }
}
