package com.zalnenor.smartmansions.android.business.interactors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration;
import com.zalnenor.smartmansions.android.business.domain.state.DataState;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil_Factory;
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker_Factory;
import com.zalnenor.smartmansions.android.di.*;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.auth.AppUserCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.CustomerCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.FeedbackCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.TourCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.filter.FilterInfoCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.MenuCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.SegmentCacheMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.AppConfigurationMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth.AuthTourEntityMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth.AuthUserEntityMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer.CustomerMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer.FeedbackDetailMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.MansionDetailMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter.FilterInfoScreenFirstMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter.FilterInfoScreenSecondMapper_Factory;
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.*;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.io.File;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigurationJobTest {

    /** The data-layer part of the app's graph, joined through the factories the Dagger components call. */
    static AppConfigurationRepository repository(Application app) {
        InstanceFactory<Context> context = (InstanceFactory<Context>) InstanceFactory.<Context>create(app);
        InstanceFactory<Resources> resources = (InstanceFactory<Resources>) InstanceFactory.create(app.getResources());
        CacheModule cm = new CacheModule();
        NetworkModule nm = new NetworkModule();
        javax.inject.Provider db = DoubleCheck.provider(CacheModule_ProvideAppDatabaseFactory.create(cm, context));
        javax.inject.Provider cache = DoubleCheck.provider(CacheModule_ProvideCacheDataSourceFactory.create(cm,
                CacheModule_ProvideAppConfigurationDaoServiceFactory.create(cm,
                        CacheModule_ProvideCustomerDaoFactory.create(cm, db), CacheModule_ProvideFeedbackDaoFactory.create(cm, db),
                        CacheModule_ProvideMenuDaoFactory.create(cm, db), CacheModule_ProvideSegmentDaoFactory.create(cm, db),
                        CacheModule_ProvideFilterInfoDaoFactory.create(cm, db), CacheModule_ProvideTourDaoFactory.create(cm, db)),
                CacheModule_ProvideAuthenticationDaoServiceFactory.create(cm, CacheModule_ProvideUserDaoFactory.create(cm, db)),
                CustomerCacheMapper_Factory.create(), FeedbackCacheMapper_Factory.create(), MenuCacheMapper_Factory.create(),
                SegmentCacheMapper_Factory.create(), TourCacheMapper_Factory.create(), FilterInfoCacheMapper_Factory.create(),
                AppUserCacheMapper_Factory.create(), DoubleCheck.provider(AssetManagerUtil_Factory.create(context)),
                DoubleCheck.provider(IapPurchaseTracker_Factory.create())));
        NetworkModule_ProvideGsonBuilderFactory gson = NetworkModule_ProvideGsonBuilderFactory.create(nm);
        NetworkModule_ProvideAuthenticationConfigurationFactory authConfig = NetworkModule_ProvideAuthenticationConfigurationFactory.create(nm, resources);
        javax.inject.Provider network = NetworkModule_ProvideNetworkDataSourceFactory.create(nm,
                NetworkModule_ProvideAppConfigurationRetrofitServiceFactory.create(nm,
                        NetworkModule_ProvideAppConfigurationRetrofitFactory.create(nm,
                                NetworkModule_ProvideAppConfigurationRetrofitBuilderFactory.create(nm, gson,
                                        NetworkModule_ProvideNetworkConfigurationFactory.create(nm, resources)))),
                NetworkModule_ProvideAuthenticationRetrofitServiceFactory.create(nm,
                        NetworkModule_ProvideAuthenticationRetrofitFactory.create(nm,
                                NetworkModule_ProvideAuthenticationRetrofitBuilderFactory.create(nm, gson, authConfig)), authConfig),
                AppConfigurationMapper_Factory.create(BottomMenuMapper_Factory.create(), CustomerMapper_Factory.create(),
                        FeedbackDetailMapper_Factory.create(), FilterInfoScreenFirstMapper_Factory.create(),
                        FilterInfoScreenSecondMapper_Factory.create(), MansionDetailMapper_Factory.create(),
                        SegmentViewMapper_Factory.create(), SideMenuMapper_Factory.create(), TopMenuMapper_Factory.create()),
                AuthUserEntityMapper_Factory.create(AuthTourEntityMapper_Factory.create()));
        return InteractorModule_ProvideFetchAppConfigurationFactory.create(new InteractorModule(), cache, network).get();
    }

    @SuppressWarnings("unchecked")
    static DataState<AppConfiguration> fetch(AppConfigurationRepository repository) throws InterruptedException {
        Flow<DataState<AppConfiguration>> flow = (Flow<DataState<AppConfiguration>>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, c) -> repository.fetchCompleteAppConfiguration((kotlin.coroutines.Continuation) c));
        return (DataState<AppConfiguration>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, c) -> FlowKt.last(flow, (kotlin.coroutines.Continuation) c));
    }

    @Test
    public void fetchesCachesAndReadsBackOffline() throws Exception {
        AppConfigurationRepository repository = repository(RuntimeEnvironment.getApplication());
        StandInServer server = new StandInServer(new File("src/main/standin-data"), new File("src/main/assets"));
        server.start(8765);
        DataState<AppConfiguration> online;
        try {
            online = fetch(repository);
        } finally {
            server.stop();
        }
        AppConfiguration fetched = ((DataState.Success<AppConfiguration>) online).getData();
        assertTrue(fetched.isUpdated());
        assertEquals("Sample Mansions", fetched.getCustomer().get(0).getName());

        AppConfiguration offline = ((DataState.Success<AppConfiguration>) fetch(repository)).getData();
        assertFalse(offline.isUpdated());
        assertEquals(fetched.getTourDetail().get(0).getName(), offline.getTourDetail().get(0).getName());
        assertEquals(fetched.getSideMenuItems().size(), offline.getSideMenuItems().size());
    }
}
