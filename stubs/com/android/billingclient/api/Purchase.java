/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (not served here).
 * Written from this project's callers. The stand-in store only makes purchased, acknowledged ones,
 * and only for products a test marked bought (BillingClient.StoreStandIn).
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    private final List<String> products;

    Purchase(List<String> products) {
        this.products = new ArrayList<>(products);
    }

    public List<String> getProducts() {
        return products;
    }

    /**
     * Always PURCHASED here; Play Billing can report PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return true;
    }
}
