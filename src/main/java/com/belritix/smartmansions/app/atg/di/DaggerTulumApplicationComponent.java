/*
 * Builds and holds the app's object graph. A static factory takes an Android Context, creates six
 * module objects and passes them to a component. That component wires its providers once in
 * initialize, then fills the fields of activities, fragments, the application and a location
 * service when asked. Providers wrapped in DoubleCheck give out one shared instance per component,
 * while the private helper methods and the unwrapped providers build a new object on every call.
 * Data runs from the context through resources, preferences, a local database and two Retrofit
 * stacks into cache and network data sources, then into repositories and view models. A child help
 * component reuses the parent's FAQ data sources to give FAQ screens their view model factory.
 */
package com.belritix.smartmansions.app.atg.di;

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
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.app.SmartMansionApplication_MembersInjector;
import com.belritix.smartmansions.app.SmartMansion_Factory;
import com.belritix.smartmansions.app.TourUnzipManager;
import com.belritix.smartmansions.app.di.ApplicationModule;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvideAppStartupFlowFactory;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvideFeatureConfigurationFactory;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvideGlideHelperFactory;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvidePreferenceFileNameFactory;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvideResourcesFactory;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvideTourGeofenceTrackerFactory;
import com.belritix.smartmansions.app.di.ApplicationModule_ProvideTourStopCompletionTrackerFactory;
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
import com.priretra.smartmansions.help.offline.OfflineHelp;
import com.priretra.smartmansions.help.offline.OfflineHelp_Factory;
import com.priretra.smartmansions.help.offline.data.cache.FaqCacheDataSource;
import com.priretra.smartmansions.help.offline.data.cache.FaqCacheDataSourceImpl;
import com.priretra.smartmansions.help.offline.data.cache.FaqCacheDataSourceImpl_Factory;
import com.priretra.smartmansions.help.offline.data.network.FaqNetworkDataSource;
import com.priretra.smartmansions.help.offline.data.network.FaqNetworkDataSourceImpl;
import com.priretra.smartmansions.help.offline.data.network.FaqNetworkDataSourceImpl_Factory;
import com.priretra.smartmansions.help.offline.di.OfflineHelpComponent;
import com.priretra.smartmansions.help.offline.di.OfflineHelpModule;
import com.priretra.smartmansions.help.offline.di.OfflineHelpModule_ProvideFaqCacheDataSourceFactory;
import com.priretra.smartmansions.help.offline.di.OfflineHelpModule_ProvideFaqNetworkDataSourceFactory;
import com.priretra.smartmansions.help.offline.di.OfflineHelpModule_ProvideHelpApiFactory;
import com.priretra.smartmansions.help.offline.di.OfflineHelpModule_ProvideHelpConfigurationRetrofitFactory;
import com.priretra.smartmansions.help.offline.di.OfflineHelpModule_ProvideHelpRetrofitBuilderFactory;
import com.priretra.smartmansions.help.offline.framework.datasource.network.api.HelpRetrofitService;
import com.priretra.smartmansions.help.offline.framework.presentation.FaqViewModel;
import com.priretra.smartmansions.help.offline.framework.presentation.FaqViewModelFactory;
import com.priretra.smartmansions.help.offline.interactors.FaqRepository;
import com.priretra.smartmansions.help.offline.interactors.FaqRepository_Factory;
import com.priretra.smartmansions.help.offline.ui.FaqActivity;
import com.priretra.smartmansions.help.offline.ui.view.FaqAnswerFragment;
import com.priretra.smartmansions.help.offline.ui.view.FaqFragment;
import com.priretra.smartmansions.help.offline.ui.view.FaqFragment_MembersInjector;
import com.priretra.smartmansions.registration.api.RegistrationApi;
import com.priretra.smartmansions.registration.firebase.FirebaseRegistration;
import com.priretra.smartmansions.registration.firebase.di.FirebaseRegistrationModule;
import com.priretra.smartmansions.registration.firebase.di.FirebaseRegistrationModule_ProvideRegistrationApiFactory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holder for the component factory; callers reach the graph only through factory() followed by
 * create(context), never by constructing this class.
 */
public final class DaggerTulumApplicationComponent {
  /**
   * Private so no instance can exist; the class serves only as a namespace for the static factory
   * and the nested implementations.
   */
  private DaggerTulumApplicationComponent() {
  }

  /**
   * Returns a new stateless Factory on every call. Each create on it builds an independent
   * component, so two components made this way would not share any DoubleCheck singleton such as
   * the database or SmartMansion.
   */
  public static TulumApplicationComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Turns a Context into a fully wired component; it holds no state, so one instance can create
   * any number of components.
   */
  private static final class Factory implements TulumApplicationComponent.Factory {
    @Override
    public TulumApplicationComponent create(Context context) {
      // Fails with NullPointerException before any module is built, because the context becomes
      // contextProvider and is read directly by helpers such as sharedPreferencesManager(),
      // resources() and notificationsUtils().
      Preconditions.checkNotNull(context);
      // Every module is created with its no-argument constructor, so the graph always uses default
      // module behaviour. The cache, network and interactor modules are passed only to initialize
      // and are not kept afterwards, while the other three are stored for use by helpers at
      // injection time.
      return new TulumApplicationComponentImpl(new ApplicationModule(), new CacheModule(), new NetworkModule(), new InteractorModule(), new FirebaseRegistrationModule(), new OfflineHelpModule(), context);
    }
  }

  /**
   * Concrete graph. The constructor must finish initialize before any inject or helper call,
   * because the helpers read provider fields that stay null until initialize assigns them.
   */
  private static final class TulumApplicationComponentImpl implements TulumApplicationComponent {
    /**
     * Kept because helpApi() calls the module's provideHelpApi each time an activity or fragment
     * is injected, long after initialize has returned.
     */
    private final OfflineHelpModule offlineHelpModule;

    /**
     * Kept for the injection-time helpers sharedPreferencesManager(), startupFlowConfiguration(),
     * resources(), featureConfiguration(), glideHelper() and tourStopCompletionTracker(), which
     * call this module's static factory methods directly.
     */
    private final ApplicationModule applicationModule;

    /**
     * The one Context given to create; the helpers pass it straight into new
     * SharedPreferencesManager, AuthenticationHelper, NotificationsUtils and TourUnzipManager
     * instances.
     */
    private final Context context;

    /**
     * Kept only so registrationApi() can call provideRegistrationApi on it during injection.
     */
    private final FirebaseRegistrationModule firebaseRegistrationModule;

    /**
     * Reference to this component, handed to OfflineHelpComponentFactory so the child component
     * can call faqRepository() on the parent.
     */
    private final TulumApplicationComponentImpl tulumApplicationComponentImpl = this;

