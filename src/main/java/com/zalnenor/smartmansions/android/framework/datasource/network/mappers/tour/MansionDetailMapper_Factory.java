/*
 * Builds MansionDetailMapper with its no-argument constructor on each get; create returns the same
 * shared factory every time.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour;

import dagger.internal.Factory;

public final class MansionDetailMapper_Factory implements Factory<MansionDetailMapper> {
  @Override
  public MansionDetailMapper get() {
    return newInstance();
  }

  public static MansionDetailMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MansionDetailMapper newInstance() {
    return new MansionDetailMapper();
  }

  /**
   * The holder class makes that instance lazily, exactly once.
   */
  private static final class InstanceHolder {
    private static final MansionDetailMapper_Factory INSTANCE = new MansionDetailMapper_Factory();
  }
}
