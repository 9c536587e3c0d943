/*
 * Dagger factory with no dependencies. create always returns one shared factory, which the
 * InstanceHolder class builds lazily on first use.
 */
package com.zalnenor.android.ui.tour.tracker;

import dagger.internal.Factory;

/**
 * Dagger factory for InMemoryTourStopCompletionTracker, in the shape of its generated siblings.
 */
public final class InMemoryTourStopCompletionTracker_Factory implements Factory<InMemoryTourStopCompletionTracker> {
  @Override
  public InMemoryTourStopCompletionTracker get() {
    // Every get builds a new tracker, so the factory itself applies no scope.
    return newInstance();
  }

  public static InMemoryTourStopCompletionTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InMemoryTourStopCompletionTracker newInstance() {
    return new InMemoryTourStopCompletionTracker();
  }

  private static final class InstanceHolder {
    private static final InMemoryTourStopCompletionTracker_Factory INSTANCE = new InMemoryTourStopCompletionTracker_Factory();
  }
}
