/*
 * Supplies NopHelpApi objects to Dagger through the Factory interface; get makes a new object on
 * every call, while create always returns one shared factory.
 */
package com.priretra.smartmansions.help.api.nop;

import dagger.internal.Factory;

public final class NopHelpApi_Factory implements Factory<NopHelpApi> {
  @Override
  public NopHelpApi get() {
    return newInstance();
  }

  public static NopHelpApi_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopHelpApi newInstance() {
    return new NopHelpApi();
  }

  /**
   * The holder class is initialized by the JVM only when create first reads INSTANCE, so the
   * shared factory is built lazily, exactly once, with thread safety coming from class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final NopHelpApi_Factory INSTANCE = new NopHelpApi_Factory();
  }
}
