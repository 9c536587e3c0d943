/*
 * Runs the tour selection screen, where a user picks a mansion, then a language, then a tour, each
 * shown as a `SelectionFragment` list in the fragment container, with `fragment_type` 3, 2 and 1
 * choosing which list. A presenter decides which list to show and calls back into the `display…`
 * and `visit…` methods here. Card taps from the fragment come back through `onCardItemClick` and
 * `onCardActionItemClick`, which route them to the presenter. A card action is stored in
 * `selectedCardItem`, `selectedAction` and `actionResultCallback` so it can resume after a
 * registration screen (request 9999), a permission result (request 105), a finished download or a
 * purchase. When the `iap_enabled` resource is true, the selection view is built only once a
 * billing callback reports back, and purchases set license flags on the shared tour objects.
 */
package com.zalnenor.android.ui.selection.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belritix.smartmansions.BaseActivity;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.TourActivity;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.data.TTour;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.utils.DialogButtonListener;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.NetworkUtils;
import com.belritix.smartmansions.utils.iap.IapCallback;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zalnenor.android.ui.download.DownloadFileCallback;
import com.zalnenor.android.ui.download.FileDownloadDialogFragment;
import com.zalnenor.android.ui.selection.SelectionConstants;
import com.zalnenor.android.ui.selection.model.SelectionCardItem;
import com.zalnenor.android.ui.selection.presenter.SelectionHomePresentable;
import com.zalnenor.android.ui.selection.presenter.SelectionHomePresenter;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.priretra.smartmansions.registration.api.RegistrationApi;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view, the in-app billing callback, the cancel listener for its own
 * progress dialog and the download dialog's result callback.
 */
public class SelectionHomeActivity extends BaseActivity implements SelectionHomeViewable, SelectionConstants, IapCallback, DialogInterface.OnCancelListener, DownloadFileCallback {
    private static final String LOG_TAG = SelectionHomeActivity.class.getName();

    /**
     * Delay in milliseconds before `showWelcomePopup` runs, counted from the end of `onCreate`.
     */
    private static final int WELCOME_MESSAGE_DELAY_IN_MILLS = 500;

    /**
     * Source of tour lookups in `goToTour` and `buyTour`, and of the application tour list whose
     * license flags the billing callbacks update.
     */
    @Inject
    protected SmartMansion smartMansion;

    private SelectionHomePresentable selectionHomePresenter;
    private MainMenuFragment mainMenuFragment;

    /**
     * Callback handed in with the latest card action or purchase; it is told action 102 finished
     * after a successful purchase, or at once when `buyTour` cannot find the tour.
     */
    private ActionResultCallback actionResultCallback;

    /**
     * Card of the most recent card action; it is replayed after the registration screen returns,
     * after permission 105 is granted and after a download completes, and is null until the first
     * action.
     */
    private SelectionCardItem selectedCardItem;

    /**
     * Action id of the most recent card action, replayed with `selectedCardItem` when the
     * registration screen (request 9999) returns.
     */
    private int selectedAction;

    @Inject
    protected DialogFactory dialogFactory;
    @Inject
    protected RegistrationApi registration;

    @Inject
    protected SharedPreferencesManager sharedPreferencesManager;

