/*
 * Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (not served here;
 * the Play Store is a host service these machines lack). Written from this project's callers
 * (service/ControllerInAppPurchase.kt). It plays an unpaid store: it connects, reports every
 * queried product with a price, owns no purchase and ends every purchase flow without one. Only a
 * test's own call to StoreStandIn.markBought makes a product owned. Every callback is posted on the
 * main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /**
     * The stand-in store's state. For tests only: nothing in the app calls this. Prices are fixed:
     * one-time products cost {@link #INAPP_PRICE}, subscriptions {@link #SUBS_PRICE} a period.
     */
    public static final class StoreStandIn {
        public static final String INAPP_PRICE = "US$2.99";
        public static final String SUBS_PRICE = "US$1.99";

        /** productId -> productType of the products a test has marked bought. */
        private static final Map<String, String> bought = new LinkedHashMap<>();

        private StoreStandIn() {
        }

        /** For tests only: from now on the store reports a purchased, acknowledged one-time product. */
        public static void markBought(String productId) {
            markBought(productId, ProductType.INAPP);
        }

        /** For tests only: as markBought(productId), for a product of the given ProductType. */
        public static void markBought(String productId, String productType) {
            synchronized (bought) {
                bought.put(productId, productType);
            }
        }

        /** For tests only: the store owns nothing again. */
        public static void reset() {
            synchronized (bought) {
                bought.clear();
            }
        }

        static List<Purchase> purchases(String productType) {
            List<Purchase> list = new ArrayList<>();
            synchronized (bought) {
                for (Map.Entry<String, String> e : bought.entrySet()) {
                    if (e.getValue().equals(productType)) {
                        list.add(new Purchase(Collections.singletonList(e.getKey())));
                    }
                }
            }
            return list;
        }

        static boolean owns(String productId) {
            synchronized (bought) {
                return bought.containsKey(productId);
            }
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * The context is ignored here. The real client uses it to bind to the Play Store's billing
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final boolean connected = ready;
        final List<Purchase> list = connected
                ? StoreStandIn.purchases(params.getProductType())
                : new ArrayList<Purchase>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(new BillingResult(connected
                        ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), list);
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final boolean connected = ready;
        final List<ProductDetails> list = new ArrayList<>();
        if (connected) {
            for (QueryProductDetailsParams.Product p : params.getProductList()) {
                // Every queried id gets details at a fixed price, whereas the real store returns
                // only products set up for the app.
                if (ProductType.SUBS.equals(p.getProductType())) {
                    list.add(ProductDetails.subscription(p.getProductId(), StoreStandIn.SUBS_PRICE));
                } else {
                    list.add(ProductDetails.oneTime(p.getProductId(), StoreStandIn.INAPP_PRICE));
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(new BillingResult(connected
                        ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), list);
            }
        });
    }

    /**
     * The flow opens and ends without a purchase: the purchases-updated listener gets
     * USER_CANCELED (ITEM_ALREADY_OWNED for a product a test marked bought) and no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        boolean owned = false;
        for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
            owned |= StoreStandIn.owns(p.getProductDetails().getProductId());
        }
        final int code = owned ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.USER_CANCELED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(code), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }
}
