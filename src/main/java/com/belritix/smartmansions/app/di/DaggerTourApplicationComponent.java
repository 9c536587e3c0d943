/*
 * Builds and holds the application's object graph with Dagger. A static factory creates one
 * component per Android context, and the component wires a fixed set of providers once, at
 * construction. Overloaded inject methods then set the fields of activities, fragments, the
 * application and a location service. Providers wrapped in DoubleCheck return one lazily built
 * instance for the component's whole life, while the unscoped providers and the private helper
 * methods build a new object on each request. Data flows from the context and resources through a
 * database, its DAOs and Retrofit clients into cache and network data sources, then into
 * repositories, view models and UI helpers.
 */
package com.belritix.smartmansions.app.di;

import android.content.Context;
import android.content.res.Resources;

import com.belritix.smartmansions.BaseActivity;
import com.belritix.smartmansions.BaseActivity_MembersInjector;
import com.belritix.smartmansions.DownloadTourActivity;
import com.belritix.smartmansions.DownloadTourActivity_MembersInjector;
import com.belritix.smartmansions.DownloadToursPopupActivity;
import com.belritix.smartmansions.DownloadToursPopupActivity_MembersInjector;
import com.belritix.smartmansions.FeedbackActivity;
import com.belritix.smartmansions.FeedbackActivity_MembersInjector;
import com.belritix.smartmansions.FloorMapActivity;
import com.belritix.smartmansions.FloorMapActivity_MembersInjector;
import com.belritix.smartmansions.HomeActivity;
import com.belritix.smartmansions.HomeActivity_MembersInjector;
import com.belritix.smartmansions.MansionSelectionActivity;
import com.belritix.smartmansions.MansionSelectionActivity_MembersInjector;
import com.belritix.smartmansions.SplashActivity;
import com.belritix.smartmansions.SplashActivity_MembersInjector;
import com.belritix.smartmansions.SubstopActivity;
import com.belritix.smartmansions.SubstopActivity_MembersInjector;
import com.belritix.smartmansions.TourActivity;
import com.belritix.smartmansions.TourActivity_MembersInjector;
import com.belritix.smartmansions.TourMapActivity;
import com.belritix.smartmansions.TourMapActivity_MembersInjector;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.SmartMansionApplication_MembersInjector;
import com.belritix.smartmansions.app.SmartMansion_Factory;
import com.belritix.smartmansions.app.TourUnzipManager;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.configuration.FeatureConfigurationImpl;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.displayingbitmaps.ui.ImageDetailFragment;
import com.belritix.smartmansions.displayingbitmaps.ui.ImageDetailFragment_MembersInjector;
import com.belritix.smartmansions.fragments.FloorListFragment;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.fragments.MainMenuFragment_MembersInjector;
import com.belritix.smartmansions.fragments.TourListFragment;
import com.belritix.smartmansions.fragments.TourListFragment_MembersInjector;
import com.belritix.smartmansions.fragments.TourMapViewFragment;
import com.belritix.smartmansions.fragments.TourMapViewFragment_MembersInjector;
import com.belritix.smartmansions.rating.AppRating;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.android.location.ForegroundOnlyLocationService;
import com.zalnenor.android.location.ForegroundOnlyLocationService_MembersInjector;
import com.zalnenor.android.media.receiver.MediaActionHelper;
import com.zalnenor.android.media.receiver.MediaActionHelper_Factory;
import com.zalnenor.android.notification.NotificationsUtils;
import com.zalnenor.android.ui.auth.AuthenticationActivity;
import com.zalnenor.android.ui.auth.AuthenticationActivity_MembersInjector;
import com.zalnenor.android.ui.auth.AuthenticationHelper;
import com.zalnenor.android.ui.auth.RedeemTourDialogFragment;
import com.zalnenor.android.ui.auth.RedeemTourDialogFragment_MembersInjector;
import com.zalnenor.android.ui.browse.AvailableToursFragment;
import com.zalnenor.android.ui.browse.AvailableToursFragment_MembersInjector;
import com.zalnenor.android.ui.browse.BrowseToursFragment;
import com.zalnenor.android.ui.browse.BrowseToursFragment_MembersInjector;
import com.zalnenor.android.ui.browse.TourBrowserActivity;
import com.zalnenor.android.ui.browse.TourBrowserActivity_MembersInjector;
import com.zalnenor.android.ui.config.AppStartupFlowConfiguration;
import com.zalnenor.android.ui.config.AppStartupFlowConfiguration_Factory;
import com.zalnenor.android.ui.filter.view.FilterFragment;
import com.zalnenor.android.ui.filter.view.FilterFragment_MembersInjector;
import com.zalnenor.android.ui.filter.view.SelectionActivity;
import com.zalnenor.android.ui.filter.view.SelectionActivity_MembersInjector;
import com.zalnenor.android.ui.filter.view.TourFragment;
import com.zalnenor.android.ui.filter.view.TourFragment_MembersInjector;
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity;
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity_MembersInjector;
import com.zalnenor.android.ui.tour.tracker.InMemoryTourStopCompletionTracker;
import com.zalnenor.android.ui.tour.tracker.InMemoryTourStopCompletionTracker_Factory;
import com.zalnenor.android.ui.tour.tracker.TourStopCompletionTracker;
import com.zalnenor.android.ui.utils.theme.AppFeedbackUtils;
import com.zalnenor.android.ui.utils.theme.AppFeedbackUtils_Factory;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.android.ui.utils.theme.AppNameUtil_Factory;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.android.ui.utils.theme.ColorUtils_Factory;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.data.cache.CacheDataSource;
import com.zalnenor.smartmansions.android.business.data.network.NetworkDataSource;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil_Factory;
import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils_Factory;
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils;
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils_Factory;
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker;
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker_Factory;
import com.zalnenor.smartmansions.android.business.interactors.AppConfigurationRepository;
import com.zalnenor.smartmansions.android.business.interactors.AuthenticationRepository;
import com.zalnenor.smartmansions.android.business.interactors.TourConfigurationRepository;
import com.zalnenor.smartmansions.android.di.CacheModule;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideAppConfigurationDaoServiceFactory;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideAppDatabaseFactory;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideAuthenticationDaoServiceFactory;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideCacheDataSourceFactory;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideCustomerDaoFactory;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideFeedbackDaoFactory;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideFilterInfoDaoFactory;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideMenuDaoFactory;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideSegmentDaoFactory;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideTourDaoFactory;
import com.zalnenor.smartmansions.android.di.CacheModule_ProvideUserDaoFactory;
import com.zalnenor.smartmansions.android.di.InteractorModule;
import com.zalnenor.smartmansions.android.di.InteractorModule_ProvideAuthenticationRepositoryFactory;
import com.zalnenor.smartmansions.android.di.InteractorModule_ProvideFetchAppConfigurationFactory;
import com.zalnenor.smartmansions.android.di.InteractorModule_ProvideFetchTourConfigurationFactory;
import com.zalnenor.smartmansions.android.di.NetworkModule;
import com.zalnenor.smartmansions.android.di.NetworkModule_ProvideAppConfigurationRetrofitBuilderFactory;
import com.zalnenor.smartmansions.android.di.NetworkModule_ProvideAppConfigurationRetrofitFactory;
import com.zalnenor.smartmansions.android.di.NetworkModule_ProvideAppConfigurationRetrofitServiceFactory;
import com.zalnenor.smartmansions.android.di.NetworkModule_ProvideAuthenticationConfigurationFactory;
import com.zalnenor.smartmansions.android.di.NetworkModule_ProvideAuthenticationRetrofitBuilderFactory;
import com.zalnenor.smartmansions.android.di.NetworkModule_ProvideAuthenticationRetrofitFactory;
import com.zalnenor.smartmansions.android.di.NetworkModule_ProvideAuthenticationRetrofitServiceFactory;
import com.zalnenor.smartmansions.android.di.NetworkModule_ProvideGsonBuilderFactory;
import com.zalnenor.smartmansions.android.di.NetworkModule_ProvideNetworkConfigurationFactory;
import com.zalnenor.smartmansions.android.di.NetworkModule_ProvideNetworkDataSourceFactory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.AppConfigurationDaoService;
import com.zalnenor.smartmansions.android.framework.datasource.cache.AuthenticationDaoService;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.AppDatabase;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.CustomerDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FeedbackDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FilterInfoDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.MenuDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.SegmentDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.TourDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.UserDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.auth.AppUserCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.CustomerCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.FeedbackCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.TourCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.crosspoint.CrossPointCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.crosspoint.CrossPointCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.filter.FilterInfoCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.StopCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.StopCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.SubStopCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.SubStopCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.MenuCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.SegmentCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.AppConfigurationRetrofitService;
import com.zalnenor.smartmansions.android.framework.datasource.network.AuthenticationRetrofitService;
import com.zalnenor.smartmansions.android.framework.datasource.network.api.AppConfigurationRetrofit;
import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationNetworkConfigurable;
import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationRetrofit;
import com.zalnenor.smartmansions.android.framework.datasource.network.api.NetworkConfigurable;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.AppConfigurationMapper;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.AppConfigurationMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth.AuthTourEntityMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth.AuthUserEntityMapper;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth.AuthUserEntityMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer.CustomerMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer.FeedbackDetailMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.MansionDetailMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter.FilterInfoScreenFirstMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter.FilterInfoScreenSecondMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.BottomMenuMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.SegmentViewMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.SideMenuMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.TopMenuMapper_Factory;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager_Factory;
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationViewModelFactory;
import com.zalnenor.smartmansions.android.framework.presentation.AvailableToursViewModel;
import com.zalnenor.smartmansions.android.framework.presentation.AvailableToursViewModel_Factory;
import com.zalnenor.smartmansions.android.framework.presentation.ConfigurationViewModel;
import com.zalnenor.smartmansions.android.framework.presentation.TourSelectionViewModel;
import com.zalnenor.smartmansions.android.framework.presentation.TourSelectionViewModel_Factory;
import com.zalnenor.smartmansions.android.framework.presentation.TourViewModelFactory;
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager_Factory;
import com.priretra.smartmansions.help.api.HelpApi;
import com.priretra.smartmansions.help.api.nop.NopHelpApi;
import com.priretra.smartmansions.help.api.nop.NopHelpApi_Factory;
import com.priretra.smartmansions.help.api.nop.di.NopHelpModule;
import com.priretra.smartmansions.help.api.nop.di.NopHelpModule_ProvideHelpApiFactory;
import com.priretra.smartmansions.registration.api.RegistrationApi;
import com.priretra.smartmansions.registration.api.nop.NopRegistrationApi;
import com.priretra.smartmansions.registration.api.nop.di.NopRegistrationModule;
import com.priretra.smartmansions.registration.api.nop.di.NopRegistrationModule_ProvideRegistrationApiFactory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Actual dagger component for the application.
 */
