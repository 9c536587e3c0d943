/*
 * Builds the data layer by hand from the Dagger-generated module factories, so tests can reach the
 * repositories without a component. Providers wrapped by single give one instance per graph. As a
 * result, appDatabase, AssetManagerUtil, cacheDataSource and the two repositories share a single
 * database and content path. Unwrapped factories build a new object on every get(). The
 * companion's await polls LiveData on the main looper, and withServer brackets a block with a
 * StandInServer on port 8765.
 */
package com.zalnenor.smartmansions.android

import android.app.Application
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil_Factory
import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils_Factory
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils_Factory
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker_Factory
import com.zalnenor.smartmansions.android.di.*
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.auth.AppUserCacheMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.CustomerCacheMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer.FeedbackCacheMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.TourCacheMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.crosspoint.CrossPointCacheMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.filter.FilterInfoCacheMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.StopCacheMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.SubStopCacheMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.MenuCacheMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux.SegmentCacheMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.AppConfigurationMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth.AuthTourEntityMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth.AuthUserEntityMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer.CustomerMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer.FeedbackDetailMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.MansionDetailMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter.FilterInfoScreenFirstMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter.FilterInfoScreenSecondMapper_Factory
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.*
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import standin.server.StandInServer
import java.io.File
import javax.inject.Provider

/** The data-layer part of the app's Dagger graph, joined through the same factories the components call. */
class DataLayerGraph(app: Application) {
    /**
     * InstanceFactory returns the given object on every get(), so the Application and its
     * Resources enter the graph as fixed values.
     */
    private val context = InstanceFactory.create<android.content.Context>(app)
    private val resources = InstanceFactory.create(app.resources)
    private val cm = CacheModule()
    private val nm = NetworkModule()
    private val im = InteractorModule()
    /**
     * DoubleCheck.provider calls the wrapped provider on the first get() only and returns that
     * same result afterwards, under a lock.
     */
    private fun <T> single(p: Provider<T>): Provider<T> = DoubleCheck.provider(p)

    val appDatabase = single(CacheModule_ProvideAppDatabaseFactory.create(cm, context))
    /** Content path set as the app's start-up (SmartMansion) sets it: the app's files folder. */
    val assetManagerUtil = single(AssetManagerUtil_Factory.create(context)).also { it.get().contentStoragePath = app.filesDir.absolutePath }
    private val shareUtils = single(ShareUtils_Factory.create(context))
    /**
     * The cache data source is built from two DAO services, one for configuration (customer,
     * feedback, menu, segment, filter info and tour DAOs) and one for authentication (the user
     * DAO). It also takes the cache mappers, the shared AssetManagerUtil and one
     * IapPurchaseTracker. The argument order is fixed by the generated create methods.
     */
    val cacheDataSource = single(CacheModule_ProvideCacheDataSourceFactory.create(cm,
        CacheModule_ProvideAppConfigurationDaoServiceFactory.create(cm,
            CacheModule_ProvideCustomerDaoFactory.create(cm, appDatabase), CacheModule_ProvideFeedbackDaoFactory.create(cm, appDatabase),
            CacheModule_ProvideMenuDaoFactory.create(cm, appDatabase), CacheModule_ProvideSegmentDaoFactory.create(cm, appDatabase),
            CacheModule_ProvideFilterInfoDaoFactory.create(cm, appDatabase), CacheModule_ProvideTourDaoFactory.create(cm, appDatabase)),
        CacheModule_ProvideAuthenticationDaoServiceFactory.create(cm, CacheModule_ProvideUserDaoFactory.create(cm, appDatabase)),
        CustomerCacheMapper_Factory.create(), FeedbackCacheMapper_Factory.create(), MenuCacheMapper_Factory.create(),
        SegmentCacheMapper_Factory.create(), TourCacheMapper_Factory.create(), FilterInfoCacheMapper_Factory.create(),
        AppUserCacheMapper_Factory.create(), assetManagerUtil, single(IapPurchaseTracker_Factory.create())))
    /**
     * Left unscoped, so each Retrofit builder's get() calls the module method anew.
     */
    private val gson = NetworkModule_ProvideGsonBuilderFactory.create(nm)
    /**
     * Used by both the authentication builder and the service, each of which calls get() for
     * itself.
     */
    private val authConfig = NetworkModule_ProvideAuthenticationConfigurationFactory.create(nm, resources)
    /**
     * Unscoped, so each of the two single repositories below calls get() once and holds its own
     * network data source, with its own Retrofit chain.
     */
    private val networkDataSource = NetworkModule_ProvideNetworkDataSourceFactory.create(nm,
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
        AuthUserEntityMapper_Factory.create(AuthTourEntityMapper_Factory.create()))
    /**
     * Both repositories take the same cacheDataSource, so what the configuration fetch stores the
     * sign-in code reads. The sign-in and licence tests depend on this.
     */
    val appConfigurationRepository = single(InteractorModule_ProvideFetchAppConfigurationFactory.create(im, cacheDataSource, networkDataSource))
    val authenticationRepository = single(InteractorModule_ProvideAuthenticationRepositoryFactory.create(im, cacheDataSource, networkDataSource))
    private val databaseUtils = DatabaseUtils_Factory.create()
    /**
     * Unscoped: each get() builds a fresh repository with new stop, sub-stop and cross-point
     * mappers, though shareUtils inside them is shared.
     */
    val tourConfigurationRepository = InteractorModule_ProvideFetchTourConfigurationFactory.create(im, context,
        StopCacheMapper_Factory.create(resources, shareUtils, databaseUtils),
        SubStopCacheMapper_Factory.create(shareUtils, databaseUtils),
        CrossPointCacheMapper_Factory.create(databaseUtils, shareUtils), databaseUtils)

    companion object {
        /** Runs the main looper until [live] holds a value, other than [old], that is not Loading (the view models post from coroutines). */
        fun <T> await(live: androidx.lifecycle.LiveData<T>, old: T? = null): T {
            // A 10-second deadline. Each round idles the main looper so values posted from
            // coroutines reach live.value, then sleeps 10 ms so background work can go on.
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                val v = live.value
                // old is compared by identity, so passing the previous Success skips it until a
                // new object is posted, even one equal to it. A null or Loading value keeps the
                // loop going.
                if (v != null && v !== old && v !is com.zalnenor.smartmansions.android.business.domain.state.DataState.Loading) return v
                Thread.sleep(10)
            }
            // With no such value after 10 s the test fails instead of hanging.
            throw AssertionError("no result posted")
        }

        /** Runs [block] with the stand-in server on 8765, the port the string resources name. */
        fun <T> withServer(block: () -> T): T {
            // The paths are relative to the working directory, so the test must run from the
            // module root for the server to find its data and assets.
            val server = StandInServer(File("src/main/standin-data"), File("src/main/assets"))
            server.start(8765)
            // The finally block stops the server even when block throws, which frees the port for
            // the next test.
            try { return block() } finally { server.stop() }
        }
    }
}
