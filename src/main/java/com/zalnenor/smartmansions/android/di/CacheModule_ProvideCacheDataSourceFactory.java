/*
 * Dagger factory for the CacheDataSource, the widest of the cache factories. It gathers the two
 * DAO services, seven cache mappers, the AssetManagerUtil and the IapPurchaseTracker, and passes
 * them to CacheModule.provideCacheDataSource. The constructor and create only store the module and
 * the eleven providers; get resolves every provider and calls the static method, which rejects a
 * null result. Adding a dependency means changing the fields, the constructor, create, get and the
 * static method together, keeping one order.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.business.data.cache.CacheDataSource;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker;
import com.zalnenor.smartmansions.android.framework.datasource.cache.AppConfigurationDaoService;
import com.zalnenor.smartmansions.android.framework.datasource.cache.AuthenticationDaoService;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.auth.AppUserCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.CustomerCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.FeedbackCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.TourCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.filter.FilterInfoCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.MenuCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.SegmentCacheMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideCacheDataSourceFactory implements Factory<CacheDataSource> {
  /**
   * The module whose provideCacheDataSource does the building; this class adds only argument
   * passing and the null check.
   */
  private final CacheModule module;

  /**
   * These are the same service types that the sibling CacheModule factories build.
   */
  private final Provider<AppConfigurationDaoService> appConfigurationDaoServiceProvider;

  private final Provider<AuthenticationDaoService> authenticationDaoServiceProvider;

  private final Provider<CustomerCacheMapper> customerCacheMapperProvider;

  private final Provider<FeedbackCacheMapper> feedbackCacheMapperProvider;

  private final Provider<MenuCacheMapper> menuCacheMapperProvider;

  private final Provider<SegmentCacheMapper> segmentCacheMapperProvider;

  private final Provider<TourCacheMapper> tourCacheMapperProvider;

  private final Provider<FilterInfoCacheMapper> filterInfoCacheMapperProvider;

  /**
   * Holds the AppUserCacheMapper despite the field's name; it fills the userCacheMapper parameter
   * of the module method.
   */
  private final Provider<AppUserCacheMapper> userCacheMapperProvider;

  /**
   * The last two providers come after the mappers, and their place in the argument list matters,
   * because every call forwards its arguments by position.
   */
  private final Provider<AssetManagerUtil> assetManagerUtilProvider;

  private final Provider<IapPurchaseTracker> iapPurchaseTrackerProvider;

  public CacheModule_ProvideCacheDataSourceFactory(CacheModule module,
      Provider<AppConfigurationDaoService> appConfigurationDaoServiceProvider,
      Provider<AuthenticationDaoService> authenticationDaoServiceProvider,
      Provider<CustomerCacheMapper> customerCacheMapperProvider,
      Provider<FeedbackCacheMapper> feedbackCacheMapperProvider,
      Provider<MenuCacheMapper> menuCacheMapperProvider,
      Provider<SegmentCacheMapper> segmentCacheMapperProvider,
      Provider<TourCacheMapper> tourCacheMapperProvider,
      Provider<FilterInfoCacheMapper> filterInfoCacheMapperProvider,
      Provider<AppUserCacheMapper> userCacheMapperProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<IapPurchaseTracker> iapPurchaseTrackerProvider) {
    // Only stores references: no provider is asked here, so building the factory never builds a
    // dependency.
    this.module = module;
    this.appConfigurationDaoServiceProvider = appConfigurationDaoServiceProvider;
    this.authenticationDaoServiceProvider = authenticationDaoServiceProvider;
    this.customerCacheMapperProvider = customerCacheMapperProvider;
    this.feedbackCacheMapperProvider = feedbackCacheMapperProvider;
    this.menuCacheMapperProvider = menuCacheMapperProvider;
    this.segmentCacheMapperProvider = segmentCacheMapperProvider;
    this.tourCacheMapperProvider = tourCacheMapperProvider;
    this.filterInfoCacheMapperProvider = filterInfoCacheMapperProvider;
    this.userCacheMapperProvider = userCacheMapperProvider;
    this.assetManagerUtilProvider = assetManagerUtilProvider;
    this.iapPurchaseTrackerProvider = iapPurchaseTrackerProvider;
  }

  @Override
  public CacheDataSource get() {
    // Resolves all eleven providers on each call, in declaration order, and then forwards them
    // with the module. Each call asks the module for a CacheDataSource again, so a single shared
    // instance has to come from the component's scope.
    return provideCacheDataSource(module, appConfigurationDaoServiceProvider.get(), authenticationDaoServiceProvider.get(), customerCacheMapperProvider.get(), feedbackCacheMapperProvider.get(), menuCacheMapperProvider.get(), segmentCacheMapperProvider.get(), tourCacheMapperProvider.get(), filterInfoCacheMapperProvider.get(), userCacheMapperProvider.get(), assetManagerUtilProvider.get(), iapPurchaseTrackerProvider.get());
  }

  public static CacheModule_ProvideCacheDataSourceFactory create(CacheModule module,
      Provider<AppConfigurationDaoService> appConfigurationDaoServiceProvider,
      Provider<AuthenticationDaoService> authenticationDaoServiceProvider,
      Provider<CustomerCacheMapper> customerCacheMapperProvider,
      Provider<FeedbackCacheMapper> feedbackCacheMapperProvider,
      Provider<MenuCacheMapper> menuCacheMapperProvider,
      Provider<SegmentCacheMapper> segmentCacheMapperProvider,
      Provider<TourCacheMapper> tourCacheMapperProvider,
      Provider<FilterInfoCacheMapper> filterInfoCacheMapperProvider,
      Provider<AppUserCacheMapper> userCacheMapperProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<IapPurchaseTracker> iapPurchaseTrackerProvider) {
    // Static entry that makes a new factory on each call, taking the same arguments in the same
    // order as the constructor.
    return new CacheModule_ProvideCacheDataSourceFactory(module, appConfigurationDaoServiceProvider, authenticationDaoServiceProvider, customerCacheMapperProvider, feedbackCacheMapperProvider, menuCacheMapperProvider, segmentCacheMapperProvider, tourCacheMapperProvider, filterInfoCacheMapperProvider, userCacheMapperProvider, assetManagerUtilProvider, iapPurchaseTrackerProvider);
  }

  public static CacheDataSource provideCacheDataSource(CacheModule instance, AppConfigurationDaoService appConfigurationDaoService, AuthenticationDaoService authenticationDaoService, CustomerCacheMapper customerCacheMapper, FeedbackCacheMapper feedbackCacheMapper, MenuCacheMapper menuCacheMapper, SegmentCacheMapper segmentCacheMapper, TourCacheMapper tourCacheMapper, FilterInfoCacheMapper filterInfoCacheMapper, AppUserCacheMapper userCacheMapper, AssetManagerUtil assetManagerUtil, IapPurchaseTracker iapPurchaseTracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never returns null. The parameters mirror the module method one to one, and every argument
    // has a distinct type, so swapping any two of them fails to compile.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheDataSource(appConfigurationDaoService, authenticationDaoService, customerCacheMapper, feedbackCacheMapper, menuCacheMapper, segmentCacheMapper, tourCacheMapper, filterInfoCacheMapper, userCacheMapper, assetManagerUtil, iapPurchaseTracker));
  }
}
