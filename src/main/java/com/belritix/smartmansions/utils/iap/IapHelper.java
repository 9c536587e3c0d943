package com.belritix.smartmansions.utils.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.belritix.smartmansions.iap.Security;
import com.belritix.smartmansions.utils.FileLog;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ConnectionState;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Purchase.PurchaseState;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.kochava.tracker.events.Event;
import com.kochava.tracker.events.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Contains all the logic required to get the Google Iap service and in-app billing
 */
public class IapHelper implements BillingClientStateListener, PurchasesUpdatedListener, SkuDetailsResponseListener {

  // Logger
  private static final String LOG_TAG = IapHelper.class.getSimpleName();

  // Used for the purchase flow
  private BillingClient billingClient;

  // Initial setup to keep a handle on the amount of time to retry the connection
  private static final long RECONNECT_TIMER_START_MILLISECONDS = 1000L;
  /**
   * Backoff ceiling; doubling from 1000 ms would reach 15 min only after many retries, so with two
   * retries the delays used are 1000 ms then 2000 ms.
   */
  private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L; // 15 mins
  private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
  /**
   * Never reset, so the two-retry budget is shared across the whole lifetime of this helper,
   * including later disconnects after a successful setup.
   */
  private int reconnectionCount = 0;
  private static final int MAX_RECONNECTION_RETRY_COUNT = 2;

  // Sku details returned by Google Play, keyed by sku
  private final HashMap<String, SkuDetails> availableSku = new HashMap<>();

  // Distinct, non-empty skus supplied for purchase
  private final List<String> supportedSkuList = new ArrayList<>();

  // Used to differentiate if the response is from an inventory query or actual purchase
  private boolean isInventoryQuery = false;

  // Public key used to verify purchase signatures
  private String iapPublicKey = "";

  // Main thread handler used to schedule reconnection attempts
  private static final Handler handler = new Handler(Looper.getMainLooper());

  private final Context context;
  private final IapCallback iapCallback;

  public IapHelper(final Context appContext,
                   final IapCallback callback,
                   final List<String> availableSkuForPurchase) {
    context = appContext;
    iapCallback = callback;
    sanitizeSkuList(availableSkuForPurchase);
  }

  /**
   * Drops null, empty and duplicate skus, keeping first-seen order; for example ["a", "", "a",
   * "b"] becomes ["a", "b"].
   */
  private void sanitizeSkuList(List<String> availableSkuForPurchase) {
    // sanitize the supplied SKUs
    for (String sku : availableSkuForPurchase) {
      if (!TextUtils.isEmpty(sku)) {
        if (!supportedSkuList.contains(sku)) {
          supportedSkuList.add(sku);
          FileLog.d(LOG_TAG, "Sku added as available for purcase and supported = " + sku);
        }
      }
    }
    FileLog.d(LOG_TAG, "supportedSkuList contains " + supportedSkuList.size() + " items");
  }

  /**
   * Call this method to initiate IAP SetUp which further creates instance of Iap service
   */
  public void initInAppPurchase(final String iapPublicKey) {
    FileLog.d(LOG_TAG, "Create BillingClient and start connection to it");
    this.iapPublicKey = iapPublicKey;
    // Setting this as the purchases listener routes every purchase flow result to
    // onPurchasesUpdated.
    billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    // Start the setup. This is an asynchronous operation that listener will
    // be notified of completion.
    FileLog.d(LOG_TAG, "Starting IAP connection.");
    billingClient.startConnection(this);
  }

  /**
   * Returns <code>true</code> if there is an active connection to Google Play, <code>false</code>
   * otherwise.
   */
  public boolean isBillingClientConnected() {
    return null != billingClient && ConnectionState.CONNECTED == billingClient.getConnectionState();

  }

  /*
   * Cleans up your billing client connection
   */
  public void onDestroy() {
    // Throws if initInAppPurchase was never called or onDestroy already ran, because billingClient
    // is then null.
    billingClient.endConnection();
    // Nulling the client lets pending retry callbacks and connection results see that the helper
    // was released and stop.
    billingClient = null;
  }

