/*
 * Hosts two tab fragments in one container and carries out the download and start actions their
 * cards request. onCreate adds both fragments once, and showTab then hides one and shows the other
 * as the tabs are tapped. Each action first goes through processOrRegister, which may park it in
 * the pending fields and open the registration screen; onActivityResult replays it on success.
 * processAction then either opens the download dialog, whose completion returns through
 * onDownloadComplete, or launches the tour screen at once.
 */
package com.zalnenor.android.ui.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belritix.smartmansions.BaseActivity;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.TourActivity;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.priretra.smartmansions.registration.api.RegistrationApi;
import com.zalnenor.android.ui.download.DownloadFileCallback;
import com.zalnenor.android.ui.download.FileDownloadDialogFragment;
import com.zalnenor.android.ui.selection.view.ActionResultCallback;
import com.zalnenor.android.ui.view.CardItem;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;


import javax.inject.Inject;

/**
 * Home screen of the browse flow: a "browse tours" tab (BrowseToursFragment) and a "my tours" tab
 * (AvailableToursFragment), both kept in one container and shown one at a time. Downloads and
 * starts the tours of their cards.
 */
public class TourBrowserActivity extends BaseActivity implements TourActionServiceable, DownloadFileCallback {
    private static final String LOG_TAG = "TourBrowserActivity";
    private static final String TAG_BROWSE_TOURS = "browse_tours_fragment";
    private static final String TAG_MY_TOURS = "my_tours_fragment";
    private static final String DOWNLOAD_PROGRESS_DIALOG_TAG = "fragment_download_message";
    private static final int REGISTRATION_REQUEST_CODE = 9999;

    @Inject
    protected StartupFlowConfiguration startupFlowConfiguration;
    @Inject
    protected RegistrationApi registration;
    @Inject
    protected SharedPreferencesManager sharedPreferencesManager;
    @Inject
    protected DialogFactory dialogFactory;
    @Inject
    protected AssetManagerUtil assetManagerUtil;

