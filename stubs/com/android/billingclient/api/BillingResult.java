/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult (not served
 * here). Written from this project's callers: a response code from the stand-in store.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
