/*
 * Supplies FaqNetworkDataSourceImpl objects built around a HelpRetrofitService. get pulls the
 * service from its provider and calls newInstance, which only invokes the constructor, so each
 * call returns a new data source.
 */
package com.priretra.smartmansions.help.offline.data.network;

import com.priretra.smartmansions.help.offline.framework.datasource.network.api.HelpRetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqNetworkDataSourceImpl_Factory implements Factory<FaqNetworkDataSourceImpl> {
  private final Provider<HelpRetrofitService> helpRetrofitServiceProvider;

  public FaqNetworkDataSourceImpl_Factory(
      Provider<HelpRetrofitService> helpRetrofitServiceProvider) {
    this.helpRetrofitServiceProvider = helpRetrofitServiceProvider;
  }

  @Override
  public FaqNetworkDataSourceImpl get() {
    // The service is taken from the provider on every call, so several data sources share one
    // service only if that provider is scoped to return the same object.
    return newInstance(helpRetrofitServiceProvider.get());
  }

  public static FaqNetworkDataSourceImpl_Factory create(
      Provider<HelpRetrofitService> helpRetrofitServiceProvider) {
    return new FaqNetworkDataSourceImpl_Factory(helpRetrofitServiceProvider);
  }

  /**
   * No null check is made on the service; a null from the provider goes straight into the
   * constructor.
   */
  public static FaqNetworkDataSourceImpl newInstance(HelpRetrofitService helpRetrofitService) {
    return new FaqNetworkDataSourceImpl(helpRetrofitService);
  }
}