    /**
     * Scoped; one AssetManagerUtil is shared by SmartMansion, the cache data source and every
     * activity or fragment that receives one.
     */
    private Provider<AssetManagerUtil> assetManagerUtilProvider;

    /**
     * Wraps the fixed context so factories can take it as a Provider; it is assigned first in
     * initialize because many later providers capture it.
     */
    private Provider<Context> contextProvider;

    /**
     * Scoped; one ShareUtils instance feeds the stop, substop and crosspoint mappers,
     * AppFeedbackUtils, TourActivity and MainMenuFragment.
     */
    private Provider<ShareUtils> shareUtilsProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() builds a new StopCacheMapper. It is read by
     * SmartMansion once, because SmartMansion is scoped, and by the tour configuration repository
     * once, for the same reason.
     */
    private Provider<StopCacheMapper> stopCacheMapperProvider;

    private Provider<SubStopCacheMapper> subStopCacheMapperProvider;

    private Provider<CrossPointCacheMapper> crossPointCacheMapperProvider;

    /**
     * Unscoped implementation provider; the interface-typed provider below wraps the module call
     * in DoubleCheck, so only one FaqCacheDataSource is ever handed out.
     */
    private Provider<FaqCacheDataSourceImpl> faqCacheDataSourceImplProvider;

    private Provider<FaqCacheDataSource> provideFaqCacheDataSourceProvider;

    /**
     * Unscoped; each get() asks the module for a new help Retrofit builder, which in practice
     * happens once because the network data source built from it is scoped.
     */
    private Provider<Retrofit.Builder> provideHelpRetrofitBuilderProvider;

    private Provider<HelpRetrofitService> provideHelpConfigurationRetrofitProvider;

    private Provider<FaqNetworkDataSourceImpl> faqNetworkDataSourceImplProvider;

    private Provider<FaqNetworkDataSource> provideFaqNetworkDataSourceProvider;

    /**
     * Unscoped; every get() calls the module's provideResources again with the context. Many
     * scoped objects take it, but each of those reads it only when first built.
     */
    private Provider<Resources> provideResourcesProvider;

    /**
     * Unscoped; read only by the OfflineHelp factory, which is scoped, so in practice one
     * FaqRepository is built through this path.
     */
    private Provider<FaqRepository> faqRepositoryProvider;

    /**
     * Scoped; the single OfflineHelp instance is the input to both provideHelpApiProvider and the
     * helpApi() helper.
     */
    private Provider<OfflineHelp> offlineHelpProvider;

    /**
     * Passed to SmartMansion during wiring. The helpApi() helper does not use this provider and
     * calls the module directly with offlineHelpProvider.get().
     */
    private Provider<HelpApi> provideHelpApiProvider;

    /**
     * Scoped; the single SmartMansion is given to the application, to most activities (often
     * twice, as a base field and a subclass field) and to TourUnzipManager.
     */
    private Provider<SmartMansion> smartMansionProvider;

    private Provider<String> providePreferenceFileNameProvider;

    /**
     * Unscoped provider used only by AppConfigurationManager's factory; injected classes instead
     * receive managers built by the sharedPreferencesManager() helper.
     */
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    /**
     * Scoped; one AppConfigurationManager is shared by AppNameUtil, ColorUtils, AppFeedbackUtils,
     * the configuration view models and nearly every injected screen.
     */
    private Provider<AppConfigurationManager> appConfigurationManagerProvider;

    private Provider<AppNameUtil> appNameUtilProvider;

    private Provider<AppStartupFlowConfiguration> appStartupFlowConfigurationProvider;

    /**
     * Scoped; the one AppDatabase is the single source from which each DAO provider below is
     * derived.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<CustomerDao> provideCustomerDaoProvider;

    private Provider<FeedbackDao> provideFeedbackDaoProvider;

    private Provider<MenuDao> provideMenuDaoProvider;

    private Provider<SegmentDao> provideSegmentDaoProvider;

    private Provider<FilterInfoDao> provideFilterInfoDaoProvider;

    private Provider<TourDao> provideTourDaoProvider;

    /**
     * Groups six DAOs (customer, feedback, menu, segment, filter info, tour) into one scoped
     * service consumed by the cache data source.
     */
    private Provider<AppConfigurationDaoService> provideAppConfigurationDaoServiceProvider;

    private Provider<UserDao> provideUserDaoProvider;

    private Provider<AuthenticationDaoService> provideAuthenticationDaoServiceProvider;

    /**
     * Scoped; the same IapPurchaseTracker goes into the cache data source, BrowseToursFragment and
     * SelectionActivity, so purchase state held in it is visible to all three.
     */
    private Provider<IapPurchaseTracker> iapPurchaseTrackerProvider;

    /**
     * Scoped; combines the two DAO services with nine mappers, the asset util and the purchase
     * tracker, and is shared by every repository that reads local data.
     */
    private Provider<CacheDataSource> provideCacheDataSourceProvider;

    private Provider<NetworkConfigurable> provideNetworkConfigurationProvider;

    private Provider<Retrofit.Builder> provideAppConfigurationRetrofitBuilderProvider;

    private Provider<Gson> provideGsonBuilderProvider;

    private Provider<AppConfigurationRetrofit> provideAppConfigurationRetrofitProvider;

    private Provider<AppConfigurationRetrofitService> provideAppConfigurationRetrofitServiceProvider;

    private Provider<AuthenticationNetworkConfigurable> provideAuthenticationConfigurationProvider;

    private Provider<Retrofit.Builder> provideAuthenticationRetrofitBuilderProvider;

    private Provider<AuthenticationRetrofit> provideAuthenticationRetrofitProvider;

    private Provider<AuthenticationRetrofitService> provideAuthenticationRetrofitServiceProvider;

    private Provider<AppConfigurationMapper> appConfigurationMapperProvider;

    private Provider<AuthUserEntityMapper> authUserEntityMapperProvider;

    /**
     * Unscoped; each get() builds a new network data source, but it is read only by the two scoped
     * repositories, so each of them holds its own single instance.
     */
    private Provider<NetworkDataSource> provideNetworkDataSourceProvider;

    /**
     * Scoped repository built from the shared cache and network data sources; it backs the
     * configuration, tour selection and available-tours view models.
     */
    private Provider<AppConfigurationRepository> provideFetchAppConfigurationProvider;

    private Provider<TourSelectionViewModel> tourSelectionViewModelProvider;

    private Provider<AvailableToursViewModel> availableToursViewModelProvider;

    private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;

