/*
 * Builds OfflineHelp for Dagger from two providers, one for Android Resources and one for the FAQ
 * repository. get resolves both on each call and passes them to the constructor, so every call
 * yields a new OfflineHelp. The static newInstance allows construction from ready-made
 * dependencies without providers.
 */
package com.priretra.smartmansions.help.offline;

import android.content.res.Resources;

import com.priretra.smartmansions.help.offline.interactors.FaqRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineHelp_Factory implements Factory<OfflineHelp> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<FaqRepository> faqRepositoryProvider;

  public OfflineHelp_Factory(Provider<Resources> resourcesProvider,
      Provider<FaqRepository> faqRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  @Override
  public OfflineHelp get() {
    // Resources is resolved before the repository, matching the constructor's argument order; each
    // get triggers both lookups again, so any caching must come from how those providers are
    // scoped.
    return newInstance(resourcesProvider.get(), faqRepositoryProvider.get());
  }

  public static OfflineHelp_Factory create(Provider<Resources> resourcesProvider,
      Provider<FaqRepository> faqRepositoryProvider) {
    return new OfflineHelp_Factory(resourcesProvider, faqRepositoryProvider);
  }

  public static OfflineHelp newInstance(Resources resources, FaqRepository faqRepository) {
    // Arguments are passed through unchanged, so a null from either provider reaches the
    // constructor unchecked here.
    return new OfflineHelp(resources, faqRepository);
  }
}
