/*
 * Dagger factory that builds the AppConfigurationDaoService by calling CacheModule's provide
 * method with six DAOs. The constructor and create only store the module and the providers. get
 * resolves each DAO provider and hands the results, in a fixed order, to the static
 * provideAppConfigurationDaoService, which rejects a null result.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.cache.AppConfigurationDaoService;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.CustomerDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FeedbackDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FilterInfoDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.MenuDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.SegmentDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.TourDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideAppConfigurationDaoServiceFactory implements Factory<AppConfigurationDaoService> {
  /**
   * The module instance whose method does the building; this class only forwards to it.
   */
  private final CacheModule module;

  /**
   * One provider per DAO; none is asked until get runs.
   */
  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<FeedbackDao> feedbackDaoProvider;

  private final Provider<MenuDao> menuDaoProvider;

  private final Provider<SegmentDao> segmentDaoProvider;

  private final Provider<FilterInfoDao> filterInfoDaoProvider;

  private final Provider<TourDao> tourDaoProvider;

  public CacheModule_ProvideAppConfigurationDaoServiceFactory(CacheModule module,
      Provider<CustomerDao> customerDaoProvider,
      Provider<FeedbackDao> feedbackDaoProvider,
      Provider<MenuDao> menuDaoProvider,
      Provider<SegmentDao> segmentDaoProvider,
      Provider<FilterInfoDao> filterInfoDaoProvider,
      Provider<TourDao> tourDaoProvider) {
    this.module = module;
    this.customerDaoProvider = customerDaoProvider;
    this.feedbackDaoProvider = feedbackDaoProvider;
    this.menuDaoProvider = menuDaoProvider;
    this.segmentDaoProvider = segmentDaoProvider;
    this.filterInfoDaoProvider = filterInfoDaoProvider;
    this.tourDaoProvider = tourDaoProvider;
  }

  @Override
  public AppConfigurationDaoService get() {
    // The providers are resolved on every call, in customer, feedback, menu, segment, filter info,
    // tour order, which must match the module method's parameters. Nothing is cached here.
    return provideAppConfigurationDaoService(module, customerDaoProvider.get(), feedbackDaoProvider.get(), menuDaoProvider.get(), segmentDaoProvider.get(), filterInfoDaoProvider.get(), tourDaoProvider.get());
  }

  public static CacheModule_ProvideAppConfigurationDaoServiceFactory create(CacheModule module,
      Provider<CustomerDao> customerDaoProvider,
      Provider<FeedbackDao> feedbackDaoProvider,
      Provider<MenuDao> menuDaoProvider,
      Provider<SegmentDao> segmentDaoProvider,
      Provider<FilterInfoDao> filterInfoDaoProvider,
      Provider<TourDao> tourDaoProvider) {
    // Creates a new factory on each call and stores the arguments as given.
    return new CacheModule_ProvideAppConfigurationDaoServiceFactory(module, customerDaoProvider, feedbackDaoProvider, menuDaoProvider, segmentDaoProvider, filterInfoDaoProvider, tourDaoProvider);
  }

  public static AppConfigurationDaoService provideAppConfigurationDaoService(CacheModule instance, CustomerDao customerDao, FeedbackDao feedbackDao, MenuDao menuDao, SegmentDao segmentDao, FilterInfoDao filterInfoDao, TourDao tourDao) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never get a null service from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigurationDaoService(customerDao, feedbackDao, menuDao, segmentDao, filterInfoDao, tourDao));
  }
}
