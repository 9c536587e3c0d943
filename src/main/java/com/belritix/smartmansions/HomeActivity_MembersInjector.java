/*
 * Dagger members injector for HomeActivity. injectMembers takes one instance from each provider
 * and writes it into a field. It fills the six BaseActivity fields through
 * BaseActivity_MembersInjector, then the four fields HomeActivity declares. SmartMansion is
 * provided twice: the first provider fills the base class field and the second fills
 * HomeActivity's own smartMansion. The static inject methods assign the protected fields directly,
 * which works because they share a package.
 */
package com.belritix.smartmansions;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.priretra.smartmansions.help.api.HelpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    /**
     * There is one Provider per injected field, kept in the order that injectMembers uses.
     */
    private final Provider<FeatureConfiguration> mFeatureConfigurationProvider;

    private final Provider<SmartMansion> smartMansionProvider;

    private final Provider<ColorUtils> colorUtilsProvider;

    private final Provider<GlideHelper> glideHelperProvider;

    private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

    private final Provider<HelpApi> helpApiProvider;

    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    private final Provider<DialogFactory> dialogFactoryProvider;

    private final Provider<AssetManagerUtil> assetManagerUtilProvider;

    /**
     * The second SmartMansion provider fills HomeActivity's own field, separate from the base
     * class field filled by smartMansionProvider.
     */
    private final Provider<SmartMansion> smartMansionProvider2;

    public HomeActivity_MembersInjector(Provider<FeatureConfiguration> mFeatureConfigurationProvider,
            Provider<SmartMansion> smartMansionProvider, Provider<ColorUtils> colorUtilsProvider,
            Provider<GlideHelper> glideHelperProvider,
            Provider<AppConfigurationManager> appConfigurationManagerProvider, Provider<HelpApi> helpApiProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<AssetManagerUtil> assetManagerUtilProvider,
            Provider<SmartMansion> smartMansionProvider2) {
        this.mFeatureConfigurationProvider = mFeatureConfigurationProvider;
        this.smartMansionProvider = smartMansionProvider;
        this.colorUtilsProvider = colorUtilsProvider;
        this.glideHelperProvider = glideHelperProvider;
        this.appConfigurationManagerProvider = appConfigurationManagerProvider;
        this.helpApiProvider = helpApiProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.assetManagerUtilProvider = assetManagerUtilProvider;
        this.smartMansionProvider2 = smartMansionProvider2;
    }

    /**
     * Static factory that takes the same arguments, in the same order, as the constructor.
     */
    public static MembersInjector<HomeActivity> create(Provider<FeatureConfiguration> mFeatureConfigurationProvider,
            Provider<SmartMansion> smartMansionProvider, Provider<ColorUtils> colorUtilsProvider,
            Provider<GlideHelper> glideHelperProvider,
            Provider<AppConfigurationManager> appConfigurationManagerProvider, Provider<HelpApi> helpApiProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<AssetManagerUtil> assetManagerUtilProvider,
            Provider<SmartMansion> smartMansionProvider2) {
        return new HomeActivity_MembersInjector(mFeatureConfigurationProvider, smartMansionProvider, colorUtilsProvider,
                glideHelperProvider, appConfigurationManagerProvider, helpApiProvider, sharedPreferencesManagerProvider,
                dialogFactoryProvider, assetManagerUtilProvider, smartMansionProvider2);
    }

    /**
     * Provider.get is called once for each field on every injection. Whether instances are shared
     * depends on how each provider is scoped. The subclass fields are written after the base class
     * ones.
     */
    @Override
    public void injectMembers(HomeActivity instance) {
        BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, mFeatureConfigurationProvider.get());
        BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
        BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
        BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
        BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
        BaseActivity_MembersInjector.injectHelpApi(instance, helpApiProvider.get());
        injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
        injectDialogFactory(instance, dialogFactoryProvider.get());
        injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
        injectSmartMansion(instance, smartMansionProvider2.get());
    }

    /**
     * These static setters let other injectors set one field on an instance without building this
     * class.
     */
    public static void injectSharedPreferencesManager(HomeActivity instance,
            SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectDialogFactory(HomeActivity instance, DialogFactory dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    public static void injectAssetManagerUtil(HomeActivity instance, AssetManagerUtil assetManagerUtil) {
        instance.assetManagerUtil = assetManagerUtil;
    }

    public static void injectSmartMansion(HomeActivity instance, SmartMansion smartMansion) {
        instance.smartMansion = smartMansion;
    }
}
