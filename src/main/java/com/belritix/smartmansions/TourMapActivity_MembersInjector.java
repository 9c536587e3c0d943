/*
 * Fills a TourMapActivity's injected fields from thirteen providers handed in once, when the
 * injector is built. The six fields set through BaseActivity_MembersInjector's static helpers come
 * first, then the seven set through this class's own static helpers. AppConfigurationManager,
 * GlideHelper and ColorUtils each arrive twice, through separate providers: one feeds the
 * BaseActivity field and the other feeds the field with the same name on TourMapActivity. Nothing
 * is created when the injector is built; values are fetched only when injectMembers runs.
 */
package com.belritix.smartmansions;

import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.priretra.smartmansions.help.api.HelpApi;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.zalnenor.smartmansions.android.framework.presentation.TourViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fields TourMapActivity inherits from BaseActivity, then the fields it declares itself.
 */
public final class TourMapActivity_MembersInjector implements MembersInjector<TourMapActivity> {
  /**
   * Each provider here is asked for a value exactly once per injectMembers call. Whether two
   * activities end up sharing an object depends on how the provider was built, not on this class.
   */
  private final Provider<FeatureConfiguration> mFeatureConfigurationProvider;

  private final Provider<SmartMansion> smartMansionProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<HelpApi> helpApiProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<TourGeofenceTracker> tourGeofenceTrackerProvider;

  /**
   * This is the second AppConfigurationManager source, used for the field TourMapActivity
   * declares. appConfigurationManagerProvider feeds the BaseActivity one instead. The two
   * providers may hand out the same object or different ones.
   */
  private final Provider<AppConfigurationManager> activityAppConfigurationManagerProvider;

  /**
   * This GlideHelper source sets the TourMapActivity field, while glideHelperProvider sets the
   * BaseActivity one.
   */
  private final Provider<GlideHelper> activityGlideHelperProvider;

  /**
   * This ColorUtils source sets the TourMapActivity field, while colorUtilsProvider sets the
   * BaseActivity one.
   */
  private final Provider<ColorUtils> activityColorUtilsProvider;

  private final Provider<TourViewModelFactory> tourViewModelFactoryProvider;

  /**
   * The constructor only stores the providers and invokes none of them. Several parameters share a
   * type, such as the two AppConfigurationManager providers, so swapping two of them still
   * compiles but injects the wrong one silently. The argument order must therefore match create's
   * exactly.
   */
  public TourMapActivity_MembersInjector(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<TourGeofenceTracker> tourGeofenceTrackerProvider,
      Provider<AppConfigurationManager> activityAppConfigurationManagerProvider,
      Provider<GlideHelper> activityGlideHelperProvider,
      Provider<ColorUtils> activityColorUtilsProvider,
      Provider<TourViewModelFactory> tourViewModelFactoryProvider) {
    this.mFeatureConfigurationProvider = mFeatureConfigurationProvider;
    this.smartMansionProvider = smartMansionProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.helpApiProvider = helpApiProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.tourGeofenceTrackerProvider = tourGeofenceTrackerProvider;
    this.activityAppConfigurationManagerProvider = activityAppConfigurationManagerProvider;
    this.activityGlideHelperProvider = activityGlideHelperProvider;
    this.activityColorUtilsProvider = activityColorUtilsProvider;
    this.tourViewModelFactoryProvider = tourViewModelFactoryProvider;
  }

  /**
   * Static entry point that returns a new injector, passing the thirteen providers through
   * unchanged and in the same order as the constructor.
   */
  public static MembersInjector<TourMapActivity> create(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<TourGeofenceTracker> tourGeofenceTrackerProvider,
      Provider<AppConfigurationManager> activityAppConfigurationManagerProvider,
      Provider<GlideHelper> activityGlideHelperProvider,
      Provider<ColorUtils> activityColorUtilsProvider,
      Provider<TourViewModelFactory> tourViewModelFactoryProvider) {
    return new TourMapActivity_MembersInjector(
        mFeatureConfigurationProvider,
        smartMansionProvider,
        colorUtilsProvider,
        glideHelperProvider,
        appConfigurationManagerProvider,
        helpApiProvider,
        dialogFactoryProvider,
        sharedPreferencesManagerProvider,
        tourGeofenceTrackerProvider,
        activityAppConfigurationManagerProvider,
        activityGlideHelperProvider,
        activityColorUtilsProvider,
        tourViewModelFactoryProvider);
  }

  /**
   * Each get call happens inside this method, so an unscoped binding gives every injected activity
   * its own object. If any provider throws, the exception propagates and every field after it
   * stays null.
   */
  @Override
  public void injectMembers(TourMapActivity instance) {
    // These six lines set the fields TourMapActivity inherits, passing the instance where the base
    // type is expected. They mirror BaseActivity's injected fields one for one.
    BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, mFeatureConfigurationProvider.get());
    BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
    BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
    BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
    BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectHelpApi(instance, helpApiProvider.get());
    // From here on, the unqualified inject calls resolve to this class's static helpers below, not
    // to BaseActivity_MembersInjector's. That holds even where the names match, as with
    // injectAppConfigurationManager, injectGlideHelper and injectColorUtils.
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectTourGeofenceTracker(instance, tourGeofenceTrackerProvider.get());
    injectAppConfigurationManager(instance, activityAppConfigurationManagerProvider.get());
    injectGlideHelper(instance, activityGlideHelperProvider.get());
    injectColorUtils(instance, activityColorUtilsProvider.get());
    injectTourViewModelFactory(instance, tourViewModelFactoryProvider.get());
  }

  /**
   * Each helper assigns one field directly with no null check, so the target field must be
   * non-private and reachable from this package. The helpers are public and static, so they can be
   * called without an injector instance.
   */
  public static void injectDialogFactory(TourMapActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectSharedPreferencesManager(TourMapActivity instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectTourGeofenceTracker(TourMapActivity instance, TourGeofenceTracker tourGeofenceTracker) {
    instance.tourGeofenceTracker = tourGeofenceTracker;
  }

  /**
   * This sets TourMapActivity's own appConfigurationManager field. It is distinct from the
   * BaseActivity_MembersInjector helper of the same name that injectMembers calls first.
   */
  public static void injectAppConfigurationManager(TourMapActivity instance, AppConfigurationManager appConfigurationManager) {
    instance.appConfigurationManager = appConfigurationManager;
  }

  public static void injectGlideHelper(TourMapActivity instance, GlideHelper glideHelper) {
    instance.glideHelper = glideHelper;
  }

  public static void injectColorUtils(TourMapActivity instance, ColorUtils colorUtils) {
    instance.colorUtils = colorUtils;
  }

  public static void injectTourViewModelFactory(TourMapActivity instance, TourViewModelFactory tourViewModelFactory) {
    instance.tourViewModelFactory = tourViewModelFactory;
  }
}
