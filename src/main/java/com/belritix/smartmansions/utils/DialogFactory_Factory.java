/*
 * Creates DialogFactory objects for Dagger: get() asks the held provider for an AppNameUtil on
 * each call and passes it to newInstance, which calls the DialogFactory constructor directly.
 */
package com.belritix.smartmansions.utils;

import com.zalnenor.android.ui.utils.theme.AppNameUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogFactory_Factory implements Factory<DialogFactory> {
  private final Provider<AppNameUtil> appNameUtilProvider;

  public DialogFactory_Factory(Provider<AppNameUtil> appNameUtilProvider) {
    this.appNameUtilProvider = appNameUtilProvider;
  }

  @Override
  public DialogFactory get() {
    // Each call builds a new DialogFactory, because this class caches nothing.
    return newInstance(appNameUtilProvider.get());
  }

  public static DialogFactory_Factory create(Provider<AppNameUtil> appNameUtilProvider) {
    return new DialogFactory_Factory(appNameUtilProvider);
  }

  public static DialogFactory newInstance(AppNameUtil appNameUtil) {
    return new DialogFactory(appNameUtil);
  }
}
