/*
 * Produces the HelpRetrofitService by feeding a Retrofit.Builder from the injected provider into
 * the module's provideHelpConfigurationRetrofit. The builder binding is supplied separately, so
 * any base URL or converter setup happens before this factory receives it; this class only
 * connects the two steps.
 */
package com.priretra.smartmansions.help.offline.di;

import com.priretra.smartmansions.help.offline.framework.datasource.network.api.HelpRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit.Builder;

public final class OfflineHelpModule_ProvideHelpConfigurationRetrofitFactory implements Factory<HelpRetrofitService> {
  private final OfflineHelpModule module;

  /**
   * The provider yields Retrofit.Builder, the mutable builder type, not a built Retrofit object;
   * the module method is what turns it into the service.
   */
  private final Provider<Builder> retrofitBuilderProvider;

  public OfflineHelpModule_ProvideHelpConfigurationRetrofitFactory(OfflineHelpModule module,
      Provider<Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public HelpRetrofitService get() {
    // The builder is requested on each call, so if its provider returns a shared builder, changes
    // made by the module are seen by later callers of that provider too.
    return provideHelpConfigurationRetrofit(module, retrofitBuilderProvider.get());
  }

  public static OfflineHelpModule_ProvideHelpConfigurationRetrofitFactory create(
      OfflineHelpModule module, Provider<Builder> retrofitBuilderProvider) {
    return new OfflineHelpModule_ProvideHelpConfigurationRetrofitFactory(module, retrofitBuilderProvider);
  }

  public static HelpRetrofitService provideHelpConfigurationRetrofit(OfflineHelpModule instance,
      Builder retrofitBuilder) {
    // A null service from the module causes NullPointerException here instead of a later failure
    // at the first network call.
    return Preconditions.checkNotNullFromProvides(instance.provideHelpConfigurationRetrofit(retrofitBuilder));
  }
}
