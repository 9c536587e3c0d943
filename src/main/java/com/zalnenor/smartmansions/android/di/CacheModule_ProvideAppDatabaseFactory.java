/*
 * Builds the AppDatabase through CacheModule.provideAppDatabase, using the Context from its
 * provider, which is resolved on each get.
 */
package com.zalnenor.smartmansions.android.di;

import android.content.Context;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public CacheModule_ProvideAppDatabaseFactory(CacheModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Every get calls the module again; whether the same database comes back depends on the module
    // and the component's scope, not on this factory.
    return provideAppDatabase(module, contextProvider.get());
  }

  public static CacheModule_ProvideAppDatabaseFactory create(CacheModule module,
      Provider<Context> contextProvider) {
    return new CacheModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase(CacheModule instance, Context context) {
    // A null from the module ends in a NullPointerException instead of a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
