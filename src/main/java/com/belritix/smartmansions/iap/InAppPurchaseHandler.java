/*
 * Starts buying one tour by id and SKU, reporting through the callback.
 */
package com.belritix.smartmansions.iap;

import com.zalnenor.android.ui.selection.view.ActionResultCallback;

public interface InAppPurchaseHandler {

    void buyTour(final String tourId, final String sku, final ActionResultCallback resultListener);

}
