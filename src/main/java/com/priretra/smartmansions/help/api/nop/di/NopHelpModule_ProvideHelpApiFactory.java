/*
 * Adapts the module's provideHelpApi binding to a Dagger Factory: get first asks the injected
 * provider for a NopHelpApi, then passes it with the module instance to provideHelpApi, which
 * exposes it as HelpApi. The module and provider are held for the factory's lifetime, and nothing
 * is cached between calls.
 */
package com.priretra.smartmansions.help.api.nop.di;

import com.priretra.smartmansions.help.api.HelpApi;
import com.priretra.smartmansions.help.api.nop.NopHelpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NopHelpModule_ProvideHelpApiFactory implements Factory<HelpApi> {
  private final NopHelpModule module;

  private final Provider<NopHelpApi> nopHelpApiProvider;

  public NopHelpModule_ProvideHelpApiFactory(NopHelpModule module,
      Provider<NopHelpApi> nopHelpApiProvider) {
    this.module = module;
    this.nopHelpApiProvider = nopHelpApiProvider;
  }

  @Override
  public HelpApi get() {
    // Each call asks the provider again, so whether callers share one NopHelpApi depends on how
    // that provider is scoped, not on this factory.
    return provideHelpApi(module, nopHelpApiProvider.get());
  }

  public static NopHelpModule_ProvideHelpApiFactory create(NopHelpModule module,
      Provider<NopHelpApi> nopHelpApiProvider) {
    return new NopHelpModule_ProvideHelpApiFactory(module, nopHelpApiProvider);
  }

  public static HelpApi provideHelpApi(NopHelpModule instance, NopHelpApi nopHelpApi) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null HelpApi fails here instead of reaching the object being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideHelpApi(nopHelpApi));
  }
}
