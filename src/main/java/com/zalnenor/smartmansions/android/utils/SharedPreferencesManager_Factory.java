/*
 * Supplies SharedPreferencesManager instances for Dagger from a Context provider and a String
 * provider for the preferences file name; the manager's constructor takes that name under the
 * qualifier preference_file_name. get pulls both values on each call and hands them to
 * newInstance, so every call creates a new manager over the file.
 */
package com.zalnenor.smartmansions.android.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesManager_Factory implements Factory<SharedPreferencesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> preferenceFileNameProvider;

  public SharedPreferencesManager_Factory(Provider<Context> contextProvider,
      Provider<String> preferenceFileNameProvider) {
    this.contextProvider = contextProvider;
    this.preferenceFileNameProvider = preferenceFileNameProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    return newInstance(contextProvider.get(), preferenceFileNameProvider.get());
  }

  public static SharedPreferencesManager_Factory create(Provider<Context> contextProvider,
      Provider<String> preferenceFileNameProvider) {
    return new SharedPreferencesManager_Factory(contextProvider, preferenceFileNameProvider);
  }

  /**
   * With a null context, the returned manager's preference fields stay null.
   */
  public static SharedPreferencesManager newInstance(Context context, String preferencesFileName) {
    return new SharedPreferencesManager(context, preferencesFileName);
  }
}
