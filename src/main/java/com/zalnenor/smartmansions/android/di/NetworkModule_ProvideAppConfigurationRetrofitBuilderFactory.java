/*
 * Produces a Retrofit.Builder by passing a Gson instance and a NetworkConfigurable to
 * NetworkModule.provideAppConfigurationRetrofitBuilder. Two factories in this package return
 * Retrofit.Builder: this one takes NetworkConfigurable and the authentication one takes
 * AuthenticationNetworkConfigurable. The result type alone does not tell them apart, so the wiring
 * must pick the right one.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.network.api.NetworkConfigurable;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAppConfigurationRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkConfigurable> networkConfigurableProvider;

  public NetworkModule_ProvideAppConfigurationRetrofitBuilderFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<NetworkConfigurable> networkConfigurableProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.networkConfigurableProvider = networkConfigurableProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Gson is resolved before the configuration, and both are resolved on every call; a null
    // builder from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideAppConfigurationRetrofitBuilder(
            gsonProvider.get(), networkConfigurableProvider.get()));
  }

  public static NetworkModule_ProvideAppConfigurationRetrofitBuilderFactory create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<NetworkConfigurable> networkConfigurableProvider) {
    return new NetworkModule_ProvideAppConfigurationRetrofitBuilderFactory(
        module, gsonProvider, networkConfigurableProvider);
  }

  /**
   * Takes ready instances instead of providers, for callers that already hold Gson and the
   * configuration.
   */
  public static Retrofit.Builder provideAppConfigurationRetrofitBuilder(
      NetworkModule instance, Gson gson, NetworkConfigurable networkConfigurable) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppConfigurationRetrofitBuilder(gson, networkConfigurable));
  }
}
