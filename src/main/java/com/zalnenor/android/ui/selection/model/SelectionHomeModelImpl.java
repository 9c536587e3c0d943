/*
 * Backs the selection activity. It answers questions about mansions, languages, tours and the
 * welcome popup using SmartMansion data, app resources and shared preferences. It also drives
 * in-app purchases through an IapHelper created on the first initializeInAppPurchase call. Mansion
 * lookups go through smartMansion.getMansion and return null when the mansion is not found. Later
 * initialize calls reuse the same helper. executePurchaseForSku and cleanUpInAppPurchase act on
 * that helper, so initialization has to come first.
 */
package com.zalnenor.android.ui.selection.model;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.data.TTour;
import com.belritix.smartmansions.utils.iap.IapCallback;
import com.belritix.smartmansions.utils.iap.IapHelper;
import com.zalnenor.android.ui.selection.SelectionConstants;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Model impl class for the Selection Activity
 */
public class SelectionHomeModelImpl implements SelectionHomeModel, SelectionConstants {
    private final Resources resources;
    private final SharedPreferencesManager sharedPreferencesManager;
    private final SmartMansion smartMansion;
    private IapHelper iapHelper;
    private static final String LOG_TAG = SelectionHomeModel.class.getSimpleName();

    public SelectionHomeModelImpl(final Resources resources,
                                  final SharedPreferencesManager sharedPreferencesManager, final SmartMansion smartMansion) {
        this.resources = resources;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.smartMansion = smartMansion;
    }

    @Override
    public String getMansionName(final String mansionId) {
        String mansionName = null;
        TMansion mansionObject = smartMansion.getMansion(mansionId);
        if (mansionObject != null) {
            mansionName = mansionObject.getName();
        }
        return mansionName;
    }

    @Override
    public String getMansionId() {
        // The first mansion in the array is used, and null is returned when the array is null or
        // empty.
        final List<TMansion> mansionArray = smartMansion.getMansionArray();
        if (null != mansionArray && !mansionArray.isEmpty()) {
            return mansionArray.get(0).getMansionId();
        }
        return null;
    }

    @Override
    public boolean isMultipleLanguagesSupportedInMansion(String mansionId) {
        final TMansion mansionObject = smartMansion.getMansion(mansionId);
        boolean multiLanguageMansion = false;
        if (mansionObject != null) {
            List<String> languages = mansionObject.getTourLanguagesList();
            if (languages != null && !languages.isEmpty()) {
                // Only a list of two or more languages counts. A missing mansion, or a null or
                // empty list, yields false.
                multiLanguageMansion = languages.size() > 1;
            }
        }
        return multiLanguageMansion;
    }

    @Override
    public String getLanguageId(String mansionId) {
        if (TextUtils.isEmpty(mansionId)) {
            return null;
        }
        String languageId = null;
        final TMansion mansionObject = smartMansion.getMansion(mansionId);
        if (mansionObject != null) {
            List<String> languages = mansionObject.getTourLanguagesList();
            // A language id is returned only when the mansion has exactly one tour language. For
            // example, ["en"] gives "en", while ["en", "de"] gives null.
            if (languages != null && languages.size() == 1) {
                languageId = languages.get(0);
            }
        }
        return languageId;
    }

    @Override
    public String getLanguageName(final String mansionId, final String languageId) {
        if (TextUtils.isEmpty(mansionId)) {
            return null;
        }
        String languageName = null;
        final TMansion mansionObject = smartMansion.getMansion(mansionId);
        if (mansionObject != null) {
            List<String> languages = mansionObject.getTourLanguageDisplayNameList();
            // Uses the same single-entry rule as getLanguageId, applied to the display-name list
            // instead.
            if (languages != null && languages.size() == 1) {
                languageName = languages.get(0);
            }
        }
        return languageName;
    }

    @Override
    public String[] getTourPasswordArray(String mansionId, String tourName) {
        final TMansion mansionObject = smartMansion.getMansion(mansionId);
        // Returns null when either the mansion or the named tour cannot be found.
        if (mansionObject == null) {
            return null;
        }

        final TTour tourObject = mansionObject.findTourByName(tourName);
        if (tourObject != null) {
            return tourObject.getTourPassword();
        }
        return null;
    }

