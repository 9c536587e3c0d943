/*
 * Dagger member injector that fills the injectable fields of MansionSelectionActivity from ten
 * providers given at construction. injectMembers first sets the base-class injection points
 * through BaseActivity_MembersInjector, then the subclass's own fields through the static helpers
 * below. SmartMansion and AppConfigurationManager each have two providers: one for the base-class
 * injection point and one for the field declared in MansionSelectionActivity. Every provider's
 * get() runs on each injectMembers call, so each injection point receives whatever its provider
 * yields at that moment.
 */
package com.belritix.smartmansions;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.priretra.smartmansions.help.api.HelpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MansionSelectionActivity_MembersInjector implements MembersInjector<MansionSelectionActivity> {
  private final Provider<FeatureConfiguration> mFeatureConfigurationProvider;

  private final Provider<SmartMansion> smartMansionProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<HelpApi> helpApiProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  /**
   * Feeds the smartMansion field declared in MansionSelectionActivity, separate from the
   * base-class SmartMansion set through smartMansionProvider.
   */
  private final Provider<SmartMansion> smartMansionProvider2;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider2;

  public MansionSelectionActivity_MembersInjector(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SmartMansion> smartMansionProvider2,
      Provider<AppConfigurationManager> appConfigurationManagerProvider2) {
    this.mFeatureConfigurationProvider = mFeatureConfigurationProvider;
    this.smartMansionProvider = smartMansionProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.helpApiProvider = helpApiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.smartMansionProvider2 = smartMansionProvider2;
    this.appConfigurationManagerProvider2 = appConfigurationManagerProvider2;
  }

  /**
   * Static factory equivalent to the constructor; the argument order must match the constructor
   * exactly, since two pairs share a type and would be silently swapped.
   */
  public static MembersInjector<MansionSelectionActivity> create(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SmartMansion> smartMansionProvider2,
      Provider<AppConfigurationManager> appConfigurationManagerProvider2) {
    return new MansionSelectionActivity_MembersInjector(mFeatureConfigurationProvider, smartMansionProvider, colorUtilsProvider, glideHelperProvider, appConfigurationManagerProvider, helpApiProvider, sharedPreferencesManagerProvider, dialogFactoryProvider, smartMansionProvider2, appConfigurationManagerProvider2);
  }

  @Override
  public void injectMembers(MansionSelectionActivity instance) {
    // Each get() is called here at injection time, not when the injector is built.
    BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, mFeatureConfigurationProvider.get());
    BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
    BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
    BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
    BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectHelpApi(instance, helpApiProvider.get());
    // Protected fields in the same package are set directly; no field is null-checked, so a null
    // from a provider is stored as is.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    // Assigns the field declared in MansionSelectionActivity, which the activity's code reads, for
    // example in navigateToSelectionScreen and buyTour.
    injectSmartMansion(instance, smartMansionProvider2.get());
    injectAppConfigurationManager(instance, appConfigurationManagerProvider2.get());
  }

  public static void injectSharedPreferencesManager(MansionSelectionActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectDialogFactory(MansionSelectionActivity instance,
      DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectSmartMansion(MansionSelectionActivity instance,
      SmartMansion smartMansion) {
    instance.smartMansion = smartMansion;
  }

  public static void injectAppConfigurationManager(MansionSelectionActivity instance,
      AppConfigurationManager appConfigurationManager) {
    instance.appConfigurationManager = appConfigurationManager;
  }
}
