/*
 * Supplies the Retrofit.Builder used by the offline help network stack, built by the module from a
 * Gson object and Android Resources. get resolves Gson first, then Resources, and passes both to
 * provideHelpRetrofitBuilder; the result is non-null or the call throws.
 */
package com.priretra.smartmansions.help.offline.di;

import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit.Builder;

public final class OfflineHelpModule_ProvideHelpRetrofitBuilderFactory implements Factory<Builder> {
  private final OfflineHelpModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Resources is passed to the module along with Gson; how it is used there is decided by the
   * module method, not by this factory.
   */
  private final Provider<Resources> resourcesProvider;

  public OfflineHelpModule_ProvideHelpRetrofitBuilderFactory(OfflineHelpModule module,
      Provider<Gson> gsonProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Builder get() {
    // Arguments are evaluated left to right, so gsonProvider runs before resourcesProvider; an
    // exception from Gson's provider means Resources is never requested.
    return provideHelpRetrofitBuilder(module, gsonProvider.get(), resourcesProvider.get());
  }

  public static OfflineHelpModule_ProvideHelpRetrofitBuilderFactory create(
      OfflineHelpModule module, Provider<Gson> gsonProvider, Provider<Resources> resourcesProvider) {
    return new OfflineHelpModule_ProvideHelpRetrofitBuilderFactory(module, gsonProvider, resourcesProvider);
  }

  public static Builder provideHelpRetrofitBuilder(OfflineHelpModule instance, Gson gson,
      Resources resources) {
    // The module's builder is returned unchanged after the null check, so each get yields whatever
    // the module method returns for that pair of arguments.
    return Preconditions.checkNotNullFromProvides(instance.provideHelpRetrofitBuilder(gson, resources));
  }
}
