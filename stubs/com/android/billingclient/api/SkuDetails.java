/* Stand-in for the Play Billing library (com.android.billingclient.api): a product's details. */
package com.android.billingclient.api;

/**
 * Built from four plain values, unlike the library's SkuDetails, which parses them from a JSON
 * string.
 */
public class SkuDetails {
    private final String sku, type, price, subscriptionPeriod;

    SkuDetails(String sku, String type, String price, String subscriptionPeriod) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
