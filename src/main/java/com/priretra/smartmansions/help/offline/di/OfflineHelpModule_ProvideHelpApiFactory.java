/*
 * Turns an OfflineHelp into the app-wide HelpApi binding: get fetches OfflineHelp from its
 * provider and passes it to the module's provideHelpApi, whose non-null result is returned. The
 * static provideHelpApi helper lets the same module call be made with an OfflineHelp built
 * elsewhere.
 */
package com.priretra.smartmansions.help.offline.di;

import com.priretra.smartmansions.help.api.HelpApi;
import com.priretra.smartmansions.help.offline.OfflineHelp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineHelpModule_ProvideHelpApiFactory implements Factory<HelpApi> {
  private final OfflineHelpModule module;

  private final Provider<OfflineHelp> offlineHelpProvider;

  public OfflineHelpModule_ProvideHelpApiFactory(OfflineHelpModule module,
      Provider<OfflineHelp> offlineHelpProvider) {
    this.module = module;
    this.offlineHelpProvider = offlineHelpProvider;
  }

  @Override
  public HelpApi get() {
    // A new lookup on the OfflineHelp provider happens on each get, so this factory shares one
    // OfflineHelp across calls only if that provider is scoped.
    return provideHelpApi(module, offlineHelpProvider.get());
  }

  public static OfflineHelpModule_ProvideHelpApiFactory create(OfflineHelpModule module,
      Provider<OfflineHelp> offlineHelpProvider) {
    return new OfflineHelpModule_ProvideHelpApiFactory(module, offlineHelpProvider);
  }

  public static HelpApi provideHelpApi(OfflineHelpModule instance, OfflineHelp offlineHelp) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHelpApi(offlineHelp));
  }
}
