/*
 * Lists the members-injection entry points that both application variants share.
 * TourApplicationComponent and TulumApplicationComponent each extend it, so every dependency these
 * classes ask for must be bindable in both graphs. Each method fills the @Inject fields of the
 * object passed in, and only when that object calls it. A new injected activity, fragment or
 * service needs a method added here. The inject(T) inherited from AndroidInjector covers the
 * application object itself.
 */
package com.belritix.smartmansions.app.di

import com.belritix.smartmansions.BaseActivity
import com.belritix.smartmansions.DownloadTourActivity
import com.belritix.smartmansions.DownloadToursPopupActivity
import com.belritix.smartmansions.FeedbackActivity
import com.belritix.smartmansions.FloorMapActivity
import com.belritix.smartmansions.HomeActivity
import com.belritix.smartmansions.MansionSelectionActivity
import com.belritix.smartmansions.SplashActivity
import com.belritix.smartmansions.SubstopActivity
import com.belritix.smartmansions.TourActivity
import com.belritix.smartmansions.TourMapActivity
import com.belritix.smartmansions.displayingbitmaps.ui.ImageDetailFragment
import com.belritix.smartmansions.fragments.FloorListFragment
import com.belritix.smartmansions.fragments.MainMenuFragment
import com.belritix.smartmansions.fragments.TourListFragment
import com.belritix.smartmansions.fragments.TourMapViewFragment
import com.zalnenor.android.location.ForegroundOnlyLocationService
import com.zalnenor.android.ui.auth.AuthenticationActivity
import com.zalnenor.android.ui.auth.RedeemTourDialogFragment
import com.zalnenor.android.ui.browse.AvailableToursFragment
import com.zalnenor.android.ui.browse.BrowseToursFragment
import com.zalnenor.android.ui.browse.TourBrowserActivity
import com.zalnenor.android.ui.filter.view.FilterFragment
import com.zalnenor.android.ui.filter.view.SelectionActivity
import com.zalnenor.android.ui.filter.view.TourFragment
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity

import dagger.android.AndroidInjector

import javax.inject.Singleton

/**
 * The concrete components set the type parameter to SmartMansionApplication, which fixes what the
 * inherited inject(T) accepts.
 */
@Singleton
interface ApplicationComponent<SmartMansionApplication> : AndroidInjector<SmartMansionApplication> {
    /**
     * Dagger injects by the declared parameter type, so a subclass passed here gets only the
     * fields declared on BaseActivity and its supertypes, not its own.
     */
    fun inject(baseActivity: BaseActivity)
    fun inject(downloadTourActivity: DownloadTourActivity)
    fun inject(downloadToursPopupActivity: DownloadToursPopupActivity)
    fun inject(feedbackActivity: FeedbackActivity)
    fun inject(floorMapActivity: FloorMapActivity)
    fun inject(homeActivity: HomeActivity)
    fun inject(mansionSelectionActivity: MansionSelectionActivity)
    fun inject(subStopActivity: SubstopActivity)
    fun inject(tourActivity: TourActivity)
    fun inject(tourMapActivity: TourMapActivity)

    fun inject(imageDetailFragment: ImageDetailFragment)
    fun inject(floorListFragment: FloorListFragment)
    fun inject(mainMenuFragment: MainMenuFragment)
    fun inject(tourListFragment: TourListFragment)
    fun inject(tourMapViewFragment: TourMapViewFragment)

    /**
     * Services are included too: the location service gets its fields only if it passes itself to
     * this method.
     */
    fun inject(foregroundOnlyLocationService: ForegroundOnlyLocationService)

    fun inject(authenticationActivity: AuthenticationActivity)

    fun inject(redeemTourDialogFragment: RedeemTourDialogFragment)

    fun inject(availableToursFragment: AvailableToursFragment)

    fun inject(browseToursFragment: BrowseToursFragment)

    fun inject(tourBrowserActivity: TourBrowserActivity)

    fun inject(filterFragment: FilterFragment)
    fun inject(tourFragment: TourFragment)
    fun inject(selectionHomeActivity: SelectionHomeActivity)

    fun injectSelectionActivity(selectionActivity: SelectionActivity)

    fun injectSplashActivity(splashActivity: SplashActivity)
}
