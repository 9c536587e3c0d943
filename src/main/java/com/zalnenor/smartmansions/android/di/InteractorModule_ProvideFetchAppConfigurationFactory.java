/*
 * Supplies an AppConfigurationRepository by taking a CacheDataSource and a NetworkDataSource from
 * their providers and handing both to InteractorModule.provideFetchAppConfiguration. The instance
 * path (get()) and the static provideFetchAppConfiguration path both pass the module's result
 * through Dagger's Preconditions.checkNotNullFromProvides. A module method that returns null
 * therefore fails here with a NullPointerException, not at the later point of use.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.business.data.cache.CacheDataSource;
import com.zalnenor.smartmansions.android.business.data.network.NetworkDataSource;
import com.zalnenor.smartmansions.android.business.interactors.AppConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideFetchAppConfigurationFactory implements Factory<AppConfigurationRepository> {
  private final InteractorModule module;

  private final Provider<CacheDataSource> cacheDataSourceProvider;

  private final Provider<NetworkDataSource> networkDataSourceProvider;

  public InteractorModule_ProvideFetchAppConfigurationFactory(
      InteractorModule module,
      Provider<CacheDataSource> cacheDataSourceProvider,
      Provider<NetworkDataSource> networkDataSourceProvider) {
    this.module = module;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  @Override
  public AppConfigurationRepository get() {
    // Each call asks both providers again, cache first and then network because Java evaluates
    // arguments left to right, and calls the module again; this class keeps no result between
    // calls.
    return Preconditions.checkNotNullFromProvides(
        module.provideFetchAppConfiguration(
            cacheDataSourceProvider.get(), networkDataSourceProvider.get()));
  }

  public static InteractorModule_ProvideFetchAppConfigurationFactory create(
      InteractorModule module,
      Provider<CacheDataSource> cacheDataSourceProvider,
      Provider<NetworkDataSource> networkDataSourceProvider) {
    return new InteractorModule_ProvideFetchAppConfigurationFactory(
        module, cacheDataSourceProvider, networkDataSourceProvider);
  }

  /**
   * Lets a caller that already holds both data sources skip the Provider step; it applies the same
   * null check as get().
   */
  public static AppConfigurationRepository provideFetchAppConfiguration(
      InteractorModule instance,
      CacheDataSource cacheDataSource,
      NetworkDataSource networkDataSource) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideFetchAppConfiguration(cacheDataSource, networkDataSource));
  }
}