    /**
     * Injection runs before anything else so the presenter built below and the feature and IAP
     * checks in this method get the injected objects.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SmartMansionApplication) getApplicationContext()).applicationComponent
                .inject(this);
        super.onCreate(savedInstanceState);

        selectionHomePresenter = new SelectionHomePresenter(getResources(),
        		sharedPreferencesManager, this, smartMansion);

        // Created on the main thread, so the welcome runnable posted at the end of `onCreate` runs
        // on the UI thread.
        Handler handler = new Handler();

        setContentView(R.layout.layout_selection_home);

        RelativeLayout container = findViewById(R.id.container);
        // Lets the layout extend under the navigation bar area.
        container.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        ImageButton menuButton = findViewById(R.id.action_bar_menu_button);
        // The button toggles the sliding menu only when the feature flag allows it; otherwise a
        // tap does nothing.
        menuButton.setOnClickListener(v -> {
            if (mFeatureConfiguration.isSlidingMenuEnabled()) {
                getSlidingMenu().toggle();
            }
        });
        
        initializeBaseView();

        ((SmartMansionApplication) getApplication()).getInstrumentation().visitScreen(LOG_TAG);

        attachSlidingMenuFragment();

        // With IAP on, the progress dialog stays up until `onIapInitializationFailed`,
        // `onIapQueryFailed` or `onIapQuerySuccess` hides it and builds the view; with IAP off,
        // the view is built at once.
        boolean shouldEnableIap = getResources().getBoolean(R.bool.iap_enabled);
        if (shouldEnableIap) {
            showProgress(true);
            selectionHomePresenter.initializeInAppPurchase(this, this);
        } else {
            selectionHomePresenter.initializeSelectionView();
        }

        // The welcome popup waits 500 ms so it appears over the already laid-out screen.
        handler.postDelayed(showWelcomePopup, WELCOME_MESSAGE_DELAY_IN_MILLS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets the presenter release what it holds once the activity is gone.
        selectionHomePresenter.onDestroyActivity();
    }

    /**
     * With the sliding menu enabled, this puts a `MainMenuFragment` behind the content and allows
     * full-screen swipes to open it; a null configuration or a disabled flag sets touch mode NONE
     * so the menu cannot be dragged open.
     */
    public void attachSlidingMenuFragment() {
        if ((mFeatureConfiguration != null) && mFeatureConfiguration.isSlidingMenuEnabled()) {
            setBehindContentView(R.layout.menu_frame);
            mainMenuFragment = new MainMenuFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, mainMenuFragment,
                    "mainMenuFragment").commit();
            // customize the SlidingMenu
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    /**
     * Type 3 is the mansion list; the type numbers match the cases in `onCardItemClick`.
     */
    @Override
    public void displaySelectMansionFragment(boolean addToBackStack) {
        Bundle bundle = new Bundle();

        bundle.putInt("fragment_type", 3);
        createAndReplaceFragment(bundle, addToBackStack);
    }

    /**
     * Type 2 is the language list for one mansion; the id and title go to the fragment so its
     * cards know which mansion they belong to.
     */
    @Override
    public void displaySelectLanguageFragment(String mansionId, String title, boolean addToBackStack) {
        Bundle bundle = new Bundle();

        bundle.putInt("fragment_type", 2);
        bundle.putString("mansion_id", mansionId);
        bundle.putString("mansion_name", title);
        createAndReplaceFragment(bundle, addToBackStack);
    }

    /**
     * Type 1 is the tour list; `selectedLanguage` is stored as the language id and `language` as
     * the language name.
     */
    @Override
    public void displaySelectTourFragment(String mansionId, String mansionName, String selectedLanguage, String language, boolean addToBackStack) {
        Bundle bundle = new Bundle();

        bundle.putInt("fragment_type", 1);

        bundle.putString("mansion_id", mansionId);
        bundle.putString("mansion_name", mansionName);
        bundle.putString("language_id", selectedLanguage);
        bundle.putString("language_name", language);
        createAndReplaceFragment(bundle, addToBackStack);
    }

    @Override
    public void visitSelectedTour(SelectionCardItem item) {
        // An empty link does nothing; the link must be non-null, because `isEmpty` is called on it
        // directly.
        if (!item.getLink().isEmpty()) {
            if (NetworkUtils.checkNetworkConnection(this)) {
                goToDeveloperWeb(item.getLink());
            } else {
                NetworkUtils.showNetworkPopup(this);
            }
        }
    }

    @Override
    public void gotoWebLink(String link) {
        // Without a connection, the network popup is shown instead of opening the browser.
        if (NetworkUtils.checkNetworkConnection(this)) {
            goToDeveloperWeb(link);
        } else {
            NetworkUtils.showNetworkPopup(this);
        }
    }

    /**
     * Logs and sends a tracking event first, then hands the URL to whatever app handles
     * `ACTION_VIEW`.
     */
    private void goToDeveloperWeb(String url) {
        FileLog.d(LOG_TAG, "goToDeveloperWeb -" + url);
        sendClickEventTracking("Visit ActionShow Website", LOG_TAG);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * `shouldDismissDialog` accepts input only when it is non-empty and the presenter's
     * `isValidPassword` matches it against `passwords`; the positive button reports a passed check
     * for `cardItem` to the presenter.
     */
    @Override
    public void displayAuthenticationDialog(final SelectionCardItem cardItem, final String[] passwords) {
        FileLog.d(LOG_TAG, "displayAuthenticationDialog called ");
        dialogFactory.showAuthenticationDialog(this, new DialogButtonListener() {
            @Override
            public void onPositiveButtonClick() {
                selectionHomePresenter.updatePasswordValidation(cardItem, true);
            }

            @Override
            public void onNegativeButtonClick() {
                // Do nothing
            }

            @Override
            public boolean shouldDismissDialog(String userInput) {
                boolean shouldDismissPopup = false;

                if (!TextUtils.isEmpty(userInput) && selectionHomePresenter.isValidPassword(userInput, passwords)) {
                    shouldDismissPopup = true;
                }
                return shouldDismissPopup;
            }
        });
    }

    /**
     * Opens the tour screen directly, unlike the one-argument overload, which opens the card's web
     * link.
     */
    @Override
    public void visitSelectedTour(SelectionCardItem tour, boolean autoPlay) {
        goToTour(tour, autoPlay);
    }

    /**
     * Both branches replace the container contents; only the retain case adds a back-stack entry
     * named `language_fragment`, so Back returns to the previous list.
     */
    private void createAndReplaceFragment(final Bundle bundle, final boolean shouldRetainPreviousInstance) {
        // Create new fragment and transaction
        Fragment newFragment = new SelectionFragment();
        newFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace whatever is in the fragment_container view with this fragment,
        // and add the transaction to the back stack if needed

        if (shouldRetainPreviousInstance) {
            transaction.replace(R.id.fragment_container, newFragment);
            // Commit the transaction
            transaction.addToBackStack("language_fragment");
            transaction.commit();
        } else {
            transaction.replace(R.id.fragment_container, newFragment);
            transaction.commit();
        }
    }

    /**
     * `fragmentType` is the list the card came from: 3 goes to `onMansionSelected`, 2 to
     * `onLanguageSelected` with link, mansion and language ids, 1 to `onTourCardSelected`; any
     * other value is ignored.
     */
    public void onCardItemClick(SelectionCardItem cardItem, int fragmentType) {
        switch (fragmentType) {
            case 3:
                selectionHomePresenter.onMansionSelected(cardItem.getMansionId());
                break;
            case 2:
                selectionHomePresenter.onLanguageSelected(cardItem.getLink(), cardItem.getMansionId(), cardItem.getLanguageId());
                break;
            case 1:
                selectionHomePresenter.onTourCardSelected(cardItem);
                break;
            default:
                break;
        }
    }

    public void onCardActionItemClick(final SelectionCardItem cardItem, final int actionId, ActionResultCallback actionResultCallback) {
        FileLog.d(LOG_TAG, " onCardActionItemClick with action " + actionId);
        // State is stored before branching because the registration result in `onActivityResult`
        // replays the action from these fields.
        this.actionResultCallback = actionResultCallback;
        selectedCardItem = cardItem;
        selectedAction = actionId;

        if (shouldDisplayRegistrationScreen(actionId, cardItem.getTourType())) {
            // Request code 9999 is matched in `onActivityResult`, which then runs the stored
            // action whatever the login outcome.
            registration.displayRegistrationScreen(this, 9999);
        } else {
            processCardItemAction(cardItem, actionId);
        }
    }

    /**
     * Buying (102) never asks for registration; any other action does only when the registration
     * feature for the tour's type, app configuration and the registration API all agree. For
     * example, tourType 1 checks registration type 1, and tourType 3 checks type 2.
     */
    private boolean shouldDisplayRegistrationScreen(final int actionId, final int tourType) {
        boolean shouldDisplayRegistrationScreen = false;
        if (actionId != 102) {
            // Registration type 1 for tour type 1, type 2 for every other tour
            int registrationType = tourType == 1 ? 1 : 2;
            shouldDisplayRegistrationScreen = registration.isRegistrationFeatureEnabled(registrationType)
                    && appConfigurationManager.isRegistrationEnabled()
                    && registration.shouldDisplayRegistrationScreen();
        }

        return shouldDisplayRegistrationScreen;
    }

    private void processCardItemAction(final SelectionCardItem cardItem, final int actionId) {
        FileLog.d(LOG_TAG, " processCardItemClick with action " + actionId);
        // 100 opens the download dialog, 101 starts the tour, 102 starts a purchase; other ids do
        // nothing.
        if (actionId == 100) {
            selectedCardItem = cardItem;
            showDownloadTourMessage(cardItem);
        } else if (actionId == 101) {
            selectionHomePresenter.onStartTourSelected(cardItem);
        } else if (actionId == 102) {
            // This activity is passed as the billing callback, so the outcome arrives in
            // `onIapPurchaseSuccess` or `onIapPurchaseFailed`.
            selectionHomePresenter.onBuyTourSelected(this, cardItem.getTourSkuName());
        }
    }

    private void goToTour(SelectionCardItem tour, boolean autoPlay) {
        Intent intent = new Intent(this, TourActivity.class);
        intent.putExtra("extra_mansion_id", tour.getMansionId());
        intent.putExtra("extra_mansion_tour_name", tour.getTourId());
        // The tour must exist for this mansion and tour id, since its extras are added to the
        // intent without a null check.
        smartMansion.getMansionTour(tour.getMansionId(), tour.getTourId()).putTourExtras(intent);
        intent.putExtra("extra_autoplay_audio", autoPlay);
        // Only tour type 1 is started for result 2001, so only that screen can send back a buy
        // command to `onActivityResult`.
        if (tour.getTourType() == 1) {
            intent.putExtra("TourType", 1);
            startActivityForResult(intent, 2001);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] permissionResults) {
        super.onRequestPermissionsResult(requestCode, permissions, permissionResults);

        // Only request 105 is handled here; on a full grant the download dialog opens for the
        // stored card, otherwise a toast explains the denial.
        if (requestCode == 105) {
            boolean isPermissionAllowed = isAllPermissionsGranted(permissionResults);
            if (isPermissionAllowed) {
                showDownloadTourMessage(selectedCardItem);
            } else {
                Toast.makeText(this, getResources().getString(R.string.permission_denial_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when the array is non-empty and every entry is granted; an empty array
     * returns false. For example, [GRANTED, DENIED] sets true, then false, and stops.
     */
    private boolean isAllPermissionsGranted(final int[] permissionResults) {
        boolean isPermissionAllowed = false;

        for (int result : permissionResults) {
            isPermissionAllowed = (result == PackageManager.PERMISSION_GRANTED);
            if (!isPermissionAllowed) {
                break;
            }
        }
        return isPermissionAllowed;
    }

    private void showDownloadTourMessage(final SelectionCardItem cardItem) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        final String DOWNLOAD_PROGRESS_DIALOG_TAG = "fragment_download_message";
        // Any dialog already shown under this tag is removed first, so at most one download dialog
        // is left from this method.
        Fragment fragment = fragmentManager.findFragmentByTag(DOWNLOAD_PROGRESS_DIALOG_TAG);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }

        FileDownloadDialogFragment downloadProgressDialogFragment = createDownloadProgressFragment(cardItem);
        downloadProgressDialogFragment.show(fragmentManager, DOWNLOAD_PROGRESS_DIALOG_TAG);
    }

    private FileDownloadDialogFragment createDownloadProgressFragment(final SelectionCardItem cardItem) {
        // The activity is registered as the download callback; the URL travels in the fragment
        // arguments under `download_url`.
        FileDownloadDialogFragment downloadProgressDialogFragment = FileDownloadDialogFragment.newInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("download_url", cardItem.getDownloadPath());
        downloadProgressDialogFragment.setArguments(bundle);
        return downloadProgressDialogFragment;
    }

    @Override
    public void onDownloadFailure() {
        // A failed download is only logged; the stored card and action stay as they were.
        FileLog.d(LOG_TAG, "onDownloadFailure");

    }

    /***
     * Download status callback to handle sequence of operation.
     */
    @Override
    public void onDownloadComplete() {
        // Refresh corresponding card item once download is complete
        Fragment currentFragment = getTopFragment();
        // The `instanceof` test alone excludes null, so the null check adds nothing; only a
        // `SelectionFragment` is refreshed.
        if ((currentFragment != null) && (currentFragment instanceof SelectionFragment)) {
            ((SelectionFragment) currentFragment).refreshFragment();
        }

        // After a download, the stored card is run as action 101, so a finished download goes
        // straight into the tour.
        if (selectedCardItem != null) {
            processCardItemAction(selectedCardItem, 101);
        }
    }

    /***
     * Iterate and return fragment currently visible to end user.
     *
     * @return the first non-null fragment found, or null
     */
    private Fragment getTopFragment() {
        // The loop starts at size minus 2, so the last listed fragment is never returned. For
        // example, with size 3 it checks index 1, then 0; an empty or one-item list returns null.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Start from end of the list, list has added fragment order so to avoid extra iteration start from reference
        // of previous top of the stack.
        for (int fragmentIndex = fragmentList.size() - 2; fragmentIndex >= 0; --fragmentIndex) {
            Fragment fragment = fragmentList.get(fragmentIndex);
            if (fragment != null) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void onIapInitializationFailed() {
        // Both failure paths still build the selection view, so the lists appear without purchase
        // information.
        complain("Problem setting up in-app billing ");
        showProgress(false);
        selectionHomePresenter.initializeSelectionView();
    }

    @Override
    public void onIapQueryFailed() {
        complain(getString(R.string.error_buy_tour));
        showProgress(false);
        selectionHomePresenter.initializeSelectionView();
    }

    @Override
    public void onIapQuerySuccess(List<String> purchasedSkuList) {
        // Every application tour's license flag is reset from the purchased SKUs, so a tour absent
        // from the list is set to false.
        for (TTour suiteTour : smartMansion.getApplicationTours()) {
            boolean isPremium = purchasedSkuList.contains(suiteTour.getTourSkuName());
            Log.d(LOG_TAG, "User is " + (isPremium ? " PREMIUM " : " NOT PREMIUM ") +  suiteTour.getName() + " User");
            suiteTour.setLicenseAvailable(isPremium);
        }
        Log.d(LOG_TAG, "Initial inventory query finished; enabling main UI.");
        showProgress(false);
        selectionHomePresenter.initializeSelectionView();
    }

    @Override
    public void onIapPurchaseFailed() {
        showProgress(false);
        complain(getString(R.string.error_buy_tour));
    }

    @Override
    public void onIapPurchaseSuccess(List<String> purchasedSkuList) {
        showProgress(false);
        // The message keeps only the last matching tour's name; if no SKU matches, an empty toast
        // is shown.
        String message = "";
        for(TTour suiteTour: smartMansion.getApplicationTours()) {
            for (String purchasedTour: purchasedSkuList) {
                Log.d(LOG_TAG, "Purchase is with " + purchasedTour + " tour sku details are " + suiteTour.getTourSkuName());
                // Each tour is compared with each purchased SKU; a match unlocks the tour, marks
                // it for automatic download and sends a tracking event.
                if(TextUtils.equals(purchasedTour, suiteTour.getTourSkuName())) {
                    suiteTour.setLicenseAvailable(true);
                    suiteTour.setAutoDownloadNow(true);
                    message = "Thank you for purchasing " + suiteTour.getDisplayName() + "!";
                    sendInAppPurchaseEventTracking("Purchase Tour Success", suiteTour.getName());
                }
            }
        }

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // The callback is null when no action or `buyTour` call has stored one yet.
        if (actionResultCallback != null) {
            actionResultCallback.onActionCompleted(102);
        }
    }

    // Show an in-progress spinner or other indicator telling the user something is happening.
    private void showProgress(final boolean show) {
        // The same call both shows and hides the dialog depending on `show`, with this activity as
        // its cancel listener.
        String message = getResources().getString(R.string.please_wait);
        dialogFactory.showProgressDialog(message, show, this, this);
    }

    /**
     * Log error message in case of in-app purchase error
     *
     * @param errorMsg message to log and show to the user
     */
    private void complain(String errorMsg) {
        // Logs at error level, then shows the same text in a dialog.
        Log.e(LOG_TAG, "**** Complain with : " + errorMsg);
        alert(errorMsg);
    }

    private void alert(String errorMsg) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(errorMsg);
        // A null listener lets the OK button just close the alert.
        bld.setNeutralButton(getString(R.string.popup_button_ok), null);
        Log.d(LOG_TAG, "Showing alert dialog: " + errorMsg);
        bld.create().show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d(LOG_TAG, "onCancel called for progress dialog");
        // Dismisses and then cancels the progress dialog the user backed out of.
        dialog.dismiss();
        dialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(LOG_TAG, "onActivityResult" + "(" + requestCode + "," + resultCode + "," + data + ")");
        // Handles the result of a type 1 tour started by `goToTour`; a missing intent or non-OK
        // result is ignored.
        if (requestCode == 2001 && resultCode == RESULT_OK && data != null) {
            boolean buyNow = data.getBooleanExtra("extra_tour_buy_command", false);
            String mansionId = data.getStringExtra("extra_mansion_id");
            String tourId = data.getStringExtra("SelectedTour");
            /**
             * Start buy tour operation if buy tour button click on either Tour or Floor Map Screen.
             */
            if (buyNow) {
                Log.d(LOG_TAG, "Purchase tour button clicked on either Tour or Floor Map Screen, start purchase flow");
                // Reuses the callback from the last card action, so whoever started that action
                // hears about the purchase.
                buyTour(mansionId, tourId, actionResultCallback);
            } else {
                Log.d(LOG_TAG, "Do not buy tour");
            }
        } else if (requestCode == 9999) {
            // Canceling or skipping login still runs the stored action below; a success also
            // refreshes the side menu so it reflects the login.
            if (resultCode == RESULT_CANCELED) {
                FileLog.d(LOG_TAG,"Log in operation result login cancelled or skipped");
            } else if (resultCode == RESULT_OK) {
                FileLog.d(LOG_TAG,"Log in operation result login success");
                if (mainMenuFragment != null) {
                    mainMenuFragment.updateAndRefreshSideMenu();
                }
            }
            processCardItemAction(selectedCardItem, selectedAction);
        }
    }

    /**
     * When the tour is not found, the callback is told 102 at once, so the callback must be
     * non-null on that path.
     */
    public void buyTour(final String mansionId, final String tourName, ActionResultCallback actionResultCallback) {
        TTour selectedSuiteTour = smartMansion.getMansionTour(mansionId, tourName);
        if (selectedSuiteTour != null) {
            this.actionResultCallback = actionResultCallback;
            selectionHomePresenter.onBuyTourSelected(this, selectedSuiteTour.getTourSkuName());
        } else {
            actionResultCallback.onActionCompleted(102);
        }
    }

    /**
     * Shows the welcome dialog only if the presenter says it is still due; pressing positive
     * records it as acknowledged, and `shouldDismissDialog` returns false for any input.
     */
    private final Runnable showWelcomePopup = new Runnable() {
        @Override
        public void run() {
            FileLog.d(LOG_TAG, " showWelcomePopup.run()");
            if (selectionHomePresenter.shouldDisplayWelcomePopup()) {
                dialogFactory.showWelcomeDialog(SelectionHomeActivity.this, getString(R.string.welcome_message_text, getString(R.string.app_name)), new DialogButtonListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        selectionHomePresenter.setWelcomeMessageAcknowledged();
                    }

                    @Override
                    public void onNegativeButtonClick() {
                        // Ignore this behaviour.
                    }

                    @Override
                    public boolean shouldDismissDialog(String userInput) {
                        return false;
                    }
                });
            }
        }
    };
}
