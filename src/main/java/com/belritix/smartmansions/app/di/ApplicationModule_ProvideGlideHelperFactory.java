/*
 * Wraps the module's provideGlideHelper method as a Dagger Factory for GlideHelper. On each get()
 * call it takes the Context from the stored provider and passes it through the static
 * provideGlideHelper.
 */
package com.belritix.smartmansions.app.di;

import android.content.Context;

import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGlideHelperFactory implements Factory<GlideHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideGlideHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlideHelper get() {
    return provideGlideHelper(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideGlideHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideGlideHelperFactory(module, contextProvider);
  }

  public static GlideHelper provideGlideHelper(ApplicationModule instance, Context context) {
    // The module method must not return null; checkNotNullFromProvides throws if it does, so a
    // missing helper fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideGlideHelper(context));
  }
}
