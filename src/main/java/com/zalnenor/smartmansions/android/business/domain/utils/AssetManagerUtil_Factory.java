/*
 * Creates AssetManagerUtil instances for dependency injection. Each get call asks the Context
 * provider for a context and passes it to the constructor through newInstance, and create wraps a
 * provider in a new factory.
 */
package com.zalnenor.smartmansions.android.business.domain.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creator is used to inject the product specified by a {@link Factory}.
 */
public final class AssetManagerUtil_Factory implements Factory<AssetManagerUtil> {
  private final Provider<Context> contextProvider;

  public AssetManagerUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManagerUtil get() {
    return newInstance(contextProvider.get());
  }

  public static AssetManagerUtil_Factory create(Provider<Context> contextProvider) {
    return new AssetManagerUtil_Factory(contextProvider);
  }

  public static AssetManagerUtil newInstance(Context context) {
    return new AssetManagerUtil(context);
  }
}
