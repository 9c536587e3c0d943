/*
 * Builds an AuthenticationRepository from two injected dependencies, a cache data source and a
 * network data source, by handing both to InteractorModule.provideAuthenticationRepository. Both
 * providers are resolved fresh on each get() call, and the static provider method rejects a null
 * repository. Construction order is fixed: cache first, then network, matching the module method's
 * parameter order.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.business.data.cache.CacheDataSource;
import com.zalnenor.smartmansions.android.business.data.network.NetworkDataSource;
import com.zalnenor.smartmansions.android.business.interactors.AuthenticationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideAuthenticationRepositoryFactory implements Factory<AuthenticationRepository> {
  private final InteractorModule module;

  private final Provider<CacheDataSource> cacheDataSourceProvider;

  private final Provider<NetworkDataSource> networkDataSourceProvider;

  public InteractorModule_ProvideAuthenticationRepositoryFactory(InteractorModule module,
      Provider<CacheDataSource> cacheDataSourceProvider,
      Provider<NetworkDataSource> networkDataSourceProvider) {
    this.module = module;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  @Override
  public AuthenticationRepository get() {
    // The cache data source is resolved before the network one. If either provider throws, no
    // repository is created.
    return provideAuthenticationRepository(module, cacheDataSourceProvider.get(), networkDataSourceProvider.get());
  }

  public static InteractorModule_ProvideAuthenticationRepositoryFactory create(InteractorModule module,
      Provider<CacheDataSource> cacheDataSourceProvider,
      Provider<NetworkDataSource> networkDataSourceProvider) {
    return new InteractorModule_ProvideAuthenticationRepositoryFactory(module, cacheDataSourceProvider, networkDataSourceProvider);
  }

  /**
   * Static entry point, so the repository can be built from a module and already-resolved data
   * sources without a factory. The argument order must match the module method: cache, then
   * network.
   */
  public static AuthenticationRepository provideAuthenticationRepository(InteractorModule instance, CacheDataSource cacheDataSource, NetworkDataSource networkDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationRepository(cacheDataSource, networkDataSource));
  }
}