    private Provider<ColorUtils> colorUtilsProvider;

    /**
     * Scoped; TourViewModelFactory instances are built fresh per injection but all wrap this one
     * repository.
     */
    private Provider<TourConfigurationRepository> provideFetchTourConfigurationProvider;

    private Provider<MediaActionHelper> mediaActionHelperProvider;

    /**
     * Scoped; one TourGeofenceTracker is shared by TourActivity, TourMapActivity,
     * TourMapViewFragment, TourListFragment and ForegroundOnlyLocationService.
     */
    private Provider<TourGeofenceTracker> provideTourGeofenceTrackerProvider;

    private Provider<AppFeedbackUtils> appFeedbackUtilsProvider;

    /**
     * Scoped; the one in-memory tracker is the input to every tourStopCompletionTracker() call.
     */
    private Provider<InMemoryTourStopCompletionTracker> inMemoryTourStopCompletionTrackerProvider;

    /**
     * Takes the six modules and the context in a fixed order that matches the arguments passed by
     * Factory.create.
     */
    private TulumApplicationComponentImpl(ApplicationModule applicationModuleParam,
        CacheModule cacheModuleParam, NetworkModule networkModuleParam,
        InteractorModule interactorModuleParam,
        FirebaseRegistrationModule firebaseRegistrationModuleParam,
        OfflineHelpModule offlineHelpModuleParam, Context contextParam) {
      // The four stored fields are set before initialize, but initialize works from its own
      // parameters, so swapping these assignments with the call would not change the wiring.
      this.applicationModule = applicationModuleParam;
      this.offlineHelpModule = offlineHelpModuleParam;
      this.context = contextParam;
      this.firebaseRegistrationModule = firebaseRegistrationModuleParam;
      // Must run inside the constructor: every provider field is null until this returns, and any
      // inject or helper call made earlier would throw NullPointerException.
      initialize(applicationModuleParam, cacheModuleParam, networkModuleParam, interactorModuleParam, firebaseRegistrationModuleParam, offlineHelpModuleParam, contextParam);

    }

    /**
     * Builds a new SharedPreferencesManager on every call from the context and the file name
     * returned by the module. Each injected class therefore gets its own manager object, separate
     * from the one AppConfigurationManager received through sharedPreferencesManagerProvider.
     */
    private SharedPreferencesManager sharedPreferencesManager() {
      return new SharedPreferencesManager(context, ApplicationModule_ProvidePreferenceFileNameFactory.providePreferenceFileName(applicationModule));
    }

    /**
     * A new DialogFactory per call, but every one wraps the same scoped AppNameUtil.
     */
    private DialogFactory dialogFactory() {
      return new DialogFactory(appNameUtilProvider.get());
    }

    /**
     * Feeds the shared AppStartupFlowConfiguration through the module's provideAppStartupFlow each
     * call, producing the StartupFlowConfiguration type that most screens expect.
     */
    private StartupFlowConfiguration startupFlowConfiguration() {
      return ApplicationModule_ProvideAppStartupFlowFactory.provideAppStartupFlow(applicationModule, appStartupFlowConfigurationProvider.get());
    }

    /**
     * A new ConfigurationViewModel per call, built from the shared app configuration repository
     * and AppConfigurationManager.
     */
    private ConfigurationViewModel configurationViewModel() {
      return new ConfigurationViewModel(provideFetchAppConfigurationProvider.get(), appConfigurationManagerProvider.get());
    }

    /**
     * Each factory holds its own ConfigurationViewModel, but the tour selection and
     * available-tours view models are scoped, so every factory handed out (and the one inside each
     * AuthenticationHelper) refers to the same two instances.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(configurationViewModel(), tourSelectionViewModelProvider.get(), availableToursViewModelProvider.get());
    }

    /**
     * New factory per call around the single scoped AuthenticationRepository.
     */
    private AuthenticationViewModelFactory authenticationViewModelFactory() {
      return new AuthenticationViewModelFactory(provideAuthenticationRepositoryProvider.get());
    }

    /**
     * Each call builds its own DialogFactory, ViewModelFactory and AuthenticationViewModelFactory,
     * so AuthenticationActivity and RedeemTourDialogFragment each hold a separate helper that
     * still ends on the same scoped repositories and view models.
     */
    private AuthenticationHelper authenticationHelper() {
      return new AuthenticationHelper(context, dialogFactory(), viewModelFactory(), authenticationViewModelFactory());
    }

    /**
     * Calls the module's provideResources on each use rather than going through
     * provideResourcesProvider; the shown code keeps no cached value.
     */
    private Resources resources() {
      return ApplicationModule_ProvideResourcesFactory.provideResources(applicationModule, context);
    }

    /**
     * Builds a new FeatureConfigurationImpl from resources() on every call.
     */
    private FeatureConfigurationImpl featureConfigurationImpl() {
      return new FeatureConfigurationImpl(resources());
    }

    /**
     * Passes a fresh FeatureConfigurationImpl through the module on each call, so an activity that
     * sets both a base and a subclass feature field triggers two separate builds.
     */
    private FeatureConfiguration featureConfiguration() {
      return ApplicationModule_ProvideFeatureConfigurationFactory.provideFeatureConfiguration(applicationModule, featureConfigurationImpl());
    }

    /**
     * Calls the module's provideGlideHelper with the context on each use; no provider field caches
     * its result.
     */
    private GlideHelper glideHelper() {
      return ApplicationModule_ProvideGlideHelperFactory.provideGlideHelper(applicationModule, context);
    }

    /**
     * Goes through the module each call but always with the single scoped OfflineHelp, bypassing
     * provideHelpApiProvider.
     */
    private HelpApi helpApi() {
      return OfflineHelpModule_ProvideHelpApiFactory.provideHelpApi(offlineHelpModule, offlineHelpProvider.get());
    }

    /**
     * New AppRating per call, built from fresh resources() and a fresh sharedPreferencesManager().
     */
    private AppRating appRating() {
      return new AppRating(resources(), sharedPreferencesManager());
    }

    private TourViewModelFactory tourViewModelFactory() {
      return new TourViewModelFactory(provideFetchTourConfigurationProvider.get());
    }

    /**
     * New NotificationsUtils per call from the context, fresh resources() and the shared
     * AppNameUtil.
     */
    private NotificationsUtils notificationsUtils() {
      return new NotificationsUtils(context, resources(), appNameUtilProvider.get());
    }

