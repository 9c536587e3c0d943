/*
 * Assembles an AppConfigurationMapper for Dagger from nine network mappers: bottom, side and top
 * menus, segment view, customer, feedback detail, mansion detail, and the first and second filter
 * info screens. create wraps nine providers in a new factory. Each get draws one value from every
 * provider and forwards them to newInstance, which passes them straight to the
 * AppConfigurationMapper constructor. Each of those nine mapper types has its own argument-free
 * factory elsewhere in these packages.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers;

import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer.CustomerMapper;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer.FeedbackDetailMapper;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.MansionDetailMapper;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter.FilterInfoScreenFirstMapper;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter.FilterInfoScreenSecondMapper;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.BottomMenuMapper;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.SegmentViewMapper;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.SideMenuMapper;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.TopMenuMapper;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigurationMapper_Factory implements Factory<AppConfigurationMapper> {
  /**
   * Providers are kept instead of mapper values, so nothing is built until get. The nine fields
   * follow the alphabetical order of their type names, which is also the argument order in every
   * method below.
   */
  private final Provider<BottomMenuMapper> bottomMenuMapperProvider;

  private final Provider<CustomerMapper> customerMapperProvider;

  private final Provider<FeedbackDetailMapper> feedbackDetailMapperProvider;

  private final Provider<FilterInfoScreenFirstMapper> filterInfoScreenFirstMapperProvider;

  private final Provider<FilterInfoScreenSecondMapper> filterInfoScreenSecondMapperProvider;

  private final Provider<MansionDetailMapper> mansionDetailMapperProvider;

  private final Provider<SegmentViewMapper> segmentViewMapperProvider;

  private final Provider<SideMenuMapper> sideMenuMapperProvider;

  private final Provider<TopMenuMapper> topMenuMapperProvider;

  /**
   * Only stores the providers; no provider is called here, so making the factory never creates a
   * mapper.
   */
  public AppConfigurationMapper_Factory(
      Provider<BottomMenuMapper> bottomMenuMapperProvider,
      Provider<CustomerMapper> customerMapperProvider,
      Provider<FeedbackDetailMapper> feedbackDetailMapperProvider,
      Provider<FilterInfoScreenFirstMapper> filterInfoScreenFirstMapperProvider,
      Provider<FilterInfoScreenSecondMapper> filterInfoScreenSecondMapperProvider,
      Provider<MansionDetailMapper> mansionDetailMapperProvider,
      Provider<SegmentViewMapper> segmentViewMapperProvider,
      Provider<SideMenuMapper> sideMenuMapperProvider,
      Provider<TopMenuMapper> topMenuMapperProvider) {
    this.bottomMenuMapperProvider = bottomMenuMapperProvider;
    this.customerMapperProvider = customerMapperProvider;
    this.feedbackDetailMapperProvider = feedbackDetailMapperProvider;
    this.filterInfoScreenFirstMapperProvider = filterInfoScreenFirstMapperProvider;
    this.filterInfoScreenSecondMapperProvider = filterInfoScreenSecondMapperProvider;
    this.mansionDetailMapperProvider = mansionDetailMapperProvider;
    this.segmentViewMapperProvider = segmentViewMapperProvider;
    this.sideMenuMapperProvider = sideMenuMapperProvider;
    this.topMenuMapperProvider = topMenuMapperProvider;
  }

  @Override
  public AppConfigurationMapper get() {
    // Providers are called left to right, each once per get; if one throws, the rest are skipped
    // and no AppConfigurationMapper is made.
    return newInstance(bottomMenuMapperProvider.get(), customerMapperProvider.get(), feedbackDetailMapperProvider.get(), filterInfoScreenFirstMapperProvider.get(), filterInfoScreenSecondMapperProvider.get(), mansionDetailMapperProvider.get(), segmentViewMapperProvider.get(), sideMenuMapperProvider.get(), topMenuMapperProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the shared instance of the argument-free
   * factories, because it has to hold the providers it is given.
   */
  public static AppConfigurationMapper_Factory create(
      Provider<BottomMenuMapper> bottomMenuMapperProvider,
      Provider<CustomerMapper> customerMapperProvider,
      Provider<FeedbackDetailMapper> feedbackDetailMapperProvider,
      Provider<FilterInfoScreenFirstMapper> filterInfoScreenFirstMapperProvider,
      Provider<FilterInfoScreenSecondMapper> filterInfoScreenSecondMapperProvider,
      Provider<MansionDetailMapper> mansionDetailMapperProvider,
      Provider<SegmentViewMapper> segmentViewMapperProvider,
      Provider<SideMenuMapper> sideMenuMapperProvider,
      Provider<TopMenuMapper> topMenuMapperProvider) {
    return new AppConfigurationMapper_Factory(bottomMenuMapperProvider, customerMapperProvider, feedbackDetailMapperProvider, filterInfoScreenFirstMapperProvider, filterInfoScreenSecondMapperProvider, mansionDetailMapperProvider, segmentViewMapperProvider, sideMenuMapperProvider, topMenuMapperProvider);
  }

  /**
   * Every parameter has its own type, so a swapped pair fails to compile instead of wiring the
   * wrong mapper. It can also be called by hand with mappers built outside Dagger.
   */
  public static AppConfigurationMapper newInstance(BottomMenuMapper bottomMenuMapper, CustomerMapper customerMapper, FeedbackDetailMapper feedbackDetailMapper, FilterInfoScreenFirstMapper filterInfoScreenFirstMapper, FilterInfoScreenSecondMapper filterInfoScreenSecondMapper, MansionDetailMapper mansionDetailMapper, SegmentViewMapper segmentViewMapper, SideMenuMapper sideMenuMapper, TopMenuMapper topMenuMapper) {
    return new AppConfigurationMapper(bottomMenuMapper, customerMapper, feedbackDetailMapper, filterInfoScreenFirstMapper, filterInfoScreenSecondMapper, mansionDetailMapper, segmentViewMapper, sideMenuMapper, topMenuMapper);
  }
}
