/*
 * Makes a new AuthTourEntityMapper on every get, with no dependencies, so create can return one
 * shared factory for all bindings.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth;

import dagger.internal.Factory;

public final class AuthTourEntityMapper_Factory implements Factory<AuthTourEntityMapper> {
  @Override
  public AuthTourEntityMapper get() {
    return newInstance();
  }

  public static AuthTourEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthTourEntityMapper newInstance() {
    return new AuthTourEntityMapper();
  }

  /**
   * The holder defers building that factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final AuthTourEntityMapper_Factory INSTANCE = new AuthTourEntityMapper_Factory();
  }
}
