/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails (not served
 * here). Written from this project's callers: the product id that was asked for and its price, as
 * a one-time offer (in-app products) or as one subscription offer with one pricing phase.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    private ProductDetails(String productId, OneTimePurchaseOfferDetails oneTime,
                           List<SubscriptionOfferDetails> subscription) {
        this.productId = productId;
        this.oneTimePurchaseOfferDetails = oneTime;
        this.subscriptionOfferDetails = subscription;
    }

    static ProductDetails oneTime(String productId, String formattedPrice) {
        return new ProductDetails(productId, new OneTimePurchaseOfferDetails(formattedPrice), null);
    }

    static ProductDetails subscription(String productId, String formattedPrice) {
        // Each subscription gets exactly one offer with one pricing phase, and its token is a
        // fixed string made from the product id, unlike the library, which returns the store's own
        // tokens and whatever offers and phases the product has.
        SubscriptionOfferDetails offer = new SubscriptionOfferDetails("stand-in-offer-" + productId,
                new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice))));
        return new ProductDetails(productId, null, Collections.singletonList(offer));
    }

    public String getProductId() {
        return productId;
    }

    /** Null for subscriptions. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    /** Null for one-time products. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /**
     * Only the formatted price is kept, whereas the library's pricing phase also gives micros,
     * currency code, billing period and recurrence mode.
     */
    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
