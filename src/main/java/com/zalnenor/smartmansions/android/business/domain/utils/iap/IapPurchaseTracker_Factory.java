/*
 * Dagger factory for IapPurchaseTracker with no dependencies. create returns one lazily built
 * shared factory, while every get makes a new tracker.
 */
package com.zalnenor.smartmansions.android.business.domain.utils.iap;

import dagger.internal.Factory;

public final class IapPurchaseTracker_Factory implements Factory<IapPurchaseTracker> {
  @Override
  public IapPurchaseTracker get() {
    return newInstance();
  }

  public static IapPurchaseTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IapPurchaseTracker newInstance() {
    return new IapPurchaseTracker();
  }

  private static final class InstanceHolder {
    private static final IapPurchaseTracker_Factory INSTANCE = new IapPurchaseTracker_Factory();
  }
}
