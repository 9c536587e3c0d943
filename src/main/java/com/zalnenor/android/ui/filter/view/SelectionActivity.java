/*
 * Shows a single BrowseToursFragment in the tour-browser layout with its tab bar hidden, and
 * serves the card actions through a SelectionPresenter. Downloads go straight to
 * TourBrowserActivity's shared download dialog. Starts go to the presenter, which may call back
 * into displayAuthenticationDialog and, when the tour is to open, into visitSelectedCardItem. One
 * callback field serves both actions and is reported to on download completion and on tour launch.
 */
package com.zalnenor.android.ui.filter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.belritix.smartmansions.BaseActivity;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.utils.DialogButtonListener;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.priretra.smartmansions.registration.api.RegistrationApi;
import com.zalnenor.android.ui.browse.BrowseToursFragment;
import com.zalnenor.android.ui.browse.TourActionServiceable;
import com.zalnenor.android.ui.browse.TourBrowserActivity;
import com.zalnenor.android.ui.download.DownloadFileCallback;
import com.zalnenor.android.ui.filter.presenter.SelectionPresentable;
import com.zalnenor.android.ui.filter.presenter.SelectionPresenter;
import com.zalnenor.android.ui.selection.view.ActionResultCallback;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.android.ui.view.CardItem;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.iap.IapPurchaseTracker;
import com.zalnenor.smartmansions.android.framework.presentation.TourSelectionViewModel;
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import javax.inject.Inject;

/**
 * Home screen of the filter flow when tour browsing is off: the filter and tour cards of
 * BrowseToursFragment, with a tour's password asked for before it first starts.
 */
public class SelectionActivity extends BaseActivity implements TourActionServiceable, SelectionViewable,
        DownloadFileCallback {
    private static final String LOG_TAG = "SelectionActivity";
    private static final String TAG_BROWSE_TOURS = "browse_tours_fragment";

    @Inject
    protected SharedPreferencesManager sharedPreferencesManager;
    @Inject
    protected DialogFactory dialogFactory;
    @Inject
    protected RegistrationApi registration;
    @Inject
    protected ViewModelFactory viewModelFactory;
    @Inject
    protected AssetManagerUtil assetManagerUtil;
    @Inject
    protected StartupFlowConfiguration startupFlowConfiguration;
    @Inject
    protected AppNameUtil appNameUtil;
    @Inject
    protected IapPurchaseTracker iapPurchaseTracker;

    private SelectionPresentable selectionPresentable;
    private ActionResultCallback actionResultCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SmartMansionApplication) getApplicationContext()).applicationComponent.injectSelectionActivity(this);
        // Injection on the line above comes before this call, so the @Inject fields, including
        // viewModelFactory, are set before they are used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_browser);
        // Uses the same layout as TourBrowserActivity; the tab bar is hidden because only one
        // fragment is shown.
        findViewById(R.id.tab_layout).setVisibility(android.view.View.GONE);

        ImageButton menuButton = findViewById(R.id.action_bar_menu_button);
        menuButton.setOnClickListener(v -> {
            if (mFeatureConfiguration.isSlidingMenuEnabled()) {
                getSlidingMenu().toggle();
            }
        });
        initializeBaseView();
        // Repeats the menu setup of TourBrowserActivity.attachSlidingMenuFragment inline, so a
        // change to one may be needed in the other.
        if (mFeatureConfiguration != null && mFeatureConfiguration.isSlidingMenuEnabled()) {
            setBehindContentView(R.layout.menu_frame);
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MainMenuFragment(),
                    "mainMenuFragment").commit();
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }

        // The ViewModelProvider keeps the view model for this activity, so recreation reuses it
        // while the presenter is rebuilt each time.
        TourSelectionViewModel tourSelectionViewModel =
                new ViewModelProvider(this, viewModelFactory).get(TourSelectionViewModel.class);
        // Built before the fragment is added, so a start request from a card always finds the
        // presenter set.
        selectionPresentable = new SelectionPresenter(this, this, tourSelectionViewModel, this,
                iapPurchaseTracker);

        // Added only when absent, so a recreated activity keeps the fragment that the fragment
        // manager restored instead of stacking a second one. A plain commit is enough because
        // nothing here looks the fragment up right away.
        if (getSupportFragmentManager().findFragmentByTag(TAG_BROWSE_TOURS) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tour_browser_container,
                            BrowseToursFragment.Companion.createBrowseToursFragment(this), TAG_BROWSE_TOURS)
                    .commit();
        }
    }

    @Override
    public void onTourActionDownload(@NonNull CardItem cardItem, @NonNull ActionResultCallback callback) {
        // Overwrites the callback of any earlier action; download completion reports to whichever
        // callback was set last.
        actionResultCallback = callback;
        TourBrowserActivity.showDownloadDialog(this, cardItem, this);
    }

    /**
     * A tour with a password asks for it until it has once been entered right.
     */
    @Override
    public void onTourActionStart(@NonNull CardItem cardItem, @NonNull ActionResultCallback callback) {
        actionResultCallback = callback;
        // The tour opens only if the presenter later calls visitSelectedCardItem.
        selectionPresentable.onStartTourSelected(cardItem);
    }

    @Override
    public void initializeSelectionView() {
        FileLog.d(LOG_TAG, "initializeSelectionView");
    }

    @Override
    public void displayAuthenticationDialog(@NonNull final CardItem cardItem) {
        dialogFactory.showAuthenticationDialog(this, new DialogButtonListener() {
            @Override
            public void onPositiveButtonClick() {
                selectionPresentable.passwordValidationCompleted(cardItem);
            }

            // Does nothing, so the card is not started and the action callback hears nothing.
            @Override
            public void onNegativeButtonClick() {
            }

            @Override
            public boolean shouldDismissDialog(String userInput) {
                // Empty input keeps the dialog open without asking the presenter. Otherwise
                // isValidPassword decides; for example, a wrong entry returns false.
                return !TextUtils.isEmpty(userInput) && selectionPresentable.isValidPassword(cardItem, userInput);
            }
        });
    }

    @Override
    public void visitSelectedCardItem(@NonNull CardItem cardItem) {
        // Uses the same intent builder as TourBrowserActivity, so the tour screen gets the same
        // extras from either home screen.
        startActivity(TourBrowserActivity.createTourIntent(this, cardItem));
        // Null-checked because only the two card actions set this field.
        if (actionResultCallback != null) {
            actionResultCallback.onActionCompleted(101);
        }
    }

    @Override
    public void onDownloadComplete() {
        // Reports 100 to the latest action's callback, which may be a start's callback if a start
        // came after the download began.
        if (actionResultCallback != null) {
            actionResultCallback.onActionCompleted(100);
        }
    }

    @Override
    public void onDownloadFailure() {
        // A failure is only logged; the callback hears nothing.
        FileLog.d(LOG_TAG, "onDownloadFailure");
    }
}