  /**
   * Called when the connection to Google Play is successful or interrupted.
   * OK response codes:
   * BillingClient.BillingResponseCode.OK
   */
  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    final int responseCode = billingResult.getResponseCode();
    final String debugMessage = billingResult.getDebugMessage();
    Log.d(LOG_TAG, "onBillingSetupFinished: responseCode is " + responseCode + " debugMessage is " + debugMessage);
    if (BillingResponseCode.OK == responseCode) {
      // reset this to the start
      reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
      // Setup was successful, so query Google Play for purchase.
      onBillingClientConnection(true);
    } else {
      // A failed setup consumes the same retry budget as a disconnect.
      retryBillingServiceConnectionIfRetryNeeded();
    }
  }

  /**
   * Method required by client state listener
   */
  @Override
  public void onBillingServiceDisconnected() {
    Log.d(LOG_TAG, "onBillingServiceDisconnected let's retry connection");
    retryBillingServiceConnectionIfRetryNeeded();
  }

  /**
   * If we aren't retried out, it calls retryBillingServiceConnectionWithExponentialBackoff()
   */
  private void retryBillingServiceConnectionIfRetryNeeded() {
    Log.d(LOG_TAG, "retryBillingServiceConnectionIfRetryNeeded reconnectionCount is " + reconnectionCount);
    // Don't allow us to retry forever.
    if (MAX_RECONNECTION_RETRY_COUNT > reconnectionCount) {
      // Our first retry would have a reconnectionCount of 1
      retryBillingServiceConnectionWithExponentialBackoff();
    } else {
      // Disable IAP for this user and log it
      onBillingClientConnection(false);
    }
  }

  /**
   * Both the sku details query and the purchase refresh are started together, so a purchase
   * launched before sku details arrive finds no SkuDetails and aborts.
   */
  private void onBillingClientConnection(final boolean result) {
    if (!result) {
      // Stop setting up IAP and report the failure
      FileLog.d(LOG_TAG, "Problem setting up in-app billing setup incomplete");
      // Reported even if billingClient was already released, since this branch runs before the
      // null check.
      iapCallback.onIapInitializationFailed();
      return;
    }

    // Client was released in onDestroy
    if (null == billingClient) {
      return;
    }

    FileLog.d(LOG_TAG, "Setup successful. Querying inventory.");
    querySkuDetailsAsync();
    refreshPurchasesAsync();
  }

  /**
   * Fired off by retryBillingServiceConnectionIfRetryNeeded()
   */
  private void retryBillingServiceConnectionWithExponentialBackoff() {
    // Keep a count of how many times we have to go through this loop since we never
    // want to retry indefinitely.
    reconnectionCount += 1;
    // The null check skips the reconnect if onDestroy ran during the delay.
    handler.postDelayed(() -> {
              if (null != billingClient) {
                billingClient.startConnection(this);
              }
            },
            reconnectMilliseconds);
    // Doubled after scheduling, so the current attempt uses the old delay; for example 1000 ms is
    // used, then 2000 ms is stored for the next retry.
    reconnectMilliseconds = Math.min(reconnectMilliseconds * 2,
            RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
  }

  /**
   * Query sku details of our supported skus from Google play
   */
  public void querySkuDetailsAsync() {
    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
            .setType(SkuType.INAPP)
            .setSkusList(supportedSkuList);
    // Results arrive in onSkuDetailsResponse; availableSku is only added to, never cleared, so
    // stale entries persist across queries.
    billingClient.querySkuDetailsAsync(params.build(), this);
  }

  /**
   * Fired off by querySkuDetailsAsync with the sku details result
   */
  @Override
  public void onSkuDetailsResponse(BillingResult billingResult,
                                   List<SkuDetails> skuDetailsList) {
    final int responseCode = billingResult.getResponseCode();
    final String debugMessage = billingResult.getDebugMessage();
    Log.d(LOG_TAG, "onSkuDetailsResponse: responseCode is " + responseCode + " debugMessage is " + debugMessage);
    switch (responseCode) {
      case BillingClient.BillingResponseCode.OK:
        // OK with no details leaves availableSku unchanged, so later purchases of those skus abort
        // in launchPurchaseFlow.
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
          Log.e(LOG_TAG, "onSkuDetailsResponse: "
                  + "Found null or empty SkuDetails. "
                  + "Check to see if the SKUs you requested are correctly published "
                  + "in the Google Play Console.");
        } else {
          // Put all available sku in a map
          for (SkuDetails skuDetails : skuDetailsList) {
            final String sku = skuDetails.getSku();
            availableSku.put(sku, skuDetails);
          }
        }
        break;
      case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
      case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
      case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
      case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
      case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
      case BillingClient.BillingResponseCode.ERROR:
        Log.d(LOG_TAG, "onSkuDetailsResponse: Error response code received- " + responseCode);
        break;
      default:
        Log.d(LOG_TAG, "onSkuDetailsResponse: These response codes are not expected - " + responseCode);
    }
  }

  /**
   * Verifies that the purchase was signed correctly for this developer's public key.
   */
  private boolean isSignatureValid(Purchase purchase) {
    return Security.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature(), iapPublicKey);
  }

  /**
   * Queries owned in-app purchases and processes them as an inventory query
   */
  public void refreshPurchasesAsync() {
    Log.d(LOG_TAG, "Refreshing purchases async started");
    // Set before the async call so results from processPurchaseList are routed to the query
    // callbacks; a purchase started meanwhile flips this flag and redirects the routing.
    isInventoryQuery = true;
    billingClient.queryPurchasesAsync(SkuType.INAPP,
            (billingResult, list) -> {
              // On a non-OK result no callback fires at all, so the caller is not told the query
              // failed.
              if (billingResult.getResponseCode() != BillingResponseCode.OK) {
                Log.e(LOG_TAG, "Problem getting purchases: " + billingResult.getDebugMessage());
              } else {
                // Process purchases after done querying.
                processPurchaseList(list);
              }
            });
  }

  /**
   * Listener that is fired off during the purchase flow.
   *
   * @param billingResult status of the update purchase
   * @param purchases     list of purchases
   */
  @Override
  public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    switch (billingResult.getResponseCode()) {
      case BillingResponseCode.OK:
        // Only the OK branch reaches the callback; cancel, already-owned and error results notify
        // nobody.
        if (null != purchases) {
          processPurchaseList(purchases);
        } else {
          Log.d(LOG_TAG, "Null Purchase List Returned from OK response!");
        }
        break;
      case BillingResponseCode.USER_CANCELED:
        // Handle an error caused by a user cancelling the purchase flow.
        Log.i(LOG_TAG, "onPurchasesUpdated: User canceled the purchase");
        break;
      case BillingResponseCode.ITEM_ALREADY_OWNED:
        Log.i(LOG_TAG, "onPurchasesUpdated: The user already owns this item");
        break;
      case BillingResponseCode.DEVELOPER_ERROR:
        Log.e(LOG_TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                "does not recognize the configuration. If you are just getting started, " +
                "make sure you have configured the application correctly in the " +
                "Google Play Console. The SKU product ID must match and the APK you " +
                "are using must be signed with release keys."
        );
        break;
      default:
        Log.d(LOG_TAG, "BillingResult [" + billingResult.getResponseCode() + "]: " + billingResult.getDebugMessage());
    }
  }

  /**
   * Collects the skus of validly signed purchased items, acknowledges them
   * and notifies the listener
   *
   * @param purchases list of purchases
   */
  private void processPurchaseList(List<Purchase> purchases) {
    // Empty or null input still notifies the listener with an empty list so the caller gets an
    // answer.
    if (null == purchases || purchases.isEmpty()) {
      Log.d(LOG_TAG, "processPurchaseList returning as it's null or empty");
      notifyListener(new ArrayList<>());
      return;
    }
    Log.d(LOG_TAG, "processPurchaseList called with " + purchases.size());
    final List<String> purchasedSku = new ArrayList<>();
    for (Purchase purchase : purchases) {
      //User has successfully purchased an item. Process purchase here
      if (PurchaseState.PURCHASED == purchase.getPurchaseState()) {
        // Purchases whose signature does not verify against iapPublicKey are left out of the
        // result and are not acknowledged.
        if (!isSignatureValid(purchase)) {
          Log.e(LOG_TAG, "Invalid signature on purchase. Check to make sure your public key is correct.");
          continue;
        }
        Log.d(LOG_TAG, "Log purchase Receipt: " + purchase.getOriginalJson() + " "
                + "Token :" + purchase.getPurchaseToken() + " Token :" + purchase.getOrderId());
        // Kochava Tracking
        final Event trackingEvent = Event.buildWithEventType(EventType.PURCHASE);
        trackingEvent.send();
        //Grant entitlement to the user.
        purchasedSku.addAll(purchase.getSkus());
        // Unacknowledged purchases are acknowledged here; the listener is notified without waiting
        // for the acknowledgement, and a failed acknowledgement is not reported.
        if (!purchase.isAcknowledged()) {
          // Acknowledge the purchase
          final AcknowledgePurchaseParams acknowledgePurchaseParams =
                  AcknowledgePurchaseParams.newBuilder()
                          .setPurchaseToken(purchase.getPurchaseToken())
                          .build();
          billingClient.acknowledgePurchase(acknowledgePurchaseParams
                  , billingResult -> {
                    if (BillingResponseCode.OK == billingResult.getResponseCode()) {
                      Log.d(LOG_TAG, "Purchase is acknowledged successfully " + purchase.getPurchaseToken());
                    }
                  });
        }
      }
    }
    // Notify the listener
    notifyListener(purchasedSku);
  }

  /**
   * Method to differentiate between query inventory and actual purchase
   *
   * @param purchaseSkuList Sku list that can be empty
   */
  private void notifyListener(final List<String> purchaseSkuList) {
    if (isInventoryQuery) {
      onQueryInventoryFinished(purchaseSkuList);
    } else {
      onIabPurchaseFinished(purchaseSkuList);
    }
  }

  /**
   * Reports the result of a purchase refresh to the callback
   *
   * @param purchaseSkuList List of purchased skus
   */
  private void onQueryInventoryFinished(final List<String> purchaseSkuList) {
    FileLog.d(LOG_TAG, "Purchase refresh finished.");
    // A released client turns the result into a failure even when purchases were found.
    if (null == billingClient) {
      iapCallback.onIapQueryFailed();
      return;
    }
    FileLog.d(LOG_TAG, "Purchase refresh completed successfully and sku details list contain " + purchaseSkuList.size());
    iapCallback.onIapQuerySuccess(purchaseSkuList);
  }

  //region BuyTour

  /**
   * Launch Iap purchase flow to buy a Tour
   *
   * @param activity       instance of activity on which this purchase flow is launched
   * @param productId      Actual Product id of sku that has to be purchased
   */
  public void onBuyTourButtonClicked(final Activity activity, final String productId) {
    // Cleared before validating productId, so later purchase results are reported as purchases
    // even if this launch aborts.
    isInventoryQuery = false;
    if (TextUtils.isEmpty(productId)) {
      FileLog.d(LOG_TAG, "Aborting purchase flow, sku value is empty");
      return;
    }
    FileLog.d(LOG_TAG, "Launching purchase flow for skuName " + productId);
    launchPurchaseFlow(activity, productId);
  }

  /**
   * Launch Iap purchase flow to buy a Tour
   *
   * @param activity       instance of activity on which this purchase flow is launched
   * @param productId      Actual Product id of sku that has to be purchased
   */
  private void launchPurchaseFlow(final Activity activity, final String productId) {
    final BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
    // Only skus returned by the earlier sku details query can be bought; anything else aborts here
    // without a callback.
    final SkuDetails skuDetails = availableSku.get(productId);
    if (null == skuDetails) {
      // No point in moving forward
      Log.e(LOG_TAG, "launchPurchaseFlow " +
              "returning as sku is not available for purchase " +
              "skuName = " + productId);
      return;
    }
    billingFlowParamsBuilder.setSkuDetails(skuDetails);

    final BillingResult responseCode = billingClient.launchBillingFlow(activity,
            billingFlowParamsBuilder.build());
    // returns a value as soon as the billing flow has launched the Google Play UI.
    // The purchase operation completes asynchronously via the PurchasesUpdatedListener
    if (responseCode.getResponseCode() == BillingResponseCode.OK) {
      Log.d(LOG_TAG, "Billing purchase successful: " + responseCode.getDebugMessage());
    } else {
      Log.e(LOG_TAG, "Billing failed: " + responseCode.getDebugMessage());
    }
  }

  /**
   * Reports the result of a purchase flow to the callback
   */
  public void onIabPurchaseFinished(final List<String> purchasedSkuList) {
    // A released client turns the result into a failure even when purchases were found.
    if (null == billingClient) {
      iapCallback.onIapPurchaseFailed();
      return;
    }
    FileLog.d(LOG_TAG, "Purchase completed successfully and sku details list contain " + purchasedSkuList.size());
    iapCallback.onIapPurchaseSuccess(purchasedSkuList);
  }
  //endregion
}
