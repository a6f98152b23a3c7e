/* Stand-in for the Play Billing library (com.android.billingclient.api): an owned product. */
package com.android.billingclient.api;

import java.util.ArrayList;

public class Purchase {
    private final String sku;

    public static class PurchaseState {
        public static final int PURCHASED = 1;
    }

    Purchase(String sku) {
        this.sku = sku;
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    /**
     * Always PURCHASED here; real purchases can be PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
