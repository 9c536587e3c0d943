/*
 * Routes taps on the mansion, language and tour selection screens to the next screen, a web link,
 * a password dialog or the tour itself, and passes in-app purchase set-up, purchase and clean-up
 * to the model. Names, default ids and links come from a SelectionHomeModelImpl built here, and
 * every screen change goes through navigateToScreen, which picks the view method from the screen
 * number. Tour passwords are checked against the model's list, and a per-tour flag in shared
 * preferences records a success so that later starts of that tour skip the dialog.
 */
package com.zalnenor.android.ui.selection.presenter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.iap.IapCallback;
import com.zalnenor.android.ui.selection.SelectionConstants;
import com.zalnenor.android.ui.selection.model.SelectionCardItem;
import com.zalnenor.android.ui.selection.model.SelectionHomeModel;
import com.zalnenor.android.ui.selection.model.SelectionHomeModelImpl;
import com.zalnenor.android.ui.selection.view.SelectionHomeViewable;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

public class SelectionHomePresenter implements SelectionHomePresentable, SelectionConstants {
    private static final String LOG_TAG = SelectionHomePresenter.class.getSimpleName();

    private final SelectionHomeViewable selectionHomeView;
    private final SelectionHomeModel selectionHomeModel;

    /**
     * Also handed to the model; kept here to read and write the per-tour password flags.
     */
    private final SharedPreferencesManager sharedPreferencesManager;

