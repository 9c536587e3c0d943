/*
 * Fills the dependency fields of a DownloadToursPopupActivity from twelve providers in two stages.
 * The first six values go through BaseActivity_MembersInjector's static injectors, and the
 * remaining six are written directly into fields declared on the popup activity itself. The
 * providers are stored at construction, and each injectMembers call invokes get() on every one of
 * them in the listed order. SmartMansion appears twice, once for the inherited field and once for
 * the activity's own field, so two separate providers are kept even though they yield the same
 * type. Static setters let a caller set single fields without providers.
 */
package com.belritix.smartmansions;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.TourUnzipManager;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.priretra.smartmansions.help.api.HelpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadToursPopupActivity_MembersInjector implements MembersInjector<DownloadToursPopupActivity> {
  private final Provider<FeatureConfiguration> mFeatureConfigurationProvider;

  private final Provider<SmartMansion> smartMansionProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<HelpApi> helpApiProvider;

  private final Provider<AssetManagerUtil> assetManagerUtilProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  /**
   * Feeds the popup activity's own smartMansion field, while smartMansionProvider feeds the one
   * set through BaseActivity_MembersInjector. Both have type Provider<SmartMansion>, so the
   * compiler cannot catch the two being swapped.
   */
  private final Provider<SmartMansion> activitySmartMansionProvider;

  private final Provider<TourUnzipManager> tourUnzipManagerProvider;

  private final Provider<AppNameUtil> appNameUtilProvider;

  /**
   * Parameter order must match create and every caller exactly. The two Provider<SmartMansion>
   * arguments sit second and tenth, and exchanging them still compiles but routes each value to
   * the other field.
   */
  public DownloadToursPopupActivity_MembersInjector(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SmartMansion> activitySmartMansionProvider,
      Provider<TourUnzipManager> tourUnzipManagerProvider,
      Provider<AppNameUtil> appNameUtilProvider) {
    this.mFeatureConfigurationProvider = mFeatureConfigurationProvider;
    this.smartMansionProvider = smartMansionProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.helpApiProvider = helpApiProvider;
    this.assetManagerUtilProvider = assetManagerUtilProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.activitySmartMansionProvider = activitySmartMansionProvider;
    this.tourUnzipManagerProvider = tourUnzipManagerProvider;
    this.appNameUtilProvider = appNameUtilProvider;
  }

  public static MembersInjector<DownloadToursPopupActivity> create(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SmartMansion> activitySmartMansionProvider,
      Provider<TourUnzipManager> tourUnzipManagerProvider,
      Provider<AppNameUtil> appNameUtilProvider) {
    // Forwards the arguments in the same order the constructor declares them, with no checks or
    // wrapping.
    return new DownloadToursPopupActivity_MembersInjector(
        mFeatureConfigurationProvider,
        smartMansionProvider,
        colorUtilsProvider,
        glideHelperProvider,
        appConfigurationManagerProvider,
        helpApiProvider,
        assetManagerUtilProvider,
        sharedPreferencesManagerProvider,
        dialogFactoryProvider,
        activitySmartMansionProvider,
        tourUnzipManagerProvider,
        appNameUtilProvider);
  }

  @Override
  public void injectMembers(DownloadToursPopupActivity instance) {
    // Inherited fields are filled first, then the popup's own. Each field is written once per
    // call, and none of the setters in this class read another field, so their relative order does
    // not change the result here.
    BaseActivity_MembersInjector.injectMFeatureConfiguration(
        instance, mFeatureConfigurationProvider.get());
    BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
    BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
    BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
    BaseActivity_MembersInjector.injectAppConfigurationManager(
        instance, appConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectHelpApi(instance, helpApiProvider.get());
    injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    // This is the class's own injectSmartMansion, which writes the popup's field; the inherited
    // field was set above through BaseActivity_MembersInjector. The activity therefore ends up
    // with two references, which may or may not be the same object depending on the provider
    // bindings.
    injectSmartMansion(instance, activitySmartMansionProvider.get());
    injectTourUnzipManager(instance, tourUnzipManagerProvider.get());
    injectAppNameUtil(instance, appNameUtilProvider.get());
  }

  public static void injectAssetManagerUtil(
      DownloadToursPopupActivity instance, AssetManagerUtil assetManagerUtil) {
    instance.assetManagerUtil = assetManagerUtil;
  }

  public static void injectSharedPreferencesManager(
      DownloadToursPopupActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectDialogFactory(
      DownloadToursPopupActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  /**
   * Its name matches BaseActivity_MembersInjector.injectSmartMansion, but because the first
   * parameter is DownloadToursPopupActivity it targets the field on this activity class.
   * Unqualified calls inside this class resolve to this method, so qualify the base version by
   * class name when it is meant.
   */
  public static void injectSmartMansion(
      DownloadToursPopupActivity instance, SmartMansion smartMansion) {
    instance.smartMansion = smartMansion;
  }

  public static void injectTourUnzipManager(
      DownloadToursPopupActivity instance, TourUnzipManager tourUnzipManager) {
    instance.tourUnzipManager = tourUnzipManager;
  }

  public static void injectAppNameUtil(
      DownloadToursPopupActivity instance, AppNameUtil appNameUtil) {
    instance.appNameUtil = appNameUtil;
  }
}
