package com.zalnenor.android.ui.selection.model;

import android.app.Activity;

import com.belritix.smartmansions.utils.iap.IapCallback;

/**
 * This is the model for selection Activity
 */
public interface SelectionHomeModel {
    /**
     * Method to retrieve landing screen for the application
     *
     * @return landing screen
     */
    int getLandingScreen();

    /**
     * return mansion Id in the application
     *
     * @return mansion id
     */
    String getMansionId();

    /**
     * return mansion name for mansionid
     *
     * @param mansionId mansionid
     * @return mansion name
     */
    String getMansionName(String mansionId);

    /**
     * check if more than one tour language exists
     *
     * @param mansionId mansionid
     * @return true if available
     */
    boolean isMultipleLanguagesSupportedInMansion(final String mansionId);

    /**
     * return language id for which tour is available
     *
     * @param mansionId mansionid
     * @return language id
     */
    String getLanguageId(String mansionId);

    /**
     * return language name for which tour is available
     *
     * @param mansionId mansionid
     * @param languageId language id
     * @return language name
     */
    String getLanguageName(final String mansionId, final String languageId);

    /**
     * return password for the tour
     *
     * @param mansionId mansionid
     * @param tourName  tour name
     * @return password
     */
    String[] getTourPasswordArray(String mansionId, String tourName);

    /**
     * Method to check if the welcome message popup should be displayed or not.
     *
     * @return true, if popup to be displayed & false otherwise.
     */
    boolean shouldDisplayWelcomePopup();

    /**
     * Method to be called when welcome popup is displayed so that respective flags where required can be set
     */
    void welcomeMessageDisplayed();

    /**
     * Initialize the in app purchase module.
     */
    void initializeInAppPurchase(Activity callbackActivity, IapCallback callback);

    /**
     * Checks if in app purchase is initialized.
     *
     * @return true, if initialized & false otherwise
     */
    boolean isInAppPurchaseInitialized();

    /**
     * Cleans up the in app purchase resources.
     */
    void cleanUpInAppPurchase();

    /**
     * Starts the in app purchase process for a given sku.
     *
     * @param activity calling activity
     * @param skuName  name of the sku
     */
    void executePurchaseForSku(final Activity activity, final String skuName);

    /**
     * returns the link
     *
     * @param mansionId mansion id
     * @return mansion link
     */
    String getLink(String mansionId);
}
