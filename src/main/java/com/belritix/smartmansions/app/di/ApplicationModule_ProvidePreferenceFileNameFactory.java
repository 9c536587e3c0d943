/*
 * Dagger factory that calls ApplicationModule.providePreferenceFileName on the held module for
 * every get call, with nothing cached between calls.
 */
package com.belritix.smartmansions.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the @Named("preference_file_name") string; it has no dependencies.
 */
public final class ApplicationModule_ProvidePreferenceFileNameFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePreferenceFileNameFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePreferenceFileName(module);
  }

  public static ApplicationModule_ProvidePreferenceFileNameFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePreferenceFileNameFactory(module);
  }

  /**
   * A null from the module method raises NullPointerException here instead of being injected as
   * the file name.
   */
  public static String providePreferenceFileName(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceFileName());
  }
}