    public SelectionHomePresenter(final Resources resources, final SharedPreferencesManager sharedPreferencesManager,
                                  final SelectionHomeViewable selectionHomeView, final SmartMansion smartMansion) {
        this.selectionHomeView = selectionHomeView;
        this.selectionHomeModel = new SelectionHomeModelImpl(resources, sharedPreferencesManager, smartMansion);

        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public void initializeSelectionView() {
        // The model decides which screen opens first; the mansion and language defaults fill that
        // screen if it needs them.
        final int defaultLandingScreen = selectionHomeModel.getLandingScreen();
        final String defaultMansionId = selectionHomeModel.getMansionId();
        final String defaultLanguageId = selectionHomeModel.getLanguageId(defaultMansionId);
        final String defaultMansionName = selectionHomeModel.getMansionName(defaultMansionId);
        final String defaultLanguageName = selectionHomeModel.getLanguageName(defaultMansionId, defaultLanguageId);
        final String defaultLinkToOpen = selectionHomeModel.getLink(defaultMansionId);

        // The first screen is not added to the back stack, while every selection handler below
        // passes true.
        navigateToScreen(defaultLandingScreen, false, defaultMansionId,
                defaultMansionName, defaultLanguageId, defaultLanguageName);
    }

    @Override
    public void onMansionSelected(String mansionId) {
        final String defaultLanguageId = selectionHomeModel.getLanguageId(mansionId);
        final String defaultMansionName = selectionHomeModel.getMansionName(mansionId);
        final String defaultLanguageName = selectionHomeModel.getLanguageName(mansionId, defaultLanguageId);
        final String defaultLinkToOpen = selectionHomeModel.getLink(mansionId);

        // A non-empty link takes priority: it is handed to gotoWebLink and no selection screen is
        // shown.
        if(defaultLinkToOpen.isEmpty()) {
            if (selectionHomeModel.isMultipleLanguagesSupportedInMansion(mansionId)) {
                // With several languages the user must pick one first, so no language id or name
                // is passed yet.
                navigateToScreen(2, true, mansionId, defaultMansionName, null, null);
            } else {
                // With a single language the language screen is skipped and the tour screen opens
                // with the mansion's default language.
                navigateToScreen(1, true, mansionId, defaultMansionName, defaultLanguageId, defaultLanguageName);
            }
        } else {
            selectionHomeView.gotoWebLink(defaultLinkToOpen);
        }
    }

    @Override
    public void onLanguageSelected(String link, final String mansionId, final String languageSelected) {
        final String defaultMansionName = selectionHomeModel.getMansionName(mansionId);
        final String defaultLanguageName = selectionHomeModel.getLanguageName(mansionId, languageSelected);

        // Here the link comes from the caller rather than the model, and the chosen language, not
        // the default, fills the tour screen.
        if(link.isEmpty()) {
            navigateToScreen(1, true, mansionId, defaultMansionName, languageSelected, defaultLanguageName);
        } else {
            selectionHomeView.gotoWebLink(link);
        }
    }

    @Override
    public void onTourCardSelected(SelectionCardItem cardItem) {
        selectionHomeView.visitSelectedTour(cardItem);
    }

    @Override
    public void onStartTourSelected(final SelectionCardItem cardItem) {
        String[] passwordArray = selectionHomeModel.getTourPasswordArray(cardItem.getMansionId(), cardItem.getTourId());
        // A null or empty password list means the tour is open; otherwise the dialog is shown
        // until a valid password has been recorded for this tour id.
        if(null != passwordArray && passwordArray.length >= 1
                && !getTourPasswordEntryPreference(cardItem.getTourId())){
            // tour is password protected and no valid password was entered yet, display the popup
            selectionHomeView.displayAuthenticationDialog(cardItem, passwordArray);
        } else {
            selectionHomeView.visitSelectedTour(cardItem, false);
        }
    }

    @Override
    public boolean isValidPassword(String password, String[] passwordsArray) {
        FileLog.d(LOG_TAG, "isValidPassword called");

        boolean isValid = false;
        // A null list gives false without comparing anything.
        if(null != passwordsArray) {
            for (String passwordEntered : passwordsArray) {
                FileLog.d(LOG_TAG, "Comparing passwords");

                // Only the entered text is lower-cased, so a stored entry can match only if it is
                // itself lower case: with entry "abc", input "ABC" passes, but with entry "Abc" no
                // input can match.
                if (TextUtils.equals(password.toLowerCase(), passwordEntered)) {
                    isValid = true;
                    break;
                }
            }
        }
        return isValid;
    }


    @Override
    public void updatePasswordValidation(final SelectionCardItem selectedCardItem, boolean isPasswordValid) {
        // A false result does nothing here: no flag is stored and no tour opens.
        if(isPasswordValid) {
            // The flag is stored before the tour opens, so onStartTourSelected skips the dialog
            // for this tour from then on.
            updatePasswordEntryPreference(selectedCardItem.getTourId());
            selectionHomeView.visitSelectedTour(selectedCardItem, false);
        }
    }

    @Override
    public boolean shouldDisplayWelcomePopup() {
        return selectionHomeModel.shouldDisplayWelcomePopup();
    }

    @Override
    public void setWelcomeMessageAcknowledged() {
        selectionHomeModel.welcomeMessageDisplayed();
    }

    // 3 = mansion selection, 2 = language selection, 1 = tour selection
    private void navigateToScreen(final int landingScreen, final boolean addScreenToBackStack,
                                  final String mansionId, final String defaultMansionName, final String languageId,
                                  final String defaultLanguageName) {
        // A screen number other than 3, 2 or 1 shows nothing.
        if (3 == landingScreen) {
            selectionHomeView.displaySelectMansionFragment(addScreenToBackStack);
        } else if (2 == landingScreen) {
            selectionHomeView.displaySelectLanguageFragment(mansionId, defaultMansionName,
                    addScreenToBackStack);
        } else if (1 == landingScreen) {
            selectionHomeView.displaySelectTourFragment(
                    mansionId, defaultMansionName, languageId,
                    defaultLanguageName, addScreenToBackStack);
        }
    }

    private boolean getTourPasswordEntryPreference(final String tourId) {
        // The key joins a fixed prefix with the tour id, e.g. tour id "t7" gives
        // "valid_password_already_entered_t7"; a key never written reads as false.
        String passwordEntrySetPrefId = "valid_password_already_entered".concat("_").concat(tourId);
        return sharedPreferencesManager.getBoolean(passwordEntrySetPrefId,
                false);
    }

    private void updatePasswordEntryPreference(final String tourId) {
        // Must build the same key as getTourPasswordEntryPreference, or the stored flag would
        // never be found.
        String passwordEntrySetPrefId = "valid_password_already_entered".concat("_").concat(tourId);
        if(sharedPreferencesManager != null) {
            sharedPreferencesManager.putBoolean(passwordEntrySetPrefId, Boolean.TRUE);
            sharedPreferencesManager.commit();
        }
    }

    @Override
    public void onDestroyActivity() {
        // Activity teardown only triggers the model's in-app purchase clean-up.
        selectionHomeModel.cleanUpInAppPurchase();
    }

    @Override
    public void onBuyTourSelected(final Activity context, final String skuId) {
        selectionHomeModel.executePurchaseForSku(context, skuId);
    }

    @Override
    public void initializeInAppPurchase(final Activity context, final IapCallback iapCallback) {
       selectionHomeModel.initializeInAppPurchase(context, iapCallback);
    }
}