@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class DaggerTourApplicationComponent {

    // Private, so the class can't be instantiated; callers reach a component only through the
    // static factory() entry point.
    private DaggerTourApplicationComponent() { }

    /**
     * Creates new Factory instance for {@link TourApplicationComponent}
     *
     * @return TourApplicationComponent Factory
     */
    public static TourApplicationComponent.Factory factory() {
        // Each call returns a new Factory with no fields of its own. Creating two components this
        // way gives two independent graphs with separate singletons, such as two SmartMansion
        // objects and two databases, so code that expects shared state must keep and reuse the
        // first component.
        return new Factory();
    }

    /**
     * Actual Factory implementation for {@link TourApplicationComponent}
     */
    private static final class Factory implements TourApplicationComponent.Factory {

        /**
         * Initialize and inject Dependency Tree with all the instance of dependencies.
         *
         * @param context Android application context
         * @return TourApplicationComponent's instance
         */
        @Override
        public TourApplicationComponent create(Context context) {
            // Rejects a null context up front with a NullPointerException. The context seeds
            // contextProvider and is read later by helpers such as glideHelper() and
            // notificationsUtils(), so failing here is easier to trace than a failure at the first
            // injection.
            Preconditions.checkNotNull(context);
            // Every module is built fresh with its no-argument constructor, so module state is
            // never shared between components. The context is the only value the caller supplies.
            return new TourApplicationComponentImpl(
                    new ApplicationModule(),
                    new CacheModule(),
                    new NetworkModule(),
                    new InteractorModule(),
                    new NopRegistrationModule(),
                    new NopHelpModule(),
                    context);
        }
    }

    /**
     * Implementation of the {@link TourApplicationComponent}.
     */
    private static final class TourApplicationComponentImpl implements TourApplicationComponent {

        private final TourApplicationComponentImpl tourApplicationComponentImpl = this;

        /**
         * Kept after construction because helpApi() calls this module's provide method again on
         * every injection that needs a HelpApi.
         */
        private final NopHelpModule nopHelpModule;

        /**
         * Kept because registrationApi() passes a new NopRegistrationApi through this module on
         * every injection that needs one.
         */
        private final NopRegistrationModule nopRegistrationModule;

        /**
         * Kept for the on-demand helpers, which call this module's static provide methods directly
         * instead of going through a Provider. These are resources(), glideHelper(),
         * featureConfiguration(), startupFlowConfiguration(), tourStopCompletionTracker() and
         * sharedPreferencesManager().
         */
        private final ApplicationModule applicationModule;

        /**
         * The raw context used by the on-demand helpers. The same object is wrapped by
         * contextProvider for the providers built in initialize.
         */
        private final Context context;

        /**
         * Returns the one context object on every get(). It is the root read by the asset, share,
         * database, geofence, preference and tour configuration providers.
         */
        private Provider<Context> contextProvider;

        /**
         * Scoped in initialize, so SmartMansion, the cache data source and every screen that
         * injects asset access share one AssetManagerUtil.
         */
        private Provider<AssetManagerUtil> assetManagerUtilProvider;

        /**
         * Unscoped: each get() asks the module again for resources. The mappers, ColorUtils,
         * AppNameUtil and both network configurations each fetch them when they are built.
         */
        private Provider<Resources> provideResourcesProvider;

        private Provider<CustomerDao> provideCustomerDaoProvider;

        /**
         * Scoped with DoubleCheck, so every DAO provider below reads from one database object,
         * built the first time any DAO is requested.
         */
        private Provider<AppDatabase> provideAppDatabaseProvider;

        /**
         * Scoped and shared by the stop, substop and cross-point mappers, AppFeedbackUtils,
         * TourActivity and MainMenuFragment.
         */
        private Provider<ShareUtils> shareUtilsProvider;

        private Provider<FeedbackDao> provideFeedbackDaoProvider;

        private Provider<MenuDao> provideMenuDaoProvider;

        private Provider<SegmentDao> provideSegmentDaoProvider;

        private Provider<FilterInfoDao> provideFilterInfoDaoProvider;

        private Provider<TourDao> provideTourDaoProvider;

        /**
         * Collects six of the seven DAOs. The user DAO goes separately to the authentication DAO
         * service.
         */
        private Provider<AppConfigurationDaoService> provideAppConfigurationDaoServiceProvider;

        private Provider<UserDao> provideUserDaoProvider;

        private Provider<AuthenticationDaoService> provideAuthenticationDaoServiceProvider;

        /**
         * Scoped, and read only when one of the two data-backed repositories is first built, so
         * both repositories hold the same cache data source.
         */
        private Provider<CacheDataSource> provideCacheDataSourceProvider;

        /**
         * Unscoped, so each Retrofit builder request gets a Gson from a fresh module call. The
         * app-configuration and authentication builders each obtain their own.
         */
        private Provider<Gson> provideGsonBuilderProvider;

        private Provider<NetworkConfigurable> provideNetworkConfigurationProvider;

        /**
         * The two builder fields share the type Retrofit.Builder, so they are told apart by field
         * rather than by type. This one is built from the app-configuration network settings; the
         * one further down uses the authentication settings.
         */
        private Provider<Retrofit.Builder> provideAppConfigurationRetrofitBuilderProvider;

        private Provider<AppConfigurationRetrofit> provideAppConfigurationRetrofitProvider;

        private Provider<AppConfigurationRetrofitService> provideAppConfigurationRetrofitServiceProvider;

        /**
         * Unscoped and read twice in the authentication chain, once for the builder and once for
         * the service. Each read produces its own configuration object.
         */
        private Provider<AuthenticationNetworkConfigurable> provideAuthenticationConfigurationProvider;

        private Provider<Retrofit.Builder> provideAuthenticationRetrofitBuilderProvider;

        private Provider<AuthenticationRetrofit> provideAuthenticationRetrofitProvider;

        private Provider<AuthenticationRetrofitService> provideAuthenticationRetrofitServiceProvider;

        /**
         * Unscoped, so every network data source built gets its own mapper tree.
         */
        private Provider<AppConfigurationMapper> appConfigurationMapperProvider;

        private Provider<AuthUserEntityMapper> authUserEntityMapperProvider;

        /**
         * Unscoped and read only by the two scoped repositories, each of which takes one instance
         * when first built. Each repository therefore gets its own network data source rather than
         * a shared one.
         */
        private Provider<NetworkDataSource> provideNetworkDataSourceProvider;

        /**
         * Scoped repository shared by both scoped view models and by every ConfigurationViewModel
         * that configurationViewModel() builds.
         */
        private Provider<AppConfigurationRepository> provideFetchAppConfigurationProvider;

        private Provider<TourConfigurationRepository> provideFetchTourConfigurationProvider;

        private Provider<AppConfigurationManager> appConfigurationManagerProvider;

        /**
         * Scoped, so every ViewModelFactory that viewModelFactory() builds carries this same view
         * model; only the configuration view model is rebuilt per factory.
         */
        private Provider<TourSelectionViewModel> tourSelectionViewModelProvider;

        private Provider<AvailableToursViewModel> availableToursViewModelProvider;

        private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;

        private Provider<ColorUtils> colorUtilsProvider;

        private Provider<NopHelpApi> nopHelpApiProvider;

        /**
         * Unscoped wrapper over the scoped nopHelpApiProvider, so every HelpApi it returns comes
         * from the module applied to that one NopHelpApi.
         */
        private Provider<HelpApi> provideHelpApiProvider;

        private Provider<MediaActionHelper> mediaActionHelperProvider;

        /**
         * Scoped, so TourActivity, TourMapActivity, TourMapViewFragment, TourListFragment and the
         * location service all hold the same tracker object.
         */
        private Provider<TourGeofenceTracker> provideTourGeofenceTrackerProvider;

        private Provider<AppNameUtil> appNameUtilProvider;

        /**
         * The concrete singleton tracker. tourStopCompletionTracker() exposes it through the
         * module as the TourStopCompletionTracker interface, so every injected screen works with
         * the same tracker.
         */
        private Provider<InMemoryTourStopCompletionTracker> inMemoryTourStopCompletionTrackerProvider;

        /**
         * Unscoped: SmartMansion and the tour configuration repository each build their own
         * StopCacheMapper from this provider.
         */
        private Provider<StopCacheMapper> stopCacheMapperProvider;

        private Provider<SubStopCacheMapper> subStopCacheMapperProvider;

        private Provider<CrossPointCacheMapper> crossPointCacheMapperProvider;

        /**
         * Scoped, so the application, every activity wired with base fields, DownloadTourActivity,
         * MainMenuFragment and each TourUnzipManager share one SmartMansion.
         */
        private Provider<SmartMansion> smartMansionProvider;

        private Provider<AppFeedbackUtils> appFeedbackUtilsProvider;

        /**
         * Scoped and shared between the cache data source, BrowseToursFragment and
         * SelectionActivity, so all three hold the same tracker object.
         */
        private Provider<IapPurchaseTracker> iapPurchaseTrackerProvider;

        private Provider<AppStartupFlowConfiguration> appStartupFlowConfigurationProvider;

        /**
         * Unscoped: it recomputes the preference file name from the module on each get().
         */
        private Provider<String> providePreferenceFileNameProvider;

        /**
         * Unscoped and used only by AppConfigurationManager. Injected classes instead receive
         * managers from sharedPreferencesManager(), which uses the same module-provided file name.
         */
        private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

        /**
         * Stores only the modules and context needed after construction, then hands the wiring to
         * initialize. The cache, network and interactor modules are captured only by the providers
         * built there and are not kept in any field.
         */
        private TourApplicationComponentImpl(final ApplicationModule applicationModuleParam,
                                             final CacheModule cacheModuleParam,
                                             final NetworkModule networkModuleParam,
                                             final InteractorModule interactorModuleParam,
                                             final NopRegistrationModule nopRegistrationModuleParam,
                                             final NopHelpModule nopHelpModuleParam,
                                             final Context contextParam) {
            this.context = contextParam;
            this.applicationModule = applicationModuleParam;
            this.nopHelpModule = nopHelpModuleParam;
            this.nopRegistrationModule = nopRegistrationModuleParam;
            // Must be the constructor's last step. Every provider field has to be assigned before
            // any inject method runs, because the helpers and injectors dereference those fields
            // directly.
            initialize(applicationModuleParam, cacheModuleParam, networkModuleParam, interactorModuleParam,
                    nopRegistrationModuleParam, nopHelpModuleParam, contextParam);
        }

        /**
         * Assigns every provider field in dependency order. A factory's create call captures the
         * Provider references it is given at that moment, so each dependency field must already be
         * assigned; otherwise the captured null fails at the first get(). For example,
         * smartMansionProvider is created only after the asset, mapper and help providers it
         * takes. Apart from wrapping the context, no application object is built here; each is
         * built on its provider's first get().
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationModule applicationModuleParam,
                                final CacheModule cacheModuleParam,
                                final NetworkModule networkModuleParam,
                                final InteractorModule interactorModuleParam,
                                final NopRegistrationModule nopRegistrationModuleParam,
                                final NopHelpModule nopHelpModuleParam,
                                final Context contextParam) {

            // InstanceFactory wraps the given object and returns it unchanged from every get(), so
            // the context needs no scoping.
            contextProvider = InstanceFactory.create(contextParam);

            // AssetManagerUtil and ShareUtils depend only on the context. Both are scoped here,
            // before the mappers and SmartMansion that capture them.
            assetManagerUtilProvider = DoubleCheck.provider(AssetManagerUtil_Factory.create(contextProvider));
            provideResourcesProvider = ApplicationModule_ProvideResourcesFactory.create(applicationModuleParam, contextProvider);
            shareUtilsProvider = DoubleCheck.provider(ShareUtils_Factory.create(contextProvider));
            // The three cache mappers are unscoped, and each DatabaseUtils_Factory.create() call
            // makes a separate unscoped factory. So SmartMansion and the tour configuration
            // repository each get their own mapper and database-utility objects.
            stopCacheMapperProvider = StopCacheMapper_Factory.create(provideResourcesProvider, shareUtilsProvider, DatabaseUtils_Factory.create());
            subStopCacheMapperProvider = SubStopCacheMapper_Factory.create(shareUtilsProvider, DatabaseUtils_Factory.create());
            crossPointCacheMapperProvider = CrossPointCacheMapper_Factory.create(DatabaseUtils_Factory.create(), shareUtilsProvider);
            // The single NopHelpApi is reached two ways: through provideHelpApiProvider for
            // SmartMansion, and through helpApi() for injected activities. Both pass that same
            // instance through the module.
            nopHelpApiProvider = DoubleCheck.provider(NopHelpApi_Factory.create());
            provideHelpApiProvider = NopHelpModule_ProvideHelpApiFactory.create(nopHelpModuleParam, nopHelpApiProvider);

            // DoubleCheck makes the first get() build SmartMansion under a lock, and every later
            // call, from any thread, reuses it. All six dependencies must already be assigned
            // above, since their providers are captured here.
            smartMansionProvider = DoubleCheck.provider(
                    SmartMansion_Factory.create(
                            assetManagerUtilProvider,
                            stopCacheMapperProvider,
                            subStopCacheMapperProvider,
                            crossPointCacheMapperProvider,
                            DatabaseUtils_Factory.create(), provideHelpApiProvider));

            // The preference file name feeds only sharedPreferencesManagerProvider, which in turn
            // feeds only AppConfigurationManager.
            providePreferenceFileNameProvider = ApplicationModule_ProvidePreferenceFileNameFactory.create(applicationModuleParam);
            sharedPreferencesManagerProvider = SharedPreferencesManager_Factory.create(contextProvider, providePreferenceFileNameProvider);

            // AppConfigurationManager is built once from resources and preferences. AppNameUtil,
            // ColorUtils and AppFeedbackUtils capture this provider, so it must be assigned before
            // them.
            appConfigurationManagerProvider = DoubleCheck.provider(AppConfigurationManager_Factory.create(
                    provideResourcesProvider,
                    sharedPreferencesManagerProvider));
            // AppNameUtil depends on the configuration manager just assigned. MediaActionHelper
            // captures this provider later, and dialogFactory() and notificationsUtils() read it
            // on each call.
            appNameUtilProvider = DoubleCheck.provider(AppNameUtil_Factory.create(provideResourcesProvider, appConfigurationManagerProvider));
            // Scoped startup-flow configuration. startupFlowConfiguration() passes it through the
            // module on each call, while AvailableToursFragment receives it directly.
            appStartupFlowConfigurationProvider = DoubleCheck.provider(AppStartupFlowConfiguration_Factory.create(provideResourcesProvider));
            // The database is the root of the cache side. Each DAO provider below reads from this
            // one scoped provider, and each DAO is itself scoped, so a DAO is requested from the
            // database at most once.
            provideAppDatabaseProvider = DoubleCheck.provider(CacheModule_ProvideAppDatabaseFactory.create(cacheModuleParam, contextProvider));
            provideCustomerDaoProvider = DoubleCheck.provider(CacheModule_ProvideCustomerDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));

            provideFeedbackDaoProvider = DoubleCheck.provider(CacheModule_ProvideFeedbackDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
            provideMenuDaoProvider = DoubleCheck.provider(CacheModule_ProvideMenuDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
            provideSegmentDaoProvider = DoubleCheck.provider(CacheModule_ProvideSegmentDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
            provideFilterInfoDaoProvider = DoubleCheck.provider(CacheModule_ProvideFilterInfoDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
            provideTourDaoProvider = DoubleCheck.provider(CacheModule_ProvideTourDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
            // Combines six DAOs into the app-configuration DAO service. Every DAO provider it
            // takes must be assigned on the lines above.
            provideAppConfigurationDaoServiceProvider = DoubleCheck.provider(
                    CacheModule_ProvideAppConfigurationDaoServiceFactory.create(
                            cacheModuleParam,
                            provideCustomerDaoProvider,
                            provideFeedbackDaoProvider,
                            provideMenuDaoProvider,
                            provideSegmentDaoProvider,
                            provideFilterInfoDaoProvider,
                            provideTourDaoProvider));
            // The user DAO is assigned after the app-configuration service because only the
            // authentication DAO service, built next, captures it.
            provideUserDaoProvider = DoubleCheck.provider(CacheModule_ProvideUserDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
            provideAuthenticationDaoServiceProvider = DoubleCheck.provider(
                    CacheModule_ProvideAuthenticationDaoServiceFactory.create(
                            cacheModuleParam,
                            provideUserDaoProvider));

            // Assigned before the cache data source because that provider captures it. Moving this
            // line below would capture null.
            iapPurchaseTrackerProvider = DoubleCheck.provider(IapPurchaseTracker_Factory.create());
            // Combines both DAO services, seven entity mappers, the asset util and the purchase
            // tracker. The mappers come from fresh unscoped factories, but each is built only once
            // because this provider is scoped.
            provideCacheDataSourceProvider = DoubleCheck.provider(
                    CacheModule_ProvideCacheDataSourceFactory.create(
                            cacheModuleParam,
                            provideAppConfigurationDaoServiceProvider,
                            provideAuthenticationDaoServiceProvider,
                            CustomerCacheMapper_Factory.create(),
                            FeedbackCacheMapper_Factory.create(),
                            MenuCacheMapper_Factory.create(),
                            SegmentCacheMapper_Factory.create(),
                            TourCacheMapper_Factory.create(),
                            FilterInfoCacheMapper_Factory.create(),
                            AppUserCacheMapper_Factory.create(),
                            assetManagerUtilProvider,
                            iapPurchaseTrackerProvider));
            // Network chain for app configuration: Gson and the network configuration make a
            // Retrofit.Builder, which makes the API wrapper, which makes the service. Every step
            // is unscoped, so each get() at the end of the chain rebuilds all of it.
            provideGsonBuilderProvider = NetworkModule_ProvideGsonBuilderFactory.create(networkModuleParam);
            provideNetworkConfigurationProvider = NetworkModule_ProvideNetworkConfigurationFactory.create(networkModuleParam, provideResourcesProvider);
            provideAppConfigurationRetrofitBuilderProvider = NetworkModule_ProvideAppConfigurationRetrofitBuilderFactory.create(networkModuleParam, provideGsonBuilderProvider, provideNetworkConfigurationProvider);
            provideAppConfigurationRetrofitProvider = NetworkModule_ProvideAppConfigurationRetrofitFactory.create(networkModuleParam, provideAppConfigurationRetrofitBuilderProvider);
            provideAppConfigurationRetrofitServiceProvider = NetworkModule_ProvideAppConfigurationRetrofitServiceFactory.create(networkModuleParam, provideAppConfigurationRetrofitProvider);
            // The authentication chain mirrors the app-configuration one, but its builder uses the
            // authentication configuration instead of the general network configuration.
            provideAuthenticationConfigurationProvider = NetworkModule_ProvideAuthenticationConfigurationFactory.create(networkModuleParam, provideResourcesProvider);
            provideAuthenticationRetrofitBuilderProvider = NetworkModule_ProvideAuthenticationRetrofitBuilderFactory.create(networkModuleParam, provideGsonBuilderProvider, provideAuthenticationConfigurationProvider);
            provideAuthenticationRetrofitProvider = NetworkModule_ProvideAuthenticationRetrofitFactory.create(networkModuleParam, provideAuthenticationRetrofitBuilderProvider);
            // Unlike the app-configuration service, this one takes the authentication
            // configuration a second time, alongside the Retrofit wrapper.
            provideAuthenticationRetrofitServiceProvider = NetworkModule_ProvideAuthenticationRetrofitServiceFactory.create(networkModuleParam, provideAuthenticationRetrofitProvider, provideAuthenticationConfigurationProvider);
            // Composes the app-configuration mapper from nine sub-mappers covering bottom, side
            // and top menus, customer, feedback detail, both filter screens, mansion detail and
            // segment views. Each comes from a new unscoped factory.
            appConfigurationMapperProvider = AppConfigurationMapper_Factory.create(BottomMenuMapper_Factory.create(), CustomerMapper_Factory.create(), FeedbackDetailMapper_Factory.create(), FilterInfoScreenFirstMapper_Factory.create(), FilterInfoScreenSecondMapper_Factory.create(), MansionDetailMapper_Factory.create(), SegmentViewMapper_Factory.create(), SideMenuMapper_Factory.create(), TopMenuMapper_Factory.create());
            // The user mapper is composed with a tour mapper, again from unscoped factories.
            authUserEntityMapperProvider = AuthUserEntityMapper_Factory.create(AuthTourEntityMapper_Factory.create());
            // Combines both Retrofit services with the two response mappers. Being unscoped, it
            // and its whole Retrofit chain are rebuilt for each consumer that asks.
            provideNetworkDataSourceProvider = NetworkModule_ProvideNetworkDataSourceFactory.create(networkModuleParam, provideAppConfigurationRetrofitServiceProvider, provideAuthenticationRetrofitServiceProvider, appConfigurationMapperProvider, authUserEntityMapperProvider);
            // Combines the cache and network data sources into the app-configuration repository.
            // Scoping means its network side is built only once, on first use.
            provideFetchAppConfigurationProvider = DoubleCheck.provider(InteractorModule_ProvideFetchAppConfigurationFactory.create(interactorModuleParam, provideCacheDataSourceProvider, provideNetworkDataSourceProvider));
            // Both view models capture the single app-configuration repository, so they read from
            // one repository object.
            tourSelectionViewModelProvider = DoubleCheck.provider(TourSelectionViewModel_Factory.create(provideFetchAppConfigurationProvider));
            availableToursViewModelProvider = DoubleCheck.provider(AvailableToursViewModel_Factory.create(provideFetchAppConfigurationProvider));
            // The authentication repository draws on the same cache and network providers. It
            // shares the scoped cache data source but gets its own network data source.
            provideAuthenticationRepositoryProvider = DoubleCheck.provider(InteractorModule_ProvideAuthenticationRepositoryFactory.create(interactorModuleParam, provideCacheDataSourceProvider, provideNetworkDataSourceProvider));
            // ColorUtils needs resources and the configuration manager, and is scoped so every
            // screen gets the same object.
            colorUtilsProvider = DoubleCheck.provider(ColorUtils_Factory.create(provideResourcesProvider, appConfigurationManagerProvider));
            // Unlike the other repositories, the tour configuration repository does not use the
            // cache or network data sources. It works from the context, the three cache mappers
            // and a database utility.
            provideFetchTourConfigurationProvider = DoubleCheck.provider(InteractorModule_ProvideFetchTourConfigurationFactory.create(interactorModuleParam, contextProvider, stopCacheMapperProvider, subStopCacheMapperProvider, crossPointCacheMapperProvider, DatabaseUtils_Factory.create()));
            // MediaActionHelper is scoped and built from the AppNameUtil singleton, so
            // TourActivity and SubstopActivity share it.
            mediaActionHelperProvider = DoubleCheck.provider(MediaActionHelper_Factory.create(appNameUtilProvider));
            // The geofence tracker is built by the application module from the context. Being
            // scoped, one tracker serves every tour screen and the location service.
            provideTourGeofenceTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideTourGeofenceTrackerFactory.create(applicationModuleParam, contextProvider));
            // Scoped feedback helper built from resources, share utilities and the configuration
            // manager, and shared by TourActivity and MainMenuFragment.
            appFeedbackUtilsProvider = DoubleCheck.provider(AppFeedbackUtils_Factory.create(provideResourcesProvider, shareUtilsProvider, appConfigurationManagerProvider));
            // Assigned last because no provider in initialize captures it; only
            // tourStopCompletionTracker() reads it.
            inMemoryTourStopCompletionTrackerProvider = DoubleCheck.provider(InMemoryTourStopCompletionTracker_Factory.create());

        }

        /**
         * Builds a new manager on every call instead of using sharedPreferencesManagerProvider.
         * Each injected class therefore gets its own instance, all constructed with the same
         * module-provided file name.
         */
        @SuppressWarnings("unused")
        private SharedPreferencesManager sharedPreferencesManager() {
            return new SharedPreferencesManager(context, ApplicationModule_ProvidePreferenceFileNameFactory.providePreferenceFileName(applicationModule));
        }

        @SuppressWarnings("unused")
        private DialogFactory dialogFactory() {
            // Returns a new DialogFactory on each call, each one holding the shared AppNameUtil
            // singleton.
            return new DialogFactory(appNameUtilProvider.get());
        }

        @SuppressWarnings("unused")
        private StartupFlowConfiguration startupFlowConfiguration() {
            // Passes the scoped AppStartupFlowConfiguration through the module and returns it as
            // the StartupFlowConfiguration interface.
            return ApplicationModule_ProvideAppStartupFlowFactory.provideAppStartupFlow(applicationModule, appStartupFlowConfigurationProvider.get());
        }

        @SuppressWarnings("unused")
        private ConfigurationViewModel configurationViewModel() {
            // Not scoped: each call creates a new ConfigurationViewModel, though all of them share
            // the repository and configuration manager singletons.
            return new ConfigurationViewModel(provideFetchAppConfigurationProvider.get(), appConfigurationManagerProvider.get());
        }

        @SuppressWarnings("unused")
        private ViewModelFactory viewModelFactory() {
            // For example, injecting SplashActivity and then MainMenuFragment yields two
            // ViewModelFactory objects with two different ConfigurationViewModel instances. Both
            // factories hold the same TourSelectionViewModel and AvailableToursViewModel.
            return new ViewModelFactory(configurationViewModel(), tourSelectionViewModelProvider.get(), availableToursViewModelProvider.get());
        }

        @SuppressWarnings("unused")
        private AuthenticationViewModelFactory authenticationViewModelFactory() {
            // Returns a new factory on each call, wrapping the single authentication repository.
            return new AuthenticationViewModelFactory(provideAuthenticationRepositoryProvider.get());
        }

        @SuppressWarnings("unused")
        private AuthenticationHelper authenticationHelper() {
            // Each call builds its own DialogFactory, ViewModelFactory and
            // AuthenticationViewModelFactory. Two helpers never share those wrappers, even though
            // the singletons beneath them are the same.
            return new AuthenticationHelper(context, dialogFactory(), viewModelFactory(), authenticationViewModelFactory());
        }

        @SuppressWarnings("unused")
        private Resources resources() {
            // Asks the module for resources from the raw context on every call. The same module
            // logic backs provideResourcesProvider.
            return ApplicationModule_ProvideResourcesFactory.provideResources(applicationModule, context);
        }

        @SuppressWarnings("unused")
        private FeatureConfigurationImpl featureConfigurationImpl() {
            // Builds a new implementation on each call, from resources fetched fresh for it.
            return new FeatureConfigurationImpl(resources());
        }

        @SuppressWarnings("unused")
        private FeatureConfiguration featureConfiguration() {
            // Returns the implementation through the module as the FeatureConfiguration interface.
            // A different module binding would change what every injected class sees.
            return ApplicationModule_ProvideFeatureConfigurationFactory.provideFeatureConfiguration(applicationModule, featureConfigurationImpl());
        }

        @SuppressWarnings("unused")
        private GlideHelper glideHelper() {
            // Returns a new GlideHelper on each call. Activities that receive it through both the
            // BaseActivity injector and their own injector end up with two separate objects.
            return ApplicationModule_ProvideGlideHelperFactory.provideGlideHelper(applicationModule, context);
        }

        @SuppressWarnings("unused")
        private HelpApi helpApi() {
            // Unlike registrationApi(), the NopHelpApi behind this result is the single scoped
            // instance.
            return NopHelpModule_ProvideHelpApiFactory.provideHelpApi(nopHelpModule, nopHelpApiProvider.get());
        }

        @SuppressWarnings("unused")
        private AppRating appRating() {
            // Combines fresh resources with a new preferences manager, so TourActivity and
            // MainMenuFragment each get separate AppRating objects.
            return new AppRating(resources(), sharedPreferencesManager());
        }

        @SuppressWarnings("unused")
        private TourViewModelFactory tourViewModelFactory() {
            // Returns a new factory on each call, wrapping the scoped tour configuration
            // repository. TourActivity and TourMapActivity therefore hold different factories over
            // one repository.
            return new TourViewModelFactory(provideFetchTourConfigurationProvider.get());
        }

        @SuppressWarnings("unused")
        private NotificationsUtils notificationsUtils() {
            // Combines the raw context, fresh resources and the shared AppNameUtil. TourActivity,
            // SubstopActivity and the location service each get their own instance.
            return new NotificationsUtils(context, resources(), appNameUtilProvider.get());
        }

        @SuppressWarnings("unused")
        private TourStopCompletionTracker tourStopCompletionTracker() {
            // Exposes the single in-memory tracker as the interface, so every caller gets the
            // module's result for that same instance.
            return ApplicationModule_ProvideTourStopCompletionTrackerFactory.provideTourStopCompletionTracker(applicationModule, inMemoryTourStopCompletionTrackerProvider.get());
        }

        @SuppressWarnings("unused")
        private RegistrationApi registrationApi() {
            // Creates a new NopRegistrationApi on each call and passes it through the module.
            return NopRegistrationModule_ProvideRegistrationApiFactory.provideRegistrationApi(nopRegistrationModule, new NopRegistrationApi());
        }

        @SuppressWarnings("unused")
        private TourUnzipManager tourUnzipManager() {
            // Returns a new manager on each call, holding the shared SmartMansion. SplashActivity
            // and DownloadToursPopupActivity receive separate managers over the same SmartMansion.
            return new TourUnzipManager(context, smartMansionProvider.get());
        }

        /**
         * The public inject methods forward to private helpers that fill the caller's object in
         * place. The helpers return the instance, but the return value is discarded here.
         */
        @Override
        public void inject(final com.belritix.smartmansions.app.SmartMansionApplication smartMansionApplication) {
            injectSmartMansionApplication(smartMansionApplication);
        }

        /**
         * The interface names this method injectSplashActivity. A private helper with the same
         * name and parameter would clash with it, so the helper carries a 2 suffix.
         */
        @Override
        public void injectSplashActivity(final SplashActivity splashActivity) {
            injectSplashActivity2(splashActivity);
        }

        @Override
        public void inject(final AuthenticationActivity authenticationActivity) {
            injectAuthenticationActivity(authenticationActivity);
        }

        @Override
        public void inject(final DownloadTourActivity downloadTourActivity) {
            injectDownloadTourActivity(downloadTourActivity);
        }

        @Override
        public void inject(final TourActivity tourActivity) {
            injectTourActivity(tourActivity);
        }

        @Override
        public void inject(final TourMapActivity tourMapActivity) {
            injectTourMapActivity(tourMapActivity);
        }

        @Override
        public void inject(final SubstopActivity substopActivity) {
            injectSubstopActivity(substopActivity);
        }

        @Override
        public void inject(final SelectionHomeActivity selectionHomeActivity) {
            injectSelectionHomeActivity(selectionHomeActivity);
        }

        @Override
        public void inject(final TourBrowserActivity tourBrowserActivity) {
            injectTourBrowserActivity(tourBrowserActivity);
        }

        @Override
        public void inject(final DownloadToursPopupActivity downloadToursPopupActivity) {
            injectDownloadToursPopupActivity(downloadToursPopupActivity);
        }

        /**
         * Java picks an inject overload from the argument's static type at compile time. A
         * subclass passed as a BaseActivity reference gets only the six base fields, not the
         * fields its own overload would set.
         */
        @Override
        public void inject(final BaseActivity baseActivity) {
            injectBaseActivity(baseActivity);
        }

        @Override
        public void inject(final MansionSelectionActivity mansionSelectionActivity) {
            injectMansionSelectionActivity(mansionSelectionActivity);
        }

        @Override
        public void inject(final HomeActivity homeActivity) {
            injectHomeActivity(homeActivity);
        }

        @Override
        public void inject(final FloorListFragment floorListFragment) {

        }

        @Override
        public void inject(final FloorMapActivity floorMapActivity) {
            injectFloorMapActivity(floorMapActivity);
        }

        @Override
        public void inject(final FeedbackActivity feedbackActivity) {
            injectFeedbackActivity(feedbackActivity);
        }

        @Override
        public void inject(final MainMenuFragment mainMenuFragment) {
            injectMainMenuFragment(mainMenuFragment);
        }

        @Override
        public void inject(final ImageDetailFragment imageDetailFragment) {
            injectImageDetailFragment(imageDetailFragment);
        }

        @Override
        public void inject(final TourMapViewFragment tourMapViewFragment) {
            injectTourMapViewFragment(tourMapViewFragment);
        }

        @Override
        public void inject(final RedeemTourDialogFragment redeemTourDialogFragment) {
            injectRedeemTourDialogFragment(redeemTourDialogFragment);
        }

        @Override
        public void inject(final TourListFragment tourListFragment) {
            injectTourListFragment(tourListFragment);
        }

        @Override
        public void inject(final FilterFragment filterFragment) {
            injectFilterFragment(filterFragment);
        }

        @Override
        public void inject(final TourFragment tourFragment) {
            injectTourFragment(tourFragment);
        }

        @Override
        public void inject(final BrowseToursFragment browseToursFragment) {
            injectBrowseToursFragment(browseToursFragment);
        }

        @Override
        public void inject(final AvailableToursFragment availableToursFragment) {
            injectAvailableToursFragment(availableToursFragment);
        }

        /**
         * Named injectSelectionActivity in the interface, so the private helper uses a 2 suffix to
         * avoid an identical signature.
         */
        @Override
        public void injectSelectionActivity(final SelectionActivity selectionActivity) {
            injectSelectionActivity2(selectionActivity);
        }

        /**
         * The location service is injected by the same component as the UI, so it shares the
         * geofence tracker singleton with the tour screens.
         */
        @Override
        public void inject(final ForegroundOnlyLocationService foregroundOnlyLocationService) {
            injectForegroundOnlyLocationService(foregroundOnlyLocationService);
        }

        /**
         * Gives the application the scoped SmartMansion, the same object later handed to every
         * activity that takes one.
         */
        private com.belritix.smartmansions.app.SmartMansionApplication injectSmartMansionApplication(final com.belritix.smartmansions.app.SmartMansionApplication instance) {
            SmartMansionApplication_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            // The application's preferences manager is its own instance, separate from every other
            // injected manager.
            SmartMansionApplication_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            return instance;
        }

        /**
         * Each of the three fields gets a newly built object; the DialogFactory here and the one
         * inside the AuthenticationHelper are different objects.
         */
        private AuthenticationActivity injectAuthenticationActivity(final AuthenticationActivity instance) {
            AuthenticationActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            AuthenticationActivity_MembersInjector.injectStartupFlow(instance, startupFlowConfiguration());
            AuthenticationActivity_MembersInjector.injectAuthenticationHelper(instance, authenticationHelper());
            return instance;
        }

        /**
         * Sets only DownloadTourActivity's own fields and calls no BaseActivity injector. Three of
         * the five values are scoped singletons; the feature configuration and preferences manager
         * are new.
         */
        private DownloadTourActivity injectDownloadTourActivity(final DownloadTourActivity instance) {
            DownloadTourActivity_MembersInjector.injectFeatureConfiguration(instance, featureConfiguration());
            DownloadTourActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            DownloadTourActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
            DownloadTourActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            DownloadTourActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            return instance;
        }

        /**
         * Sets the six base-class fields first, then 15 of TourActivity's own. SmartMansion,
         * GlideHelper and AppConfigurationManager are each injected twice. The singletons are the
         * same object both times, but glideHelper() runs twice and yields two distinct helpers.
         */
        private TourActivity injectTourActivity(final TourActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            TourActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            TourActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            TourActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
            TourActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            TourActivity_MembersInjector.injectShareUtils(instance, shareUtilsProvider.get());
            // appRating() builds its own SharedPreferencesManager, separate from the one injected
            // just above.
            TourActivity_MembersInjector.injectAppRating(instance, appRating());
            TourActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            // A new tour view model factory for this activity, over the same repository
            // TourMapActivity uses.
            TourActivity_MembersInjector.injectTourViewModelFactory(instance, tourViewModelFactory());
            TourActivity_MembersInjector.injectMediaActionHelper(instance, mediaActionHelperProvider.get());
            TourActivity_MembersInjector.injectNotificationsUtils(instance, notificationsUtils());
            // The same geofence tracker as TourMapActivity, the tour fragments and the location
            // service.
            TourActivity_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
            TourActivity_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
            TourActivity_MembersInjector.injectAppFeedbackUtils(instance, appFeedbackUtilsProvider.get());
            TourActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            // The same in-memory tracker that TourMapViewFragment and TourListFragment receive, so
            // stop completion is tracked on one object.
            TourActivity_MembersInjector.injectTourStopCompletionTracker(instance, tourStopCompletionTracker());
            return instance;
        }

        /**
         * Sets the six base fields, then seven of TourMapActivity's own. ColorUtils is set twice
         * with the same singleton, while GlideHelper is set twice with two distinct objects.
         */
        private TourMapActivity injectTourMapActivity(final TourMapActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            TourMapActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            TourMapActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            TourMapActivity_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
            TourMapActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            TourMapActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            TourMapActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            TourMapActivity_MembersInjector.injectTourViewModelFactory(instance, tourViewModelFactory());
            return instance;
        }

        /**
         * Sets only SubstopActivity's own six fields; no BaseActivity injector is called here.
         */
        private SubstopActivity injectSubstopActivity(final SubstopActivity instance) {
            SubstopActivity_MembersInjector.injectNotificationsUtils(instance, notificationsUtils());
            SubstopActivity_MembersInjector.injectMediaActionHelper(instance, mediaActionHelperProvider.get());
            SubstopActivity_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
            SubstopActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            SubstopActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            SubstopActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            return instance;
        }

        /**
         * Base fields first, then four of SelectionHomeActivity's own. Its registration API is a
         * new no-op instance.
         */
        private SelectionHomeActivity injectSelectionHomeActivity(final SelectionHomeActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            SelectionHomeActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            SelectionHomeActivity_MembersInjector.injectRegistration(instance, registrationApi());
            SelectionHomeActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            SelectionHomeActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            return instance;
        }

        /**
         * TourBrowserActivity gets the startup flow through the module's interface binding, unlike
         * AvailableToursFragment.
         */
        private TourBrowserActivity injectTourBrowserActivity(final TourBrowserActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            TourBrowserActivity_MembersInjector.injectStartupFlowConfiguration(instance, startupFlowConfiguration());
            TourBrowserActivity_MembersInjector.injectRegistration(instance, registrationApi());
            TourBrowserActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            TourBrowserActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            TourBrowserActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
            return instance;
        }

        /**
         * Besides the base fields, this activity gets a new TourUnzipManager and a new
         * DialogFactory, both over shared singletons.
         */
        private DownloadToursPopupActivity injectDownloadToursPopupActivity(final DownloadToursPopupActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            DownloadToursPopupActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
            DownloadToursPopupActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            DownloadToursPopupActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            DownloadToursPopupActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            DownloadToursPopupActivity_MembersInjector.injectTourUnzipManager(instance, tourUnzipManager());
            DownloadToursPopupActivity_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
            return instance;
        }

        /**
         * Sets only the fields declared on BaseActivity. Every subclass helper below repeats these
         * six calls before setting its own fields.
         */
        private BaseActivity injectBaseActivity(final BaseActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            return instance;
        }

        /**
         * SmartMansion and AppConfigurationManager are injected both as base fields and as
         * MansionSelectionActivity fields, receiving the same singletons each time.
         */
        private MansionSelectionActivity injectMansionSelectionActivity(final MansionSelectionActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            MansionSelectionActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            MansionSelectionActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            MansionSelectionActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            MansionSelectionActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            return instance;
        }

        /**
         * HomeActivity gets the base fields plus a new preferences manager, a new DialogFactory
         * and the shared asset util and SmartMansion.
         */
        private HomeActivity injectHomeActivity(final HomeActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            HomeActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            HomeActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            HomeActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
            HomeActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            return instance;
        }

        /**
         * FloorMapActivity adds only a new DialogFactory and a new preferences manager to the base
         * fields.
         */
        private FloorMapActivity injectFloorMapActivity(final FloorMapActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            FloorMapActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            FloorMapActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            return instance;
        }

        /**
         * ColorUtils is set both as a base field and as a FeedbackActivity field, with the same
         * singleton each time.
         */
        private FeedbackActivity injectFeedbackActivity(final FeedbackActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            FeedbackActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            return instance;
        }

        /**
         * Sets 18 fields. Several are built fresh here: the preferences manager, feature
         * configuration, registration API, AppRating, startup flow, both view model factories,
         * resources, GlideHelper, DialogFactory and HelpApi.
         */
        private MainMenuFragment injectMainMenuFragment(final MainMenuFragment instance) {
            MainMenuFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            MainMenuFragment_MembersInjector.injectFeatureSet(instance, featureConfiguration());
            MainMenuFragment_MembersInjector.injectRegistration(instance, registrationApi());
            MainMenuFragment_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
            MainMenuFragment_MembersInjector.injectShareUtils(instance, shareUtilsProvider.get());
            MainMenuFragment_MembersInjector.injectAppRating(instance, appRating());
            MainMenuFragment_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            MainMenuFragment_MembersInjector.injectStartupFlowConfiguration(instance, startupFlowConfiguration());
            // This authentication factory is separate from any inside an AuthenticationHelper, but
            // it wraps the same repository singleton.
            MainMenuFragment_MembersInjector.injectAuthenticationViewModelFactory(instance, authenticationViewModelFactory());
            // The ViewModelFactory here carries a new ConfigurationViewModel.
            MainMenuFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            MainMenuFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            MainMenuFragment_MembersInjector.injectResources(instance, resources());
            MainMenuFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
            MainMenuFragment_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            MainMenuFragment_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
            MainMenuFragment_MembersInjector.injectAppFeedbackUtils(instance, appFeedbackUtilsProvider.get());
            MainMenuFragment_MembersInjector.injectDialogFactory(instance, dialogFactory());
            MainMenuFragment_MembersInjector.injectHelpApi(instance, helpApi());
            return instance;
        }

        /**
         * ImageDetailFragment needs only the configuration manager and freshly fetched resources.
         */
        private ImageDetailFragment injectImageDetailFragment(final ImageDetailFragment instance) {
            ImageDetailFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            ImageDetailFragment_MembersInjector.injectResources(instance, resources());
            return instance;
        }

        /**
         * Shares the geofence tracker and completion tracker with TourActivity and
         * TourListFragment.
         */
        private TourMapViewFragment injectTourMapViewFragment(final TourMapViewFragment instance) {
            TourMapViewFragment_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
            TourMapViewFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            TourMapViewFragment_MembersInjector.injectDialogFactory(instance, dialogFactory());
            TourMapViewFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            TourMapViewFragment_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            TourMapViewFragment_MembersInjector.injectTourStopCompletionTracker(instance, tourStopCompletionTracker());
            return instance;
        }

        /**
         * authenticationHelper() builds its own DialogFactory, so this fragment holds two
         * DialogFactory objects: one inside the helper and the one injected next.
         */
        private RedeemTourDialogFragment injectRedeemTourDialogFragment(final RedeemTourDialogFragment instance) {
            RedeemTourDialogFragment_MembersInjector.injectAuthenticationHelper(instance, authenticationHelper());
            RedeemTourDialogFragment_MembersInjector.injectDialogFactory(instance, dialogFactory());
            RedeemTourDialogFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            RedeemTourDialogFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
            RedeemTourDialogFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            return instance;
        }

        /**
         * TourListFragment gets new preferences and Glide helpers alongside four singletons.
         */
        private TourListFragment injectTourListFragment(final TourListFragment instance) {
            TourListFragment_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
            TourListFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            TourListFragment_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
            TourListFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            TourListFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
            TourListFragment_MembersInjector.injectTourStopCompletionTracker(instance, tourStopCompletionTracker());
            return instance;
        }

        /**
         * FilterFragment needs only a new GlideHelper and the configuration manager.
         */
        private FilterFragment injectFilterFragment(final FilterFragment instance) {
            FilterFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
            FilterFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            return instance;
        }

        /**
         * TourFragment gets the startup flow through startupFlowConfiguration(), that is, via the
         * module.
         */
        private TourFragment injectTourFragment(final TourFragment instance) {
            TourFragment_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
            TourFragment_MembersInjector.injectDialogFactory(instance, dialogFactory());
            TourFragment_MembersInjector.injectStartupFlowConfiguration(instance, startupFlowConfiguration());
            TourFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
            TourFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            return instance;
        }

        /**
         * Shares the scoped purchase tracker with SelectionActivity and the cache data source. It
         * also gets a new ViewModelFactory.
         */
        private BrowseToursFragment injectBrowseToursFragment(final BrowseToursFragment instance) {
            BrowseToursFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            BrowseToursFragment_MembersInjector.injectDialogFactory(instance, dialogFactory());
            BrowseToursFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            BrowseToursFragment_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
            BrowseToursFragment_MembersInjector.injectStartupFlowConfiguration(instance, startupFlowConfiguration());
            BrowseToursFragment_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
            BrowseToursFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BrowseToursFragment_MembersInjector.injectIapPurchaseTracker(instance, iapPurchaseTrackerProvider.get());
            return instance;
        }

        /**
         * Receives a new ViewModelFactory, as BrowseToursFragment does.
         */
        private AvailableToursFragment injectAvailableToursFragment(final AvailableToursFragment instance) {
            AvailableToursFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            AvailableToursFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
            AvailableToursFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            AvailableToursFragment_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
            AvailableToursFragment_MembersInjector.injectDialogFactory(instance, dialogFactory());
            // Unlike the other injectors, this one passes the scoped AppStartupFlowConfiguration
            // directly, without the module's provideAppStartupFlow step.
            AvailableToursFragment_MembersInjector.injectStartupFlowConfiguration(instance, appStartupFlowConfigurationProvider.get());
            return instance;
        }

        /**
         * Base fields first, then seven of SplashActivity's own. featureConfiguration() runs twice
         * and yields two distinct FeatureConfigurationImpl objects, while SmartMansion is injected
         * twice as the same singleton.
         */
        private SplashActivity injectSplashActivity2(final SplashActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            SplashActivity_MembersInjector.injectFeatureConfiguration(instance, featureConfiguration());
            SplashActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            SplashActivity_MembersInjector.injectRegistration(instance, registrationApi());
            // The ViewModelFactory here has its own ConfigurationViewModel but shares the scoped
            // tour-selection and available-tours view models.
            SplashActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            SplashActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            // The TourUnzipManager wraps the same SmartMansion injected on the base and
            // SplashActivity fields.
            SplashActivity_MembersInjector.injectTourUnzipManager(instance, tourUnzipManager());
            SplashActivity_MembersInjector.injectStartupFlow(instance, startupFlowConfiguration());
            return instance;
        }

        /**
         * Base fields, then eight of SelectionActivity's own. The purchase tracker is the scoped
         * instance shared with BrowseToursFragment.
         */
        private SelectionActivity injectSelectionActivity2(final SelectionActivity instance) {
            BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
            BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
            BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
            BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
            BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
            BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
            SelectionActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            SelectionActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
            SelectionActivity_MembersInjector.injectRegistration(instance, registrationApi());
            SelectionActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            SelectionActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
            SelectionActivity_MembersInjector.injectStartupFlowConfiguration(instance, startupFlowConfiguration());
            SelectionActivity_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
            SelectionActivity_MembersInjector.injectIapPurchaseTracker(instance, iapPurchaseTrackerProvider.get());
            return instance;
        }

        /**
         * The location service gets the shared geofence tracker and AppNameUtil, plus a new
         * preferences manager and a new NotificationsUtils.
         */
        private ForegroundOnlyLocationService injectForegroundOnlyLocationService(final ForegroundOnlyLocationService instance) {
            ForegroundOnlyLocationService_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
            ForegroundOnlyLocationService_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
            ForegroundOnlyLocationService_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
            ForegroundOnlyLocationService_MembersInjector.injectNotificationsUtils(instance, notificationsUtils());
            return instance;
        }

    }
}
