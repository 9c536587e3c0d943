/*
 * Reads a NetworkConfigurable from Android Resources through
 * NetworkModule.provideNetworkConfiguration; the app-configuration builder factory takes this
 * type. Like the authentication configuration factory, it takes a Resources provider, but it
 * returns a different configuration type.
 */
package com.zalnenor.smartmansions.android.di;

import android.content.res.Resources;

import com.zalnenor.smartmansions.android.framework.datasource.network.api.NetworkConfigurable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkConfigurationFactory implements Factory<NetworkConfigurable> {
  private final NetworkModule module;

  private final Provider<Resources> resourcesProvider;

  public NetworkModule_ProvideNetworkConfigurationFactory(
      NetworkModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public NetworkConfigurable get() {
    // Resources are resolved on each call, and a null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideNetworkConfiguration(resourcesProvider.get()));
  }

  public static NetworkModule_ProvideNetworkConfigurationFactory create(
      NetworkModule module, Provider<Resources> resourcesProvider) {
    return new NetworkModule_ProvideNetworkConfigurationFactory(module, resourcesProvider);
  }

  /**
   * Static path for a caller that already holds Resources.
   */
  public static NetworkConfigurable provideNetworkConfiguration(
      NetworkModule instance, Resources resources) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideNetworkConfiguration(resources));
  }
}