    /**
     * Each call passes the same scoped InMemoryTourStopCompletionTracker to the module's
     * provideTourStopCompletionTracker.
     */
    private TourStopCompletionTracker tourStopCompletionTracker() {
      return ApplicationModule_ProvideTourStopCompletionTrackerFactory.provideTourStopCompletionTracker(applicationModule, inMemoryTourStopCompletionTrackerProvider.get());
    }

    /**
     * New FirebaseRegistration per call, built only from resources().
     */
    private FirebaseRegistration firebaseRegistration() {
      return new FirebaseRegistration(resources());
    }

    /**
     * Wraps a fresh FirebaseRegistration through the stored module each call; SplashActivity,
     * SelectionActivity, SelectionHomeActivity, TourBrowserActivity and MainMenuFragment each
     * receive their own result.
     */
    private RegistrationApi registrationApi() {
      return FirebaseRegistrationModule_ProvideRegistrationApiFactory.provideRegistrationApi(firebaseRegistrationModule, firebaseRegistration());
    }

    /**
     * New TourUnzipManager per call, tied to the context and the single SmartMansion.
     */
    private TourUnzipManager tourUnzipManager() {
      return new TourUnzipManager(context, smartMansionProvider.get());
    }

    /**
     * Builds a new FaqRepository each call; the cache and network data sources it wraps are
     * scoped, so every repository reads from the same two sources. This is the method the child
     * help component calls.
     */
    private FaqRepository faqRepository() {
      return new FaqRepository(provideFaqCacheDataSourceProvider.get(), provideFaqNetworkDataSourceProvider.get());
    }

