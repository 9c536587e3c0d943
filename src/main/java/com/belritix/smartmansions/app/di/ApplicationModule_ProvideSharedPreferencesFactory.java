/*
 * Exposes the module's provideSharedPreferences method as a Dagger Factory. get() obtains a
 * SharedPreferencesManager from the stored provider and passes it, with the module, to the static
 * provideSharedPreferences, which returns whatever the module builds from that manager.
 */
package com.belritix.smartmansions.app.di;

import android.content.SharedPreferences;

import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ApplicationModule_ProvideSharedPreferencesFactory(
      ApplicationModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SharedPreferences get() {
    // The manager is requested on every call and the result is not cached here, so repeated get()
    // calls repeat the module call.
    return provideSharedPreferences(module, sharedPreferencesManagerProvider.get());
  }

  public static ApplicationModule_ProvideSharedPreferencesFactory create(
      ApplicationModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new ApplicationModule_ProvideSharedPreferencesFactory(module, sharedPreferencesManagerProvider);
  }

  public static SharedPreferences provideSharedPreferences(ApplicationModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // A null result throws instead of being returned to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(sharedPreferencesManager));
  }
}
