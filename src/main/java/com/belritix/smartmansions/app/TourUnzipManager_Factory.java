/*
 * Builds TourUnzipManager for injection by taking a Context and a SmartMansion from its two
 * providers on each get() call and passing them to the constructor.
 */
package com.belritix.smartmansions.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourUnzipManager_Factory implements Factory<TourUnzipManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SmartMansion> smartMansionProvider;

  public TourUnzipManager_Factory(
      Provider<Context> contextProvider,
      Provider<SmartMansion> smartMansionProvider) {
    this.contextProvider = contextProvider;
    this.smartMansionProvider = smartMansionProvider;
  }

  @Override
  public TourUnzipManager get() {
    // Each call builds a new manager; only the provider scoping decides whether its Context and
    // SmartMansion are shared.
    return newInstance(contextProvider.get(), smartMansionProvider.get());
  }

  public static TourUnzipManager_Factory create(
      Provider<Context> contextProvider,
      Provider<SmartMansion> smartMansionProvider) {
    return new TourUnzipManager_Factory(contextProvider, smartMansionProvider);
  }

  public static TourUnzipManager newInstance(Context context, SmartMansion smartMansion) {
    return new TourUnzipManager(context, smartMansion);
  }
}