    @Override
    public int getLandingScreen() {
        return getLandingScreenValueFromResource();
    }

    private int getLandingScreenValueFromResource() {
        // Starts at 3, which equals SCREEN_MANSION_SELECTION. Only resource values 1 and 2 change
        // it, so a value such as 0 or 5 still gives the mansion screen.
        int landingScreenValueFromResource = 3;
        final int landingScreenValue = resources.getInteger(R.integer.mansion_selection_landing_screen);
        switch (landingScreenValue) {
            case 1:
                landingScreenValueFromResource = SCREEN_TOUR_SELECTION;
                break;
            case 2:
                landingScreenValueFromResource = SCREEN_LANGUAGE_SELECTION;
                break;
            default:
                // keep default
                break;
        }
        return landingScreenValueFromResource;
    }

    @Override
    public boolean shouldDisplayWelcomePopup() {
        // The popup shows only while the welcome text is non-empty and the flag is unset.
        // Short-circuiting skips the preference read when the text is empty.
        return !TextUtils.isEmpty(resources.getString(R.string.welcome_message_text)) &&
                !getWelcomeMessageAcknowledgePrefs();
    }

    @Override
    public void welcomeMessageDisplayed() {
        setWelcomeMessageAcknowledgePrefs();
    }

    private void setWelcomeMessageAcknowledgePrefs() {
        // This key must match the one read in getWelcomeMessageAcknowledgePrefs. commit persists
        // the flag, so the popup stays hidden on later launches.
        sharedPreferencesManager.putBoolean("isWelcomeAcknowledged", true);
        sharedPreferencesManager.commit();
    }

    private boolean getWelcomeMessageAcknowledgePrefs() {
        return sharedPreferencesManager.getBoolean("isWelcomeAcknowledged", false);
    }

    @Override
    public void initializeInAppPurchase(Activity callbackActivity, IapCallback callback) {
        // Builds SKU names from all application tours and skips tours with an empty SKU. For
        // example, three tours with one lacking a SKU give a list of two. The tours list must not
        // be null.
        List<TTour> tours = smartMansion.getApplicationTours();
        List<String> skuList = new ArrayList<>(tours.size());
        for (TTour t : tours) {
            if (!TextUtils.isEmpty(t.getTourSkuName())) {
                skuList.add(t.getTourSkuName());
            }
        }
        // Only the first call builds the helper, using the application context and the public key
        // from resources. Later calls keep that helper, with its original callback and SKU list,
        // and only ask it to re-query SKU details and purchases.
        if (iapHelper == null) {
            iapHelper = new IapHelper(callbackActivity.getApplication(), callback, skuList);
            iapHelper.initInAppPurchase(callbackActivity.getResources().getString(R.string.app_public_key));
        } else {
            iapHelper.querySkuDetailsAsync();
            iapHelper.refreshPurchasesAsync();
        }
    }

    @Override
    public boolean isInAppPurchaseInitialized() {
        // Counts as initialized only when the helper exists and its billing client reports a
        // connection.
        final boolean bInitialized = (iapHelper != null && iapHelper.isBillingClientConnected()) ? true : false;
        Log.d(LOG_TAG, "isInAppPurchaseInitialized - " + bInitialized);
        return bInitialized;
    }

    @Override
    public void cleanUpInAppPurchase() {
        // Tears down the helper only when the iap_enabled resource is true and the billing client
        // is connected.
        if (resources.getBoolean(R.bool.iap_enabled) && isInAppPurchaseInitialized()) {
            iapHelper.onDestroy();
        }
    }

    @Override
    public void executePurchaseForSku(final Activity activity, final String offeringId) {
        // Uses iapHelper directly, so initializeInAppPurchase must have run first. offeringId is
        // passed on as the SKU name.
        iapHelper.onBuyTourButtonClicked(activity, offeringId);
    }

    @Override
    public String getLink(String mansionId) {
        // Returns null when the mansion is not found.
        final TMansion mansionObject = smartMansion.getMansion(mansionId);
        if (mansionObject != null) {
            return mansionObject.getLink();
        }
        return null;
    }
}
