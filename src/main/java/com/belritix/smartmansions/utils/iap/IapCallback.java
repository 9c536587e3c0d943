package com.belritix.smartmansions.utils.iap;

import java.util.List;

/**
 * Receives IapHelper results; exactly one of the query or purchase callbacks fires per result,
 * chosen by whether the last request was an inventory query or a purchase.
 */
public interface IapCallback {

  /**
   * Callback to be fired once Iap query is successful
   * @param purchasedSkuList list of purchased sku
   */
  void onIapQuerySuccess(List<String> purchasedSkuList);

  /**
   * Callback to be fired once Iap query fails
   */
  void onIapQueryFailed();

  /**
   * Callback to be fired once Iap initialization fails
   */
  void onIapInitializationFailed();

  /**
   * Callback to be fired once Iap Tour purchase is successful
   * @param purchasedTourSkuList List of purchase tour
   */
  void onIapPurchaseSuccess(List<String> purchasedTourSkuList);

  /**
   * Callback to be fired once Iap Tour purchase fails
   */
  void onIapPurchaseFailed();
}
