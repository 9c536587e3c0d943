/*
 * Dagger members injector that fills in FaqFragment's view-model factory field after the fragment
 * already exists.
 */
package com.priretra.smartmansions.help.offline.ui.view;

import com.priretra.smartmansions.help.offline.framework.presentation.FaqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected field of an existing FaqFragment, for instances the framework has already
 * built.
 */
public final class FaqFragment_MembersInjector implements MembersInjector<FaqFragment> {
  private final Provider<FaqViewModelFactory> faqViewModelFactoryProvider;

  public FaqFragment_MembersInjector(Provider<FaqViewModelFactory> faqViewModelFactoryProvider) {
    this.faqViewModelFactoryProvider = faqViewModelFactoryProvider;
  }

  public static MembersInjector<FaqFragment> create(
      Provider<FaqViewModelFactory> faqViewModelFactoryProvider) {
    return new FaqFragment_MembersInjector(faqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FaqFragment instance) {
    // The provider is asked at injection time, so each fragment gets whatever the provider
    // supplies at that moment.
    injectFaqViewModelFactory(instance, faqViewModelFactoryProvider.get());
  }

  public static void injectFaqViewModelFactory(FaqFragment instance,
      FaqViewModelFactory faqViewModelFactory) {
    // Writes the field directly, so faqViewModelFactory must stay visible within this package.
    // Until this runs, the field keeps its default value.
    instance.faqViewModelFactory = faqViewModelFactory;
  }
}
