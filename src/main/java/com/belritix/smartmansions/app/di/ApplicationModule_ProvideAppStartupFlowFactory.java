/*
 * Bridges the application module's startup-flow provider into Dagger's Factory contract, turning
 * an AppStartupFlowConfiguration into the StartupFlowConfiguration that the graph hands out. get()
 * resolves the argument from the stored provider and passes it, with the module, through the
 * static provideAppStartupFlow, which component code may also call directly.
 */
package com.belritix.smartmansions.app.di;

import com.zalnenor.android.ui.config.AppStartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppStartupFlowFactory implements Factory<StartupFlowConfiguration> {
  private final ApplicationModule module;

  private final Provider<AppStartupFlowConfiguration> startupFlowConfigurationProvider;

  public ApplicationModule_ProvideAppStartupFlowFactory(
      ApplicationModule module,
      Provider<AppStartupFlowConfiguration> startupFlowConfigurationProvider) {
    this.module = module;
    this.startupFlowConfigurationProvider = startupFlowConfigurationProvider;
  }

  @Override
  public StartupFlowConfiguration get() {
    // Nothing is cached here, so each get() asks the provider again and calls the module method
    // again.
    return provideAppStartupFlow(module, startupFlowConfigurationProvider.get());
  }

  public static ApplicationModule_ProvideAppStartupFlowFactory create(
      ApplicationModule module,
      Provider<AppStartupFlowConfiguration> startupFlowConfigurationProvider) {
    return new ApplicationModule_ProvideAppStartupFlowFactory(module, startupFlowConfigurationProvider);
  }

  public static StartupFlowConfiguration provideAppStartupFlow(
      ApplicationModule instance, AppStartupFlowConfiguration startupFlowConfiguration) {
    // If the module method returns null, an exception is raised here instead of a null reaching a
    // dependent.
    return Preconditions.checkNotNullFromProvides(instance.provideAppStartupFlow(startupFlowConfiguration));
  }
}
