package com.zalnenor.android.ui.selection.presenter;

import android.app.Activity;

import com.belritix.smartmansions.utils.iap.IapCallback;
import com.zalnenor.android.ui.selection.model.SelectionCardItem;

/**
 * Contract between the selection home screen and its presenter: navigation between mansion,
 * language and tour screens, tour passwords, the welcome popup and in-app purchases.
 */
public interface SelectionHomePresentable {

    /**
     * Displays the default landing screen (mansion, language or tour selection) using the default mansion and
     * language provided by the model.
     */
    void initializeSelectionView();

    /**
     * Either displays the next selection screen for the mansion or opens the web link configured for it.
     *
     * @param mansionId - represents the mansion id that is clicked.
     */
    void onMansionSelected(final String mansionId);

    /**
     * Either displays the tour screen for the selected language or opens the provided web link if it is not empty.
     *
     * @param link - represents the web link to open, empty if none.
     * @param mansionId - represents the mansion id that is clicked
     * @param languageId - represents the selected language id.
     */
    void onLanguageSelected(String link, final String mansionId, final String languageId);

    /**
     * Triggers the call to visit the selected tour.
     *
     * @param cardItem - represents the tour card that is clicked.
     */
    void onTourCardSelected(final SelectionCardItem cardItem);

    /**
     * Triggers the call to start the selected tour. If the tour is password protected and no valid password was
     * entered before, the password authentication dialog is displayed instead.
     *
     * @param cardItem - represents the tour card that is clicked.
     */
    void onStartTourSelected(final SelectionCardItem cardItem);

    /**
     * Determines if the entered password, in lower case, matches one of the given passwords.
     *
     * @param passwordEntered - represents the password entered by the user.
     * @param passwordsArray - represents the array of valid passwords for the tour.
     *
     * @return - true if the entered password matches one of the passwords in passwordsArray, false otherwise.
     */
    boolean isValidPassword(String passwordEntered, String[] passwordsArray);

    /**
     * If selected password is validated successfully method shall delegate user to enter the selected / intended tour.
     *
     * @param selectedCardItem - represents the selected/intended Tour's card.
     * @param isPasswordValid - represents  if the password entered is correct / valid or not.
     */
    void updatePasswordValidation(SelectionCardItem selectedCardItem, boolean isPasswordValid);

    /**
     * Determines if the welcome pop up / advise popup shall be displayed or not, and returns the display status as boolean.
     *
     * @return shouldDisplayStatus
     */
    boolean shouldDisplayWelcomePopup();

    /**
     * Sets the welcome message acknowledged/shown status.
     */
    void setWelcomeMessageAcknowledged();

    /**
     * Called when the hosting activity is destroyed, so the presenter can release in-app purchase
     * resources held by the model.
     */
    void onDestroyActivity();

    /**
     * Executes the purchase for the tour sku id provided in tourSkuName.
     * @param activity - the activity launching the purchase.
     * @param tourSkuName - the sku id of the tour to buy.
     */
    void onBuyTourSelected(final Activity activity, final String tourSkuName);

    /**
     * Delegates the call to initialize the IAP in model.
     * @param activity - the activity used for the in-app purchase.
     * @param iapCallback - the callback notified of in-app purchase events.
     */
    void initializeInAppPurchase(final Activity activity, IapCallback iapCallback);
}
