/*
 * Dagger factory that makes FaqRepository instances from a cache data source and a network data
 * source.
 */
package com.priretra.smartmansions.help.offline.interactors;

import com.priretra.smartmansions.help.offline.data.cache.FaqCacheDataSource;
import com.priretra.smartmansions.help.offline.data.network.FaqNetworkDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds FaqRepository from the cache and network data sources, pulling both providers on each
 * get().
 */
public final class FaqRepository_Factory implements Factory<FaqRepository> {
  private final Provider<FaqCacheDataSource> cacheDataSourceProvider;

  private final Provider<FaqNetworkDataSource> networkDataSourceProvider;

  public FaqRepository_Factory(Provider<FaqCacheDataSource> cacheDataSourceProvider,
      Provider<FaqNetworkDataSource> networkDataSourceProvider) {
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  @Override
  public FaqRepository get() {
    // Both providers are asked on every call, so each call here builds a new FaqRepository.
    return newInstance(cacheDataSourceProvider.get(), networkDataSourceProvider.get());
  }

  /**
   * Static creation point for the component, which holds on to the providers rather than to the
   * values they supply.
   */
  public static FaqRepository_Factory create(Provider<FaqCacheDataSource> cacheDataSourceProvider,
      Provider<FaqNetworkDataSource> networkDataSourceProvider) {
    return new FaqRepository_Factory(cacheDataSourceProvider, networkDataSourceProvider);
  }

  /**
   * Builds the repository directly from values, for callers that already hold both data sources.
   */
  public static FaqRepository newInstance(FaqCacheDataSource cacheDataSource,
      FaqNetworkDataSource networkDataSource) {
    return new FaqRepository(cacheDataSource, networkDataSource);
  }
}
