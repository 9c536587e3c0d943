/*
 * Creates a Retrofit.Builder by passing Gson and an AuthenticationNetworkConfigurable to
 * NetworkModule.provideAuthenticationRetrofitBuilder. It matches the app-configuration builder
 * factory except for the configuration type it takes and the module method it calls. Both return
 * Retrofit.Builder, so the wiring alone decides which builder reaches the Retrofit factories.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationNetworkConfigurable;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAuthenticationRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthenticationNetworkConfigurable> authenticationNetworkConfigurableProvider;

  public NetworkModule_ProvideAuthenticationRetrofitBuilderFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthenticationNetworkConfigurable> authenticationNetworkConfigurableProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authenticationNetworkConfigurableProvider = authenticationNetworkConfigurableProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Gson is resolved before the authentication configuration, both again on each call, and a
    // null builder from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideAuthenticationRetrofitBuilder(
            gsonProvider.get(), authenticationNetworkConfigurableProvider.get()));
  }

  public static NetworkModule_ProvideAuthenticationRetrofitBuilderFactory create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthenticationNetworkConfigurable> authenticationNetworkConfigurableProvider) {
    return new NetworkModule_ProvideAuthenticationRetrofitBuilderFactory(
        module, gsonProvider, authenticationNetworkConfigurableProvider);
  }

  /**
   * Static path for ready Gson and configuration instances; the same null check applies to the
   * returned builder.
   */
  public static Retrofit.Builder provideAuthenticationRetrofitBuilder(
      NetworkModule instance,
      Gson gson,
      AuthenticationNetworkConfigurable authenticationNetworkConfigurable) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthenticationRetrofitBuilder(gson, authenticationNetworkConfigurable));
  }
}
