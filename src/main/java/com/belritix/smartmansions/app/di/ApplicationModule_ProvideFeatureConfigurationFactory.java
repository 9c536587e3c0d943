/*
 * Dagger factory for the FeatureConfiguration binding. Each get call asks
 * featureConfigurationImplProvider for an implementation, passes it to
 * ApplicationModule.provideFeatureConfiguration and returns the result. Nothing is cached here, so
 * each call runs the module method again, and any scoping comes from whatever wraps this factory.
 */
package com.belritix.smartmansions.app.di;

import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.configuration.FeatureConfigurationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds the FeatureConfiguration interface to FeatureConfigurationImpl.
 */
public final class ApplicationModule_ProvideFeatureConfigurationFactory implements Factory<FeatureConfiguration> {
  private final ApplicationModule module;

  private final Provider<FeatureConfigurationImpl> featureConfigurationImplProvider;

  public ApplicationModule_ProvideFeatureConfigurationFactory(ApplicationModule module,
      Provider<FeatureConfigurationImpl> featureConfigurationImplProvider) {
    this.module = module;
    this.featureConfigurationImplProvider = featureConfigurationImplProvider;
  }

  @Override
  public FeatureConfiguration get() {
    return provideFeatureConfiguration(module, featureConfigurationImplProvider.get());
  }

  public static ApplicationModule_ProvideFeatureConfigurationFactory create(ApplicationModule module,
      Provider<FeatureConfigurationImpl> featureConfigurationImplProvider) {
    return new ApplicationModule_ProvideFeatureConfigurationFactory(module, featureConfigurationImplProvider);
  }

  /**
   * Static form for callers that already hold the implementation. checkNotNullFromProvides throws
   * NullPointerException if the module method returns null, so a null never reaches an injected
   * field.
   */
  public static FeatureConfiguration provideFeatureConfiguration(ApplicationModule instance,
      FeatureConfigurationImpl featureConfigurationImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureConfiguration(featureConfigurationImpl));
  }
}
