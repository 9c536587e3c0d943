/*
 * Fills the dependency fields of a DownloadTourActivity from five javax.inject providers,
 * following Dagger's MembersInjector contract. The providers are captured once at construction and
 * held for the injector's lifetime. Each injectMembers call pulls a value from every provider and
 * writes it straight into the matching activity field through a static setter. The static setters
 * can also be called on their own, for example from a test, to place a chosen instance without any
 * provider. Nothing is checked for null, so a null from a provider ends up in the field.
 */
package com.belritix.smartmansions;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadTourActivity_MembersInjector implements MembersInjector<DownloadTourActivity> {
    private final Provider<FeatureConfiguration> featureConfigurationProvider;

    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    private final Provider<AssetManagerUtil> assetManagerUtilProvider;

    private final Provider<SmartMansion> smartMansionProvider;

    private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

    /**
     * Arguments are positional and all of distinct types here, so a mismatch fails to compile. The
     * same order must be kept in create, which forwards them unchanged.
     */
    public DownloadTourActivity_MembersInjector(Provider<FeatureConfiguration> featureConfigurationProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<AssetManagerUtil> assetManagerUtilProvider, Provider<SmartMansion> smartMansionProvider, Provider<AppConfigurationManager> appConfigurationManagerProvider) {
        this.featureConfigurationProvider = featureConfigurationProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.assetManagerUtilProvider = assetManagerUtilProvider;
        this.smartMansionProvider = smartMansionProvider;
        this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    }

    public static MembersInjector<DownloadTourActivity> create(Provider<FeatureConfiguration> featureConfigurationProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<AssetManagerUtil> assetManagerUtilProvider, Provider<SmartMansion> smartMansionProvider, Provider<AppConfigurationManager> appConfigurationManagerProvider) {
        return new DownloadTourActivity_MembersInjector(featureConfigurationProvider, sharedPreferencesManagerProvider, assetManagerUtilProvider, smartMansionProvider, appConfigurationManagerProvider);
    }

    @Override
    public void injectMembers(DownloadTourActivity instance) {
        // get() is called anew on every injectMembers call, so whether two activities share an
        // instance depends on how each provider is bound, not on this class.
        injectFeatureConfiguration(instance, featureConfigurationProvider.get());
        injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
        injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
        injectSmartMansion(instance, smartMansionProvider.get());
        injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    }

    /**
     * Writes the field directly, which requires it to be non-private and visible from this
     * package; no value is cached here.
     */
    public static void injectFeatureConfiguration(DownloadTourActivity instance,
            FeatureConfiguration featureConfiguration) {
        instance.featureConfiguration = featureConfiguration;
    }

    public static void injectSharedPreferencesManager(DownloadTourActivity instance,
            SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectAssetManagerUtil(DownloadTourActivity instance,
            AssetManagerUtil assetManagerUtil) {
        instance.assetManagerUtil = assetManagerUtil;
    }

    public static void injectSmartMansion(DownloadTourActivity instance, SmartMansion smartMansion) {
        instance.smartMansion = smartMansion;
    }

    public static void injectAppConfigurationManager(DownloadTourActivity instance,
            AppConfigurationManager appConfigurationManager) {
        instance.appConfigurationManager = appConfigurationManager;
    }
}
