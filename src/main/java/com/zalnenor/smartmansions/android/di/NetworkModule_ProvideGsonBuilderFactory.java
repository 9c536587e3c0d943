/*
 * Supplies the Gson instance from NetworkModule.provideGsonBuilder. It is the only factory in this
 * package with no provider inputs, and both Retrofit.Builder factories take the Gson it yields.
 */
package com.zalnenor.smartmansions.android.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonBuilderFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Calls the module on each get(), so reuse of one instance depends on the module; null throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGsonBuilder());
  }

  public static NetworkModule_ProvideGsonBuilderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonBuilderFactory(module);
  }

  public static Gson provideGsonBuilder(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonBuilder());
  }
}
