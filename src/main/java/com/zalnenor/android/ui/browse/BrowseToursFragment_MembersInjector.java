/*
 * Supplies the eight collaborators of a BrowseToursFragment after it has been constructed. Besides
 * the view model and dialog factories, these include shared preferences, the purchase tracker and
 * the app name helper. create() or the constructor captures the providers, injectMembers asks each
 * one for a value when a fragment is injected, and the static inject methods write those values
 * straight into the fragment's fields. The fragment must already exist, since this class only
 * writes fields and never constructs one.
 */
package com.zalnenor.android.ui.browse;

import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseToursFragment_MembersInjector implements MembersInjector<BrowseToursFragment> {
  /**
   * Every provider type here is distinct, so passing arguments to the constructor or create() in
   * the wrong order is a compile error rather than a silent mix-up.
   */
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AssetManagerUtil> assetManagerUtilProvider;

  private final Provider<StartupFlowConfiguration> startupFlowConfigurationProvider;

  private final Provider<AppNameUtil> appNameUtilProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<IapPurchaseTracker> iapPurchaseTrackerProvider;

  public BrowseToursFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<StartupFlowConfiguration> startupFlowConfigurationProvider,
      Provider<AppNameUtil> appNameUtilProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<IapPurchaseTracker> iapPurchaseTrackerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.assetManagerUtilProvider = assetManagerUtilProvider;
    this.startupFlowConfigurationProvider = startupFlowConfigurationProvider;
    this.appNameUtilProvider = appNameUtilProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.iapPurchaseTrackerProvider = iapPurchaseTrackerProvider;
  }

  /**
   * Equivalent to the constructor and calls no provider, so building the injector resolves no
   * dependency.
   */
  public static MembersInjector<BrowseToursFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<StartupFlowConfiguration> startupFlowConfigurationProvider,
      Provider<AppNameUtil> appNameUtilProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<IapPurchaseTracker> iapPurchaseTrackerProvider) {
    return new BrowseToursFragment_MembersInjector(sharedPreferencesManagerProvider, dialogFactoryProvider, viewModelFactoryProvider, assetManagerUtilProvider, startupFlowConfigurationProvider, appNameUtilProvider, appConfigurationManagerProvider, iapPurchaseTrackerProvider);
  }

  /**
   * Each call asks the eight providers for values afresh, so injecting the same fragment twice
   * replaces every field with whatever the providers return the second time, which may or may not
   * be the same objects.
   */
  @Override
  public void injectMembers(BrowseToursFragment instance) {
    // Shared preferences are set first and the purchase tracker last; the order matters only when
    // a provider throws, which leaves every later field unassigned.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
    injectStartupFlowConfiguration(instance, startupFlowConfigurationProvider.get());
    injectAppNameUtil(instance, appNameUtilProvider.get());
    injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    injectIapPurchaseTracker(instance, iapPurchaseTrackerProvider.get());
  }

  /**
   * Direct field writes like this one need the fragment field to be visible to this package, so
   * making any of the eight fields private breaks these setters.
   */
  public static void injectSharedPreferencesManager(BrowseToursFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectDialogFactory(BrowseToursFragment instance,
      DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectViewModelFactory(BrowseToursFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAssetManagerUtil(BrowseToursFragment instance,
      AssetManagerUtil assetManagerUtil) {
    instance.assetManagerUtil = assetManagerUtil;
  }

  /**
   * Expects the business-layer StartupFlowConfiguration, while the tour list fragment receives the
   * ui-layer AppStartupFlowConfiguration, so the two fragments can be bound to different
   * configuration objects.
   */
  public static void injectStartupFlowConfiguration(BrowseToursFragment instance,
      StartupFlowConfiguration startupFlowConfiguration) {
    instance.startupFlowConfiguration = startupFlowConfiguration;
  }

  public static void injectAppNameUtil(BrowseToursFragment instance, AppNameUtil appNameUtil) {
    instance.appNameUtil = appNameUtil;
  }

  public static void injectAppConfigurationManager(BrowseToursFragment instance,
      AppConfigurationManager appConfigurationManager) {
    instance.appConfigurationManager = appConfigurationManager;
  }

  /**
   * Stores the tracker without checking it, so a null from its provider reaches the fragment
   * unchanged.
   */
  public static void injectIapPurchaseTracker(BrowseToursFragment instance,
      IapPurchaseTracker iapPurchaseTracker) {
    instance.iapPurchaseTracker = iapPurchaseTracker;
  }
}
