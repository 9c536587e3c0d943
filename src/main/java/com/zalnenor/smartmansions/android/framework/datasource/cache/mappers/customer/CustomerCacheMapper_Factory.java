/*
 * Gives Dagger a new CustomerCacheMapper on each get; because the mapper takes no constructor
 * arguments, create always returns the one shared factory.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer;

import dagger.internal.Factory;

public final class CustomerCacheMapper_Factory implements Factory<CustomerCacheMapper> {
  @Override
  public CustomerCacheMapper get() {
    return newInstance();
  }

  public static CustomerCacheMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomerCacheMapper newInstance() {
    return new CustomerCacheMapper();
  }

  /**
   * Lazy holder: the shared factory is built the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final CustomerCacheMapper_Factory INSTANCE = new CustomerCacheMapper_Factory();
  }
}
