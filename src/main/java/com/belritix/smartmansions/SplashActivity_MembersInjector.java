/*
 * Fills the injected fields of a SplashActivity from dagger Providers. The first six providers
 * serve the fields BaseActivity declares and are applied through BaseActivity_MembersInjector; the
 * other seven serve the fields SplashActivity declares and are applied through the static inject
 * methods below. injectMembers calls get() on every provider once per call, base fields first.
 * FeatureConfiguration and SmartMansion each have two providers, one for each level, so each
 * level's field is filled by its own get() call.
 */
package com.belritix.smartmansions;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.TourUnzipManager;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory;
import com.priretra.smartmansions.help.api.HelpApi;
import com.priretra.smartmansions.registration.api.RegistrationApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    /**
     * Start of the base-level providers, which run through helpApiProvider and feed
     * BaseActivity_MembersInjector.
     */
    private final Provider<FeatureConfiguration> mFeatureConfigurationProvider;

    private final Provider<SmartMansion> smartMansionProvider;

    private final Provider<ColorUtils> colorUtilsProvider;

    private final Provider<GlideHelper> glideHelperProvider;

    private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

    private final Provider<HelpApi> helpApiProvider;

    /**
     * Second FeatureConfiguration provider, for the field SplashActivity declares; it is a
     * separate Provider from mFeatureConfigurationProvider.
     */
    private final Provider<FeatureConfiguration> featureConfigurationProvider;

    private final Provider<DialogFactory> dialogFactoryProvider;

    private final Provider<RegistrationApi> registrationProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Second SmartMansion provider, which fills SplashActivity's own smartMansion field.
     */
    private final Provider<SmartMansion> smartMansionProvider2;

    private final Provider<TourUnzipManager> tourUnzipManagerProvider;

    private final Provider<StartupFlowConfiguration> startupFlowProvider;

    /**
     * The parameters are positional and several share a type. Swapping two of the same type, such
     * as the two SmartMansion providers, still compiles but fills the other level's field from the
     * wrong provider.
     */
    public SplashActivity_MembersInjector(Provider<FeatureConfiguration> mFeatureConfigurationProvider,
            Provider<SmartMansion> smartMansionProvider, Provider<ColorUtils> colorUtilsProvider,
            Provider<GlideHelper> glideHelperProvider,
            Provider<AppConfigurationManager> appConfigurationManagerProvider, Provider<HelpApi> helpApiProvider,
            Provider<FeatureConfiguration> featureConfigurationProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<RegistrationApi> registrationProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider, Provider<SmartMansion> smartMansionProvider2,
            Provider<TourUnzipManager> tourUnzipManagerProvider,
            Provider<StartupFlowConfiguration> startupFlowProvider) {
        this.mFeatureConfigurationProvider = mFeatureConfigurationProvider;
        this.smartMansionProvider = smartMansionProvider;
        this.colorUtilsProvider = colorUtilsProvider;
        this.glideHelperProvider = glideHelperProvider;
        this.appConfigurationManagerProvider = appConfigurationManagerProvider;
        this.helpApiProvider = helpApiProvider;
        this.featureConfigurationProvider = featureConfigurationProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.registrationProvider = registrationProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.smartMansionProvider2 = smartMansionProvider2;
        this.tourUnzipManagerProvider = tourUnzipManagerProvider;
        this.startupFlowProvider = startupFlowProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor; a change to one must be
     * made in the other too.
     */
    public static MembersInjector<SplashActivity> create(Provider<FeatureConfiguration> mFeatureConfigurationProvider,
            Provider<SmartMansion> smartMansionProvider, Provider<ColorUtils> colorUtilsProvider,
            Provider<GlideHelper> glideHelperProvider,
            Provider<AppConfigurationManager> appConfigurationManagerProvider, Provider<HelpApi> helpApiProvider,
            Provider<FeatureConfiguration> featureConfigurationProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<RegistrationApi> registrationProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider, Provider<SmartMansion> smartMansionProvider2,
            Provider<TourUnzipManager> tourUnzipManagerProvider,
            Provider<StartupFlowConfiguration> startupFlowProvider) {
        return new SplashActivity_MembersInjector(mFeatureConfigurationProvider, smartMansionProvider, colorUtilsProvider,
                glideHelperProvider, appConfigurationManagerProvider, helpApiProvider, featureConfigurationProvider,
                dialogFactoryProvider, registrationProvider, viewModelFactoryProvider, smartMansionProvider2,
                tourUnzipManagerProvider, startupFlowProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // Base fields are set first and SplashActivity's own afterwards, in the order the
        // providers were passed in.
        BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, mFeatureConfigurationProvider.get());
        BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
        BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
        BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
        BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
        BaseActivity_MembersInjector.injectHelpApi(instance, helpApiProvider.get());
        // From here on each call writes a field through the static methods of this class.
        injectFeatureConfiguration(instance, featureConfigurationProvider.get());
        injectDialogFactory(instance, dialogFactoryProvider.get());
        injectRegistration(instance, registrationProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        // Uses smartMansionProvider2, not smartMansionProvider, so this get() serves the
        // SplashActivity field.
        injectSmartMansion(instance, smartMansionProvider2.get());
        injectTourUnzipManager(instance, tourUnzipManagerProvider.get());
        injectStartupFlow(instance, startupFlowProvider.get());
    }

    /**
     * Public and static, so a field can be set without an injector instance; each method writes a
     * single field and keeps no state.
     */
    public static void injectFeatureConfiguration(SplashActivity instance, FeatureConfiguration featureConfiguration) {
        instance.featureConfiguration = featureConfiguration;
    }

    public static void injectDialogFactory(SplashActivity instance, DialogFactory dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    public static void injectRegistration(SplashActivity instance, RegistrationApi registration) {
        instance.registration = registration;
    }

    public static void injectViewModelFactory(SplashActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * instance has the static type SplashActivity, so instance.smartMansion names the field
     * SplashActivity declares, even if BaseActivity has a field of the same name.
     */
    public static void injectSmartMansion(SplashActivity instance, SmartMansion smartMansion) {
        instance.smartMansion = smartMansion;
    }

    public static void injectTourUnzipManager(SplashActivity instance, TourUnzipManager tourUnzipManager) {
        instance.tourUnzipManager = tourUnzipManager;
    }

    public static void injectStartupFlow(SplashActivity instance, StartupFlowConfiguration startupFlow) {
        instance.startupFlow = startupFlow;
    }
}
