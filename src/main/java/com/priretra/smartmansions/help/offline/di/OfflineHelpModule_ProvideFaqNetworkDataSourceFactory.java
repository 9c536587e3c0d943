/*
 * Exposes the module's provideFaqNetworkDataSource as a Dagger Factory: get resolves a
 * FaqNetworkDataSourceImpl, hands it to the module, and returns the module's result typed as the
 * FaqNetworkDataSource interface. The provider is queried on each call, so this factory neither
 * creates nor caches the Impl itself.
 */
package com.priretra.smartmansions.help.offline.di;

import com.priretra.smartmansions.help.offline.data.network.FaqNetworkDataSource;
import com.priretra.smartmansions.help.offline.data.network.FaqNetworkDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineHelpModule_ProvideFaqNetworkDataSourceFactory implements Factory<FaqNetworkDataSource> {
  private final OfflineHelpModule module;

  private final Provider<FaqNetworkDataSourceImpl> faqNetworkDataSourceImplProvider;

  public OfflineHelpModule_ProvideFaqNetworkDataSourceFactory(OfflineHelpModule module,
      Provider<FaqNetworkDataSourceImpl> faqNetworkDataSourceImplProvider) {
    this.module = module;
    this.faqNetworkDataSourceImplProvider = faqNetworkDataSourceImplProvider;
  }

  @Override
  public FaqNetworkDataSource get() {
    // The resolution order is provider first, module second; an exception thrown while building
    // the Impl surfaces here before the module is called.
    return provideFaqNetworkDataSource(module, faqNetworkDataSourceImplProvider.get());
  }

  public static OfflineHelpModule_ProvideFaqNetworkDataSourceFactory create(
      OfflineHelpModule module,
      Provider<FaqNetworkDataSourceImpl> faqNetworkDataSourceImplProvider) {
    return new OfflineHelpModule_ProvideFaqNetworkDataSourceFactory(module, faqNetworkDataSourceImplProvider);
  }

  public static FaqNetworkDataSource provideFaqNetworkDataSource(OfflineHelpModule instance,
      FaqNetworkDataSourceImpl faqNetworkDataSourceImpl) {
    // A null result from the module method raises NullPointerException instead of being injected
    // into whatever needs the network data source.
    return Preconditions.checkNotNullFromProvides(instance.provideFaqNetworkDataSource(faqNetworkDataSourceImpl));
  }
}