    private TextView browseToursTab;
    private TextView myToursTab;
    /**
     * Holds the action that waits while the registration screen is open. All three fields are set
     * together in processOrRegister, and pendingCardItem is cleared on any activity result.
     */
    private CardItem pendingCardItem;
    private int pendingAction;
    private ActionResultCallback pendingCallback;
    /**
     * Callback of the latest download, which onDownloadComplete reports to; a newer download
     * replaces the older one's callback.
     */
    private ActionResultCallback downloadCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SmartMansionApplication) getApplicationContext()).applicationComponent.inject(this);
        // The line above injects before this call, so the @Inject fields are already set during
        // the base class's onCreate and everything after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_browser);

        ImageButton menuButton = findViewById(R.id.action_bar_menu_button);
        // The button does nothing when the sliding menu is off; attachSlidingMenuFragment then
        // also sets the touch mode to none.
        menuButton.setOnClickListener(v -> {
            if (mFeatureConfiguration.isSlidingMenuEnabled()) {
                getSlidingMenu().toggle();
            }
        });
        initializeBaseView();
        attachSlidingMenuFragment();

        browseToursTab = findViewById(R.id.tab_browse_tours);
        myToursTab = findViewById(R.id.tab_my_tours);
        browseToursTab.setOnClickListener(v -> displayBrowseToursTab());
        myToursTab.setOnClickListener(v -> displayMyToursTab());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs only on first creation. After recreation the fragment manager restores both tagged
        // fragments, and adding them again would stack duplicates in the container.
        if (fragmentManager.findFragmentByTag(TAG_BROWSE_TOURS) == null) {
            String cardImagePath = "";
            // commitNow, not commit, so both fragments exist when displayBrowseToursTab runs
            // below. showTab finds them by tag and would otherwise return without showing
            // anything.
            fragmentManager.beginTransaction()
                    .add(R.id.tour_browser_container, AvailableToursFragment.Companion
                            .createAvailableToursFragment(this, cardImagePath), TAG_MY_TOURS)
                    .add(R.id.tour_browser_container, BrowseToursFragment.Companion
                            .createBrowseToursFragment(this), TAG_BROWSE_TOURS)
                    .commitNow();
        }
        // Runs on every creation, so a recreated activity always opens on the browse tab, whatever
        // tab was showing before.
        displayBrowseToursTab();
    }

    private void attachSlidingMenuFragment() {
        if (mFeatureConfiguration != null && mFeatureConfiguration.isSlidingMenuEnabled()) {
            setBehindContentView(R.layout.menu_frame);
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MainMenuFragment(),
                    "mainMenuFragment").commit();
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    public void displayBrowseToursTab() {
        showTab(TAG_BROWSE_TOURS, TAG_MY_TOURS);
        browseToursTab.setSelected(true);
        myToursTab.setSelected(false);
    }

    public void displayMyToursTab() {
        showTab(TAG_MY_TOURS, TAG_BROWSE_TOURS);
        browseToursTab.setSelected(false);
        myToursTab.setSelected(true);
    }

    /**
     * Returns without change when either fragment is missing or the activity is finishing; the
     * callers still update the tab highlight.
     */
    private void showTab(String shownTag, String hiddenTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment shown = fragmentManager.findFragmentByTag(shownTag);
        Fragment hidden = fragmentManager.findFragmentByTag(hiddenTag);
        if (shown == null || hidden == null || isFinishing()) {
            return;
        }
        fragmentManager.beginTransaction().hide(hidden).show(shown).commit();
    }

    @Override
    public void onTourActionDownload(CardItem cardItem, ActionResultCallback actionResultCallback) {
        // 100 marks a download and 101 a start. processAction tests only for 100, so any other
        // value starts the tour.
        processOrRegister(cardItem, 100, actionResultCallback);
    }

    @Override
    public void onTourActionStart(CardItem cardItem, ActionResultCallback actionResultCallback) {
        processOrRegister(cardItem, 101, actionResultCallback);
    }

    /**
     * Registration, where the feature asks for it, comes before a download or a start; a
     * successful registration replays the action.
     */
    private void processOrRegister(CardItem cardItem, int action, ActionResultCallback callback) {
        // Demo cards are checked against registration type 1, all other cards against type 2.
        int registrationType = cardItem.isDemoCard() ? 1 : 2;
        // All three checks must pass for the registration screen to show; if any one fails, the
        // action runs at once.
        if (registration.isRegistrationFeatureEnabled(registrationType)
                && appConfigurationManager.isRegistrationEnabled()
                && registration.shouldDisplayRegistrationScreen()) {
            // Only one action can wait: a second action that arrives before the result overwrites
            // the first.
            pendingCardItem = cardItem;
            pendingAction = action;
            pendingCallback = callback;
            registration.displayRegistrationScreen(this, REGISTRATION_REQUEST_CODE);
        } else {
            processAction(cardItem, action, callback);
        }
    }

    private void processAction(CardItem cardItem, int action, ActionResultCallback callback) {
        FileLog.d(LOG_TAG, "processAction " + action + " for " + cardItem.getCardTitle());
        if (action == 100) {
            // Kept in a field because completion arrives later through onDownloadComplete; this
            // activity is the dialog's callback.
            downloadCallback = callback;
            showDownloadDialog(this, cardItem, this);
        } else {
            // The start is reported as done as soon as the tour screen is launched, not when it
            // closes.
            startActivity(createTourIntent(this, cardItem));
            callback.onActionCompleted(action);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replays only for the registration request code, a RESULT_OK result and a parked card.
        // For example, a cancelled registration (RESULT_CANCELED) drops the action.
        if (requestCode == REGISTRATION_REQUEST_CODE && resultCode == RESULT_OK && pendingCardItem != null) {
            processAction(pendingCardItem, pendingAction, pendingCallback);
        }
        // Cleared for every result, of any request code, so a parked action replays at most once.
        pendingCardItem = null;
    }

    @Override
    public void onDownloadComplete() {
        if (downloadCallback != null) {
            downloadCallback.onActionCompleted(100);
        }
    }

    @Override
    public void onDownloadFailure() {
        // A failure is only logged; the download callback stays set and hears nothing.
        FileLog.d(LOG_TAG, "onDownloadFailure");
    }

    /**
     * The tour screen reads the card's database name, content folder, start page and rating stops.
     */
    public static Intent createTourIntent(Context context, CardItem cardItem) {
        Intent intent = new Intent(context, TourActivity.class);
        intent.putExtra("tour_name", cardItem.getCardTitle());
        intent.putExtra("tour_database_name", cardItem.getCardDatabaseName());
        intent.putExtra("tour_content_path", cardItem.getContentPath());
        intent.putExtra("tour_start_page", cardItem.getStartPage());
        intent.putExtra("tour_rating_stops", cardItem.getCardRateAndReviewData());
        return intent;
    }

    /**
     * The zip at the card's download path holds the tour's folder; it is unpacked into the content
     * storage root, so the folder becomes the card's content path.
     */
    public static void showDownloadDialog(BaseActivity activity, CardItem cardItem, DownloadFileCallback callback) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Any earlier dialog under the same tag is removed first, so only one download dialog is
        // added. The removal and the show run as separate transactions, in that order.
        Fragment fragment = fragmentManager.findFragmentByTag(DOWNLOAD_PROGRESS_DIALOG_TAG);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
        FileDownloadDialogFragment dialogFragment = FileDownloadDialogFragment.newInstance(callback);
        Bundle bundle = new Bundle();
        bundle.putString("download_url", cardItem.getContentDownloadPath());
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, DOWNLOAD_PROGRESS_DIALOG_TAG);
    }
}
