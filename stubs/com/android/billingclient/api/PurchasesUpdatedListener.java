/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (not
 * served here). Written from this project's callers (BillingClient.Builder.setListener).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the flow ended without a purchase. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
