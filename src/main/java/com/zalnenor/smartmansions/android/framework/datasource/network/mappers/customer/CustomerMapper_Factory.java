/*
 * Factory for CustomerMapper, which has a no-argument constructor: get returns a fresh mapper on
 * each call, and create returns the one shared factory.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer;

import dagger.internal.Factory;

public final class CustomerMapper_Factory implements Factory<CustomerMapper> {
  @Override
  public CustomerMapper get() {
    return newInstance();
  }

  public static CustomerMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomerMapper newInstance() {
    return new CustomerMapper();
  }

  /**
   * Initialized lazily on first create.
   */
  private static final class InstanceHolder {
    private static final CustomerMapper_Factory INSTANCE = new CustomerMapper_Factory();
  }
}
