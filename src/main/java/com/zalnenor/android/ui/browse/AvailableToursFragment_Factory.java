/*
 * Builds a ready AvailableToursFragment for the dependency graph. The factory holds six providers.
 * Each get() call creates a new fragment through its no-argument constructor, then passes each
 * provider's current value to the matching static setter on
 * AvailableToursFragment_MembersInjector. The factory and the members injector share those
 * setters, so the two paths stay in step only while both supply the same six dependencies.
 */
package com.zalnenor.android.ui.browse;

import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.android.ui.config.AppStartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailableToursFragment_Factory implements Factory<AvailableToursFragment> {
  /**
   * The factory only stores the six provider references; each provider is asked for its value once
   * per get() call, not when the factory is built.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<AssetManagerUtil> assetManagerUtilProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<AppStartupFlowConfiguration> startupFlowConfigurationProvider;

  public AvailableToursFragment_Factory(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AppStartupFlowConfiguration> startupFlowConfigurationProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.assetManagerUtilProvider = assetManagerUtilProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.startupFlowConfigurationProvider = startupFlowConfigurationProvider;
  }

  /**
   * If a provider throws partway through, the call aborts and the half-filled fragment is dropped,
   * because it is never returned.
   */
  @Override
  public AvailableToursFragment get() {
    // The fragment is constructed before any field is set, so its constructor sees all six
    // injected fields still unset.
    AvailableToursFragment instance = newInstance();
    AvailableToursFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AvailableToursFragment_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
    AvailableToursFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    AvailableToursFragment_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
    AvailableToursFragment_MembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    AvailableToursFragment_MembersInjector.injectStartupFlowConfiguration(instance, startupFlowConfigurationProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the given providers without calling any of them, so dependencies
   * are resolved only at each get().
   */
  public static AvailableToursFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AppStartupFlowConfiguration> startupFlowConfigurationProvider) {
    return new AvailableToursFragment_Factory(viewModelFactoryProvider, glideHelperProvider, appConfigurationManagerProvider, assetManagerUtilProvider, dialogFactoryProvider, startupFlowConfigurationProvider);
  }

  /**
   * Creates a bare fragment with nothing injected; a caller that uses it directly must fill the
   * fields itself, for example through the members injector.
   */
  public static AvailableToursFragment newInstance() {
    return new AvailableToursFragment();
  }
}
