/*
 * Fills fourteen dependency fields of an already constructed SelectionActivity from stored
 * providers. injectMembers first hands six values to BaseActivity_MembersInjector's static
 * setters, then assigns the remaining eight through this class's own static setters, which write
 * directly to fields reachable from this package. create and the constructor only capture
 * providers. No provider is asked for a value until injectMembers runs, and each run asks every
 * provider once.
 */
package com.zalnenor.android.ui.filter.view;

import com.belritix.smartmansions.BaseActivity_MembersInjector;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.priretra.smartmansions.help.api.HelpApi;
import com.priretra.smartmansions.registration.api.RegistrationApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike the Factory classes in this package, it never constructs the activity. Callers pass in an
 * instance built elsewhere and call injectMembers on it.
 */
public final class SelectionActivity_MembersInjector implements MembersInjector<SelectionActivity> {
  /**
   * This provider and the ones down to helpApiProvider supply values routed through
   * BaseActivity_MembersInjector rather than assigned by this class.
   */
  private final Provider<FeatureConfiguration> mFeatureConfigurationProvider;

  private final Provider<SmartMansion> smartMansionProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<HelpApi> helpApiProvider;

  /**
   * This provider and the ones down to iapPurchaseTrackerProvider supply values assigned by this
   * class's own static setters.
   */
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<RegistrationApi> registrationProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AssetManagerUtil> assetManagerUtilProvider;

  private final Provider<StartupFlowConfiguration> startupFlowConfigurationProvider;

  private final Provider<AppNameUtil> appNameUtilProvider;

  private final Provider<IapPurchaseTracker> iapPurchaseTrackerProvider;

  /**
   * The arguments are positional, but each has a distinct Provider type parameter. Passing them in
   * a different order from this list therefore fails to compile rather than silently putting a
   * value in the wrong field.
   */
  public SelectionActivity_MembersInjector(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider, Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<RegistrationApi> registrationProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<StartupFlowConfiguration> startupFlowConfigurationProvider,
      Provider<AppNameUtil> appNameUtilProvider,
      Provider<IapPurchaseTracker> iapPurchaseTrackerProvider) {
    this.mFeatureConfigurationProvider = mFeatureConfigurationProvider;
    this.smartMansionProvider = smartMansionProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.helpApiProvider = helpApiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.registrationProvider = registrationProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.assetManagerUtilProvider = assetManagerUtilProvider;
    this.startupFlowConfigurationProvider = startupFlowConfigurationProvider;
    this.appNameUtilProvider = appNameUtilProvider;
    this.iapPurchaseTrackerProvider = iapPurchaseTrackerProvider;
  }

  /**
   * Static entry point that forwards its fourteen arguments to the constructor in the same order.
   * The two parameter lists must stay aligned so that callers of create and callers of the
   * constructor get the same wiring.
   */
  public static MembersInjector<SelectionActivity> create(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider, Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<RegistrationApi> registrationProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<StartupFlowConfiguration> startupFlowConfigurationProvider,
      Provider<AppNameUtil> appNameUtilProvider,
      Provider<IapPurchaseTracker> iapPurchaseTrackerProvider) {
    return new SelectionActivity_MembersInjector(mFeatureConfigurationProvider, smartMansionProvider, colorUtilsProvider, glideHelperProvider, appConfigurationManagerProvider, helpApiProvider, sharedPreferencesManagerProvider, dialogFactoryProvider, registrationProvider, viewModelFactoryProvider, assetManagerUtilProvider, startupFlowConfigurationProvider, appNameUtilProvider, iapPurchaseTrackerProvider);
  }

  @Override
  public void injectMembers(SelectionActivity instance) {
    // This is the first provider asked; if its get() throws, none of the fourteen fields is
    // written.
    BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, mFeatureConfigurationProvider.get());
    BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
    BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
    BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
    BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectHelpApi(instance, helpApiProvider.get());
    // From here on, values go through the static setters declared below instead of through
    // BaseActivity_MembersInjector.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectRegistration(instance, registrationProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
    injectStartupFlowConfiguration(instance, startupFlowConfigurationProvider.get());
    injectAppNameUtil(instance, appNameUtilProvider.get());
    injectIapPurchaseTracker(instance, iapPurchaseTrackerProvider.get());
  }

  /**
   * Each static setter below is a single direct field write with no null check. It can be called
   * on its own to set one field without any providers.
   */
  public static void injectSharedPreferencesManager(SelectionActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectDialogFactory(SelectionActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectRegistration(SelectionActivity instance,
      RegistrationApi registration) {
    instance.registration = registration;
  }

  public static void injectViewModelFactory(SelectionActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAssetManagerUtil(SelectionActivity instance,
      AssetManagerUtil assetManagerUtil) {
    instance.assetManagerUtil = assetManagerUtil;
  }

  public static void injectStartupFlowConfiguration(SelectionActivity instance,
      StartupFlowConfiguration startupFlowConfiguration) {
    instance.startupFlowConfiguration = startupFlowConfiguration;
  }

  public static void injectAppNameUtil(SelectionActivity instance, AppNameUtil appNameUtil) {
    instance.appNameUtil = appNameUtil;
  }

  /**
   * This setter runs last in injectMembers, so the field is set only if all thirteen earlier
   * provider calls succeed.
   */
  public static void injectIapPurchaseTracker(SelectionActivity instance,
      IapPurchaseTracker iapPurchaseTracker) {
    instance.iapPurchaseTracker = iapPurchaseTracker;
  }
}
