/*
 * Creates FaqCacheDataSourceImpl from an Android Context, asking the context provider afresh on
 * each get so that every call produces a separate data source object.
 */
package com.priretra.smartmansions.help.offline.data.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqCacheDataSourceImpl_Factory implements Factory<FaqCacheDataSourceImpl> {
  private final Provider<Context> contextProvider;

  public FaqCacheDataSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FaqCacheDataSourceImpl get() {
    // The Context comes from whatever binding feeds contextProvider; this factory does not choose
    // between an application context and any other kind.
    return newInstance(contextProvider.get());
  }

  public static FaqCacheDataSourceImpl_Factory create(Provider<Context> contextProvider) {
    return new FaqCacheDataSourceImpl_Factory(contextProvider);
  }

  public static FaqCacheDataSourceImpl newInstance(Context context) {
    return new FaqCacheDataSourceImpl(context);
  }
}
