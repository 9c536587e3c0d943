/*
 * Binds the FaqCacheDataSource interface to its Impl through the module: get obtains an Impl from
 * the injected provider, and provideFaqCacheDataSource passes it to the module method, whose
 * result becomes the interface binding. The factory itself keeps no state beyond the module and
 * the provider, so caching depends on those.
 */
package com.priretra.smartmansions.help.offline.di;

import com.priretra.smartmansions.help.offline.data.cache.FaqCacheDataSource;
import com.priretra.smartmansions.help.offline.data.cache.FaqCacheDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineHelpModule_ProvideFaqCacheDataSourceFactory implements Factory<FaqCacheDataSource> {
  private final OfflineHelpModule module;

  private final Provider<FaqCacheDataSourceImpl> faqCacheDataSourceImplProvider;

  public OfflineHelpModule_ProvideFaqCacheDataSourceFactory(OfflineHelpModule module,
      Provider<FaqCacheDataSourceImpl> faqCacheDataSourceImplProvider) {
    this.module = module;
    this.faqCacheDataSourceImplProvider = faqCacheDataSourceImplProvider;
  }

  @Override
  public FaqCacheDataSource get() {
    // The Impl is requested before the module method runs, because the module method takes the
    // Impl as its argument.
    return provideFaqCacheDataSource(module, faqCacheDataSourceImplProvider.get());
  }

  public static OfflineHelpModule_ProvideFaqCacheDataSourceFactory create(
      OfflineHelpModule module,
      Provider<FaqCacheDataSourceImpl> faqCacheDataSourceImplProvider) {
    return new OfflineHelpModule_ProvideFaqCacheDataSourceFactory(module, faqCacheDataSourceImplProvider);
  }

  public static FaqCacheDataSource provideFaqCacheDataSource(OfflineHelpModule instance,
      FaqCacheDataSourceImpl faqCacheDataSourceImpl) {
    // The module method's return value is checked and a null triggers NullPointerException, so
    // consumers of FaqCacheDataSource never receive null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideFaqCacheDataSource(faqCacheDataSourceImpl));
  }
}