    /**
     * Wires every provider field. Order is significant because each line passes already-assigned
     * fields into a factory: moving a line above one of the fields it reads would hand that
     * factory a null provider.
     */
    private void initialize(final ApplicationModule applicationModuleParam,
        final CacheModule cacheModuleParam, final NetworkModule networkModuleParam,
        final InteractorModule interactorModuleParam,
        final FirebaseRegistrationModule firebaseRegistrationModuleParam,
        final OfflineHelpModule offlineHelpModuleParam, final Context context) {
      // Assigned first because the asset util, share utils, resources, FAQ cache, preferences,
      // database, tour repository and geofence tracker factories all capture it.
      this.contextProvider = InstanceFactory.create(context);
      // Wrapped in DoubleCheck, which calls the wrapped factory once on first get() and returns
      // that cached object afterwards with thread-safe locking.
      this.assetManagerUtilProvider = DoubleCheck.provider(AssetManagerUtil_Factory.create(contextProvider));
      this.provideResourcesProvider = ApplicationModule_ProvideResourcesFactory.create(applicationModuleParam, contextProvider);
      this.shareUtilsProvider = DoubleCheck.provider(ShareUtils_Factory.create(contextProvider));
      // DatabaseUtils_Factory.create() is called inline here and in four other places; each call
      // makes a separate unscoped factory.
      this.stopCacheMapperProvider = StopCacheMapper_Factory.create(provideResourcesProvider, shareUtilsProvider, DatabaseUtils_Factory.create());
      this.subStopCacheMapperProvider = SubStopCacheMapper_Factory.create(shareUtilsProvider, DatabaseUtils_Factory.create());
      this.crossPointCacheMapperProvider = CrossPointCacheMapper_Factory.create(DatabaseUtils_Factory.create(), shareUtilsProvider);
      this.faqCacheDataSourceImplProvider = FaqCacheDataSourceImpl_Factory.create(contextProvider);
      // The module method is scoped even though the implementation provider is not, so the FAQ
      // cache data source is created once on first demand.
      this.provideFaqCacheDataSourceProvider = DoubleCheck.provider(OfflineHelpModule_ProvideFaqCacheDataSourceFactory.create(offlineHelpModuleParam, faqCacheDataSourceImplProvider));
      // Assigned before the help Retrofit builder on the next line reads it, and reused later by
      // the app configuration and authentication builders. It is unscoped, so each builder's get()
      // calls provideGsonBuilder again.
      this.provideGsonBuilderProvider = NetworkModule_ProvideGsonBuilderFactory.create(networkModuleParam);
      // The help builder takes the Gson provider and resources, then feeds the help retrofit
      // service, the FAQ network data source impl and the scoped FAQ network data source in the
      // next three lines.
      this.provideHelpRetrofitBuilderProvider = OfflineHelpModule_ProvideHelpRetrofitBuilderFactory.create(offlineHelpModuleParam, provideGsonBuilderProvider, provideResourcesProvider);
      this.provideHelpConfigurationRetrofitProvider = OfflineHelpModule_ProvideHelpConfigurationRetrofitFactory.create(offlineHelpModuleParam, provideHelpRetrofitBuilderProvider);
      this.faqNetworkDataSourceImplProvider = FaqNetworkDataSourceImpl_Factory.create(provideHelpConfigurationRetrofitProvider);
      this.provideFaqNetworkDataSourceProvider = DoubleCheck.provider(OfflineHelpModule_ProvideFaqNetworkDataSourceFactory.create(offlineHelpModuleParam, faqNetworkDataSourceImplProvider));
      this.faqRepositoryProvider = FaqRepository_Factory.create(provideFaqCacheDataSourceProvider, provideFaqNetworkDataSourceProvider);
      // Scoping OfflineHelp means its unscoped FaqRepository is built only once, on OfflineHelp's
      // first get().
      this.offlineHelpProvider = DoubleCheck.provider(OfflineHelp_Factory.create(provideResourcesProvider, faqRepositoryProvider));
      this.provideHelpApiProvider = OfflineHelpModule_ProvideHelpApiFactory.create(offlineHelpModuleParam, offlineHelpProvider);
      // SmartMansion receives the asset util, the three tour mappers, a DatabaseUtils factory and
      // the help API provider; all of these must already be assigned above.
      this.smartMansionProvider = DoubleCheck.provider(SmartMansion_Factory.create(assetManagerUtilProvider, stopCacheMapperProvider, subStopCacheMapperProvider, crossPointCacheMapperProvider, DatabaseUtils_Factory.create(), provideHelpApiProvider));
      this.providePreferenceFileNameProvider = ApplicationModule_ProvidePreferenceFileNameFactory.create(applicationModuleParam);
      this.sharedPreferencesManagerProvider = SharedPreferencesManager_Factory.create(contextProvider, providePreferenceFileNameProvider);
      // Scoped, so the unscoped preferences provider is read a single time, when the manager is
      // first requested.
      this.appConfigurationManagerProvider = DoubleCheck.provider(AppConfigurationManager_Factory.create(provideResourcesProvider, sharedPreferencesManagerProvider));
      // AppNameUtil depends on the manager assigned on the previous line, which is why that line
      // must come first.
      this.appNameUtilProvider = DoubleCheck.provider(AppNameUtil_Factory.create(provideResourcesProvider, appConfigurationManagerProvider));
      this.appStartupFlowConfigurationProvider = DoubleCheck.provider(AppStartupFlowConfiguration_Factory.create(provideResourcesProvider));
      // Scoped database built from the context; the six DAO lines after it each read it and must
      // follow it.
      this.provideAppDatabaseProvider = DoubleCheck.provider(CacheModule_ProvideAppDatabaseFactory.create(cacheModuleParam, contextProvider));
      this.provideCustomerDaoProvider = DoubleCheck.provider(CacheModule_ProvideCustomerDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
      this.provideFeedbackDaoProvider = DoubleCheck.provider(CacheModule_ProvideFeedbackDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
      this.provideMenuDaoProvider = DoubleCheck.provider(CacheModule_ProvideMenuDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
      this.provideSegmentDaoProvider = DoubleCheck.provider(CacheModule_ProvideSegmentDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
      this.provideFilterInfoDaoProvider = DoubleCheck.provider(CacheModule_ProvideFilterInfoDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
      this.provideTourDaoProvider = DoubleCheck.provider(CacheModule_ProvideTourDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
      // Needs the six DAO providers assigned just above; the user DAO and authentication service
      // are wired separately below because they feed a different service.
      this.provideAppConfigurationDaoServiceProvider = DoubleCheck.provider(CacheModule_ProvideAppConfigurationDaoServiceFactory.create(cacheModuleParam, provideCustomerDaoProvider, provideFeedbackDaoProvider, provideMenuDaoProvider, provideSegmentDaoProvider, provideFilterInfoDaoProvider, provideTourDaoProvider));
      this.provideUserDaoProvider = DoubleCheck.provider(CacheModule_ProvideUserDaoFactory.create(cacheModuleParam, provideAppDatabaseProvider));
      this.provideAuthenticationDaoServiceProvider = DoubleCheck.provider(CacheModule_ProvideAuthenticationDaoServiceFactory.create(cacheModuleParam, provideUserDaoProvider));
      this.iapPurchaseTrackerProvider = DoubleCheck.provider(IapPurchaseTracker_Factory.create());
      // The seven cache mapper factories take no arguments and are unscoped, but the data source
      // itself is scoped, so each mapper is built once when the data source is first requested.
      this.provideCacheDataSourceProvider = DoubleCheck.provider(CacheModule_ProvideCacheDataSourceFactory.create(cacheModuleParam, provideAppConfigurationDaoServiceProvider, provideAuthenticationDaoServiceProvider, CustomerCacheMapper_Factory.create(), FeedbackCacheMapper_Factory.create(), MenuCacheMapper_Factory.create(), SegmentCacheMapper_Factory.create(), TourCacheMapper_Factory.create(), FilterInfoCacheMapper_Factory.create(), AppUserCacheMapper_Factory.create(), assetManagerUtilProvider, iapPurchaseTrackerProvider));
      // App configuration network chain: configuration from resources, then a builder with Gson,
      // then the Retrofit API, then the service, each reading the previous line.
      this.provideNetworkConfigurationProvider = NetworkModule_ProvideNetworkConfigurationFactory.create(networkModuleParam, provideResourcesProvider);
      this.provideAppConfigurationRetrofitBuilderProvider = NetworkModule_ProvideAppConfigurationRetrofitBuilderFactory.create(networkModuleParam, provideGsonBuilderProvider, provideNetworkConfigurationProvider);
      this.provideAppConfigurationRetrofitProvider = NetworkModule_ProvideAppConfigurationRetrofitFactory.create(networkModuleParam, provideAppConfigurationRetrofitBuilderProvider);
      this.provideAppConfigurationRetrofitServiceProvider = NetworkModule_ProvideAppConfigurationRetrofitServiceFactory.create(networkModuleParam, provideAppConfigurationRetrofitProvider);
      // Authentication chain follows the same pattern as the app configuration chain but from its
      // own configuration provider.
      this.provideAuthenticationConfigurationProvider = NetworkModule_ProvideAuthenticationConfigurationFactory.create(networkModuleParam, provideResourcesProvider);
      this.provideAuthenticationRetrofitBuilderProvider = NetworkModule_ProvideAuthenticationRetrofitBuilderFactory.create(networkModuleParam, provideGsonBuilderProvider, provideAuthenticationConfigurationProvider);
      this.provideAuthenticationRetrofitProvider = NetworkModule_ProvideAuthenticationRetrofitFactory.create(networkModuleParam, provideAuthenticationRetrofitBuilderProvider);
      // The service takes the authentication configuration again alongside the Retrofit API, so
      // both lines that read this configuration provider must come after it.
      this.provideAuthenticationRetrofitServiceProvider = NetworkModule_ProvideAuthenticationRetrofitServiceFactory.create(networkModuleParam, provideAuthenticationRetrofitProvider, provideAuthenticationConfigurationProvider);
      // Nine unscoped sub-mapper factories are created inline; the AppConfigurationMapper provider
      // is unscoped as well.
      this.appConfigurationMapperProvider = AppConfigurationMapper_Factory.create(BottomMenuMapper_Factory.create(), CustomerMapper_Factory.create(), FeedbackDetailMapper_Factory.create(), FilterInfoScreenFirstMapper_Factory.create(), FilterInfoScreenSecondMapper_Factory.create(), MansionDetailMapper_Factory.create(), SegmentViewMapper_Factory.create(), SideMenuMapper_Factory.create(), TopMenuMapper_Factory.create());
      this.authUserEntityMapperProvider = AuthUserEntityMapper_Factory.create(AuthTourEntityMapper_Factory.create());
      // Joins both Retrofit services with the two network mappers; all four inputs must be
      // assigned above.
      this.provideNetworkDataSourceProvider = NetworkModule_ProvideNetworkDataSourceFactory.create(networkModuleParam, provideAppConfigurationRetrofitServiceProvider, provideAuthenticationRetrofitServiceProvider, appConfigurationMapperProvider, authUserEntityMapperProvider);
      // Both repository factories take the same cache and network data source providers; being
      // scoped, each repository asks for its network data source only once.
      this.provideFetchAppConfigurationProvider = DoubleCheck.provider(InteractorModule_ProvideFetchAppConfigurationFactory.create(interactorModuleParam, provideCacheDataSourceProvider, provideNetworkDataSourceProvider));
      // The two view model providers depend on the repository on the previous line and are scoped,
      // so the instances are shared across all ViewModelFactory objects.
      this.tourSelectionViewModelProvider = DoubleCheck.provider(TourSelectionViewModel_Factory.create(provideFetchAppConfigurationProvider));
      this.availableToursViewModelProvider = DoubleCheck.provider(AvailableToursViewModel_Factory.create(provideFetchAppConfigurationProvider));
      this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(InteractorModule_ProvideAuthenticationRepositoryFactory.create(interactorModuleParam, provideCacheDataSourceProvider, provideNetworkDataSourceProvider));
      this.colorUtilsProvider = DoubleCheck.provider(ColorUtils_Factory.create(provideResourcesProvider, appConfigurationManagerProvider));
      // Built from the context, the three tour mappers and a DatabaseUtils factory; unlike the
      // other repositories it takes no cache or network data source.
      this.provideFetchTourConfigurationProvider = DoubleCheck.provider(InteractorModule_ProvideFetchTourConfigurationFactory.create(interactorModuleParam, contextProvider, stopCacheMapperProvider, subStopCacheMapperProvider, crossPointCacheMapperProvider, DatabaseUtils_Factory.create()));
      this.mediaActionHelperProvider = DoubleCheck.provider(MediaActionHelper_Factory.create(appNameUtilProvider));
      this.provideTourGeofenceTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideTourGeofenceTrackerFactory.create(applicationModuleParam, contextProvider));
      this.appFeedbackUtilsProvider = DoubleCheck.provider(AppFeedbackUtils_Factory.create(provideResourcesProvider, shareUtilsProvider, appConfigurationManagerProvider));
      // No inputs, so its position is free; it is scoped, keeping one in-memory tracker for the
      // component's lifetime.
      this.inMemoryTourStopCompletionTrackerProvider = DoubleCheck.provider(InMemoryTourStopCompletionTracker_Factory.create());
    }

    /**
     * Each call returns a new factory, and each create on it builds a new child component that
     * keeps only a reference to this parent.
     */
    @Override
    public OfflineHelpComponent.Factory offlineHelpComponent() {
      return new OfflineHelpComponentFactory(tulumApplicationComponentImpl);
    }

    /**
     * The public inject methods below each forward to a private injector that sets members through
     * the matching MembersInjector class.
     */
    @Override
    public void inject(SmartMansionApplication app) {
      injectSmartMansionApplication(app);
    }

    @Override
    public void inject(AuthenticationActivity authenticationActivity) {
      injectAuthenticationActivity(authenticationActivity);
    }

    @Override
    public void inject(DownloadTourActivity downloadTourActivity) {
      injectDownloadTourActivity(downloadTourActivity);
    }

    @Override
    public void inject(TourActivity tourActivity) {
      injectTourActivity(tourActivity);
    }

    @Override
    public void inject(TourMapActivity tourMapActivity) {
      injectTourMapActivity(tourMapActivity);
    }

    @Override
    public void inject(SubstopActivity substopActivity) {
      injectSubstopActivity(substopActivity);
    }

    @Override
    public void inject(SelectionHomeActivity selectionHomeActivity) {
      injectSelectionHomeActivity(selectionHomeActivity);
    }

    @Override
    public void inject(TourBrowserActivity tourBrowserActivity) {
      injectTourBrowserActivity(tourBrowserActivity);
    }

    @Override
    public void inject(DownloadToursPopupActivity downloadToursPopupActivity) {
      injectDownloadToursPopupActivity(downloadToursPopupActivity);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(MansionSelectionActivity mansionSelectionActivity) {
      injectMansionSelectionActivity(mansionSelectionActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(FloorMapActivity floorMapActivity) {
      injectFloorMapActivity(floorMapActivity);
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
      injectFeedbackActivity(feedbackActivity);
    }

    @Override
    public void inject(MainMenuFragment mainMenuFragment) {
      injectMainMenuFragment(mainMenuFragment);
    }

    /**
     * Sets nothing; a FloorListFragment passed here is left unchanged.
     */
    @Override
    public void inject(FloorListFragment floorListFragment) {
    }

    @Override
    public void inject(ImageDetailFragment imageDetailFragment) {
      injectImageDetailFragment(imageDetailFragment);
    }

    @Override
    public void inject(TourMapViewFragment tourMapViewFragment) {
      injectTourMapViewFragment(tourMapViewFragment);
    }

    @Override
    public void inject(RedeemTourDialogFragment redeemTourDialogFragment) {
      injectRedeemTourDialogFragment(redeemTourDialogFragment);
    }

    @Override
    public void inject(TourListFragment tourListFragment) {
      injectTourListFragment(tourListFragment);
    }

    @Override
    public void inject(FilterFragment filterFragment) {
      injectFilterFragment(filterFragment);
    }

    @Override
    public void inject(TourFragment tourFragment) {
      injectTourFragment(tourFragment);
    }

    @Override
    public void inject(BrowseToursFragment browseToursFragment) {
      injectBrowseToursFragment(browseToursFragment);
    }

    @Override
    public void inject(AvailableToursFragment availableToursFragment) {
      injectAvailableToursFragment(availableToursFragment);
    }

    @Override
    public void inject(ForegroundOnlyLocationService foregroundOnlyLocationService) {
      injectForegroundOnlyLocationService(foregroundOnlyLocationService);
    }

    /**
     * Forwards to injectSplashActivity2, which needs the suffix because this public method already
     * takes the same name with the same SplashActivity parameter.
     */
    @Override
    public void injectSplashActivity(SplashActivity activity) {
      injectSplashActivity2(activity);
    }

    /**
     * Forwards to injectSelectionActivity2 for the same reason as injectSplashActivity.
     */
    @Override
    public void injectSelectionActivity(SelectionActivity activity) {
      injectSelectionActivity2(activity);
    }

    /**
     * Gives the application the scoped SmartMansion and its own freshly built
     * SharedPreferencesManager.
     */
    private SmartMansionApplication injectSmartMansionApplication(SmartMansionApplication instance) {
      SmartMansionApplication_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
      SmartMansionApplication_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
      return instance;
    }

    /**
     * Sets a fresh DialogFactory, a StartupFlowConfiguration derived from the shared startup
     * config, and a new AuthenticationHelper that builds its own second DialogFactory internally.
     */
    private AuthenticationActivity injectAuthenticationActivity(
        AuthenticationActivity instance) {
      AuthenticationActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
      AuthenticationActivity_MembersInjector.injectStartupFlow(instance, startupFlowConfiguration());
      AuthenticationActivity_MembersInjector.injectAuthenticationHelper(instance, authenticationHelper());
      return instance;
    }

    /**
     * Sets no BaseActivity fields; the feature configuration and preferences manager are new
     * objects, while the asset util, SmartMansion and configuration manager are the scoped
     * instances.
     */
    private DownloadTourActivity injectDownloadTourActivity(DownloadTourActivity instance) {
      DownloadTourActivity_MembersInjector.injectFeatureConfiguration(instance, featureConfiguration());
      DownloadTourActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
      DownloadTourActivity_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
      DownloadTourActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
      DownloadTourActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      return instance;
    }

    /**
     * Starts with the six BaseActivity fields, then the TourActivity fields. SmartMansion and
     * AppConfigurationManager are set twice with the same scoped objects, whereas glideHelper()
     * runs twice and asks the module again each time.
     */
    private TourActivity injectTourActivity(TourActivity instance) {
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
      TourActivity_MembersInjector.injectAppRating(instance, appRating());
      TourActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
      // The tour view model factory is new for this activity but wraps the shared tour
      // configuration repository.
      TourActivity_MembersInjector.injectTourViewModelFactory(instance, tourViewModelFactory());
      TourActivity_MembersInjector.injectMediaActionHelper(instance, mediaActionHelperProvider.get());
      TourActivity_MembersInjector.injectNotificationsUtils(instance, notificationsUtils());
      TourActivity_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
      TourActivity_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
      TourActivity_MembersInjector.injectAppFeedbackUtils(instance, appFeedbackUtilsProvider.get());
      TourActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      // Receives the tracker built from the shared in-memory instance, as TourListFragment and
      // TourMapViewFragment do.
      TourActivity_MembersInjector.injectTourStopCompletionTracker(instance, tourStopCompletionTracker());
      return instance;
    }

    /**
     * Same six base fields first; GlideHelper, ColorUtils and AppConfigurationManager are set
     * again on TourMapActivity's own fields.
     */
    private TourMapActivity injectTourMapActivity(TourMapActivity instance) {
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
     * Sets no BaseActivity fields; NotificationsUtils and GlideHelper are built fresh, the rest
     * are scoped instances.
     */
    private SubstopActivity injectSubstopActivity(SubstopActivity instance) {
      SubstopActivity_MembersInjector.injectNotificationsUtils(instance, notificationsUtils());
      SubstopActivity_MembersInjector.injectMediaActionHelper(instance, mediaActionHelperProvider.get());
      SubstopActivity_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
      SubstopActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
      SubstopActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      SubstopActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
      return instance;
    }

    /**
     * After the base fields it adds a new DialogFactory, a new RegistrationApi, the shared
     * SmartMansion again and a new preferences manager.
     */
    private SelectionHomeActivity injectSelectionHomeActivity(SelectionHomeActivity instance) {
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
     * Base fields first, then a StartupFlowConfiguration, a new RegistrationApi, a preferences
     * manager, a DialogFactory and the shared asset util.
     */
    private TourBrowserActivity injectTourBrowserActivity(TourBrowserActivity instance) {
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
     * Receives a new TourUnzipManager that wraps the same SmartMansion also set on its base and
     * subclass fields.
     */
    private DownloadToursPopupActivity injectDownloadToursPopupActivity(
        DownloadToursPopupActivity instance) {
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
     * These six calls also open the injectors for TourActivity, TourMapActivity,
     * SelectionHomeActivity, TourBrowserActivity, DownloadToursPopupActivity,
     * MansionSelectionActivity, HomeActivity, FloorMapActivity, FeedbackActivity, SplashActivity
     * and SelectionActivity. DownloadTourActivity, SubstopActivity and AuthenticationActivity do
     * not get them.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
      BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
      BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
      BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
      BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
      return instance;
    }

    /**
     * Base fields, then its own preferences manager, DialogFactory, SmartMansion and configuration
     * manager; the last two are the same scoped objects already placed in the base fields.
     */
    private MansionSelectionActivity injectMansionSelectionActivity(
        MansionSelectionActivity instance) {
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
     * Base fields, then a preferences manager, a DialogFactory, the shared asset util and the
     * shared SmartMansion.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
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
     * Base fields plus a fresh DialogFactory and preferences manager.
     */
    private FloorMapActivity injectFloorMapActivity(FloorMapActivity instance) {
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
     * Only one extra member after the base fields: the same scoped ColorUtils instance also
     * assigned to the base field.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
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
     * Receives the widest set of members here. Each helper call (preferences, feature set,
     * registration, rating, startup flow, both view model factories, resources, Glide, dialogs,
     * help API) builds a new object, while the remaining members are scoped instances.
     */
    private MainMenuFragment injectMainMenuFragment(MainMenuFragment instance) {
      MainMenuFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
      MainMenuFragment_MembersInjector.injectFeatureSet(instance, featureConfiguration());
      MainMenuFragment_MembersInjector.injectRegistration(instance, registrationApi());
      MainMenuFragment_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
      MainMenuFragment_MembersInjector.injectShareUtils(instance, shareUtilsProvider.get());
      MainMenuFragment_MembersInjector.injectAppRating(instance, appRating());
      MainMenuFragment_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
      MainMenuFragment_MembersInjector.injectStartupFlowConfiguration(instance, startupFlowConfiguration());
      MainMenuFragment_MembersInjector.injectAuthenticationViewModelFactory(instance, authenticationViewModelFactory());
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
     * Needs only the shared configuration manager and a fresh Resources from the module.
     */
    private ImageDetailFragment injectImageDetailFragment(ImageDetailFragment instance) {
      ImageDetailFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      ImageDetailFragment_MembersInjector.injectResources(instance, resources());
      return instance;
    }

    /**
     * Shares the geofence tracker and completion tracker input with the tour screens; preferences
     * manager and DialogFactory are its own.
     */
    private TourMapViewFragment injectTourMapViewFragment(TourMapViewFragment instance) {
      TourMapViewFragment_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
      TourMapViewFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
      TourMapViewFragment_MembersInjector.injectDialogFactory(instance, dialogFactory());
      TourMapViewFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      TourMapViewFragment_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
      TourMapViewFragment_MembersInjector.injectTourStopCompletionTracker(instance, tourStopCompletionTracker());
      return instance;
    }

    /**
     * Gets a new AuthenticationHelper and, separately, a second new DialogFactory, so the fragment
     * and its helper hold different DialogFactory objects.
     */
    private RedeemTourDialogFragment injectRedeemTourDialogFragment(
        RedeemTourDialogFragment instance) {
      RedeemTourDialogFragment_MembersInjector.injectAuthenticationHelper(instance, authenticationHelper());
      RedeemTourDialogFragment_MembersInjector.injectDialogFactory(instance, dialogFactory());
      RedeemTourDialogFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      RedeemTourDialogFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
      RedeemTourDialogFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
      return instance;
    }

    /**
     * Same geofence tracker and tracker input as TourActivity and TourMapViewFragment, plus
     * per-fragment preferences manager and GlideHelper.
     */
    private TourListFragment injectTourListFragment(TourListFragment instance) {
      TourListFragment_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
      TourListFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
      TourListFragment_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
      TourListFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      TourListFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
      TourListFragment_MembersInjector.injectTourStopCompletionTracker(instance, tourStopCompletionTracker());
      return instance;
    }

    /**
     * Only a GlideHelper from the module and the shared configuration manager.
     */
    private FilterFragment injectFilterFragment(FilterFragment instance) {
      FilterFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
      FilterFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      return instance;
    }

    /**
     * Gets a StartupFlowConfiguration through the module wrapper, unlike AvailableToursFragment.
     */
    private TourFragment injectTourFragment(TourFragment instance) {
      TourFragment_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
      TourFragment_MembersInjector.injectDialogFactory(instance, dialogFactory());
      TourFragment_MembersInjector.injectStartupFlowConfiguration(instance, startupFlowConfiguration());
      TourFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
      TourFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      return instance;
    }

    /**
     * Its ViewModelFactory is new, but the tour selection and available-tours view models inside
     * it are the shared instances; the purchase tracker is the scoped one.
     */
    private BrowseToursFragment injectBrowseToursFragment(BrowseToursFragment instance) {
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
     * Receives a fresh ViewModelFactory whose scoped view models are the same ones
     * BrowseToursFragment and SplashActivity see.
     */
    private AvailableToursFragment injectAvailableToursFragment(AvailableToursFragment instance) {
      AvailableToursFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      AvailableToursFragment_MembersInjector.injectGlideHelper(instance, glideHelper());
      AvailableToursFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      AvailableToursFragment_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
      AvailableToursFragment_MembersInjector.injectDialogFactory(instance, dialogFactory());
      // Receives the scoped AppStartupFlowConfiguration object itself, not the value that
      // startupFlowConfiguration() obtains from the module's provideAppStartupFlow.
      AvailableToursFragment_MembersInjector.injectStartupFlowConfiguration(instance, appStartupFlowConfigurationProvider.get());
      return instance;
    }

    /**
     * Shares the geofence tracker with the tour screens; preferences manager and
     * NotificationsUtils are new for this service.
     */
    private ForegroundOnlyLocationService injectForegroundOnlyLocationService(
        ForegroundOnlyLocationService instance) {
      ForegroundOnlyLocationService_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager());
      ForegroundOnlyLocationService_MembersInjector.injectTourGeofenceTracker(instance, provideTourGeofenceTrackerProvider.get());
      ForegroundOnlyLocationService_MembersInjector.injectAppNameUtil(instance, appNameUtilProvider.get());
      ForegroundOnlyLocationService_MembersInjector.injectNotificationsUtils(instance, notificationsUtils());
      return instance;
    }

    /**
     * Base fields first; featureConfiguration() then runs a second time for SplashActivity's own
     * field, and SmartMansion is set again with the same scoped object, also wrapped by the new
     * TourUnzipManager.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, featureConfiguration());
      BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
      BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
      BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelper());
      BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
      BaseActivity_MembersInjector.injectHelpApi(instance, helpApi());
      SplashActivity_MembersInjector.injectFeatureConfiguration(instance, featureConfiguration());
      SplashActivity_MembersInjector.injectDialogFactory(instance, dialogFactory());
      SplashActivity_MembersInjector.injectRegistration(instance, registrationApi());
      // New ViewModelFactory holding its own ConfigurationViewModel plus the two shared view
      // models.
      SplashActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      SplashActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
      SplashActivity_MembersInjector.injectTourUnzipManager(instance, tourUnzipManager());
      SplashActivity_MembersInjector.injectStartupFlow(instance, startupFlowConfiguration());
      return instance;
    }

    /**
     * Base fields, then per-call helpers for preferences, dialogs, registration, view models and
     * startup flow, plus the shared asset util, AppNameUtil and purchase tracker.
     */
    private SelectionActivity injectSelectionActivity2(SelectionActivity instance) {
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
  }

  /**
   * Creates child help components bound to one parent; it keeps only the parent reference.
   */
  private static final class OfflineHelpComponentFactory implements OfflineHelpComponent.Factory {
    private final TulumApplicationComponentImpl tulumApplicationComponentImpl;

    private OfflineHelpComponentFactory(TulumApplicationComponentImpl tulumApplicationComponentImpl) {
      this.tulumApplicationComponentImpl = tulumApplicationComponentImpl;
    }

    @Override
    public OfflineHelpComponent create() {
      return new OfflineHelpComponentImpl(tulumApplicationComponentImpl);
    }
  }

  /**
   * Child component for the FAQ screens; everything it builds is unscoped and rebuilt per
   * injection.
   */
  private static final class OfflineHelpComponentImpl implements OfflineHelpComponent {
    private final TulumApplicationComponentImpl tulumApplicationComponentImpl;

    private final OfflineHelpComponentImpl offlineHelpComponentImpl = this;

    private OfflineHelpComponentImpl(TulumApplicationComponentImpl tulumApplicationComponentImpl) {
      this.tulumApplicationComponentImpl = tulumApplicationComponentImpl;
    }

    /**
     * Each call builds a new FaqViewModel over a new FaqRepository from the parent, both reading
     * the parent's shared cache and network FAQ sources.
     */
    private FaqViewModel faqViewModel() {
      return new FaqViewModel(tulumApplicationComponentImpl.faqRepository());
    }

    /**
     * New factory per call, holding a view model created just for it.
     */
    private FaqViewModelFactory faqViewModelFactory() {
      return new FaqViewModelFactory(faqViewModel());
    }

    /**
     * Sets nothing; a FaqActivity passed here is left unchanged.
     */
    @Override
    public void inject(FaqActivity faqActivity) {
    }

    @Override
    public void inject(FaqFragment faqFragment) {
      injectFaqFragment(faqFragment);
    }

    /**
     * Sets nothing; a FaqAnswerFragment passed here is left unchanged.
     */
    @Override
    public void inject(FaqAnswerFragment faqAnswerFragment) {
    }

    /**
     * Gives each FaqFragment its own FaqViewModelFactory, so two fragments injected separately
     * hold different view models.
     */
    private FaqFragment injectFaqFragment(FaqFragment instance) {
      FaqFragment_MembersInjector.injectFaqViewModelFactory(instance, faqViewModelFactory());
      return instance;
    }
  }
}
