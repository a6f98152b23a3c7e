/* Stand-in for the Play Billing library (com.android.billingclient.api): connects at once and
   answers unpaid (no purchases, no sku details) unless a test adds some. */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final List<String[]> OWNED = new ArrayList<>(); // {skuType, sku}
    private static final List<SkuDetails> DETAILS = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    public static class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
    }

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test only: the user owns (has purchased) this product. */
    public static void addOwnedProductForTest(String skuType, String sku) {
        OWNED.add(new String[] {skuType, sku});
    }

    /** Test only: the store knows this product, its price and period (e.g. "P1M"). */
    public static void addSkuDetailsForTest(String skuType, String sku, String price, String subscriptionPeriod) {
        DETAILS.add(new SkuDetails(sku, skuType, price, subscriptionPeriod));
    }

    /** Test only: back to unpaid. */
    public static void clearForTest() {
        OWNED.clear();
        DETAILS.clear();
    }

    public void startConnection(BillingClientStateListener listener) {
        // This stub connects on the next main-looper turn and never calls
        // onBillingServiceDisconnected. The real client binds to the Play service and can report a
        // lost connection.
        main.post(() -> {
            connected = true;
            listener.onBillingSetupFinished(result());
        });
    }

    public void endConnection() {
        connected = false;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        main.post(() -> {
            List<Purchase> list = new ArrayList<>();
            for (String[] owned : OWNED) {
                if (connected && owned[0].equals(skuType)) {
                    list.add(new Purchase(owned[1]));
                }
            }
            listener.onQueryPurchasesResponse(result(), list);
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        main.post(() -> {
            List<SkuDetails> list = new ArrayList<>();
            for (SkuDetails d : DETAILS) {
                if (connected && d.getType().equals(params.type) && params.skus.contains(d.getSku())) {
                    list.add(d);
                }
            }
            listener.onSkuDetailsResponse(result(), list);
        });
    }

    private BillingResult result() {
        return connected ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    public static class Builder {
        /**
         * The listener is ignored here, so purchase updates never reach the app; the real client
         * calls it with them.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
