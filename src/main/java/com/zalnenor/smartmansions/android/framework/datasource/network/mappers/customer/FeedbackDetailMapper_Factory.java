/*
 * Hands Dagger a new FeedbackDetailMapper per get; with nothing to inject, a single factory from
 * the holder serves every create call.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer;

import dagger.internal.Factory;

public final class FeedbackDetailMapper_Factory implements Factory<FeedbackDetailMapper> {
  @Override
  public FeedbackDetailMapper get() {
    return newInstance();
  }

  public static FeedbackDetailMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackDetailMapper newInstance() {
    return new FeedbackDetailMapper();
  }

  /**
   * Built once, when the holder class first loads.
   */
  private static final class InstanceHolder {
    private static final FeedbackDetailMapper_Factory INSTANCE = new FeedbackDetailMapper_Factory();
  }
}
