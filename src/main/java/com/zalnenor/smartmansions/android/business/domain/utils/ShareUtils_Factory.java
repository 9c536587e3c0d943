/*
 * Dagger factory for ShareUtils. The Context provider is resolved on every get, so each call
 * constructs a new ShareUtils; a single shared instance has to come from the scope around this
 * factory.
 */
package com.zalnenor.smartmansions.android.business.domain.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareUtils_Factory implements Factory<ShareUtils> {
  private final Provider<Context> contextProvider;

  public ShareUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareUtils get() {
    return newInstance(contextProvider.get());
  }

  public static ShareUtils_Factory create(Provider<Context> contextProvider) {
    return new ShareUtils_Factory(contextProvider);
  }

  public static ShareUtils newInstance(Context context) {
    return new ShareUtils(context);
  }
}
