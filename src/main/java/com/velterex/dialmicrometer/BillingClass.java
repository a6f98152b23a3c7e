/*
 * Asks Play Billing which of the registered in-app and subscription ids the user owns, and fetches
 * price and period for the subscription ids. setup() builds a client and connects; on a good
 * connection cekPembelian starts three asynchronous queries, each answer ends in jawabanMasuk, and
 * the third answer closes the connection and calls OnCheckPurchaseFinished. A failed or lost
 * connection goes through gagal to onSetupFailed instead. Results live in static maps shared by
 * all instances and read through the static getters. Ids are added before setup, since the queries
 * and their answers read the id lists.
 */
package com.velterex.dialmicrometer;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checks through Play Billing which registered products and subscriptions are owned, and the
 * price and period of the subscriptions. The answers are kept in static maps for other screens.
 */
public class BillingClass {
    /**
     * Owned skus, filled as purchase answers arrive, so before OnCheckPurchaseFinished it can hold
     * only part of the result.
     */
    private static final Set<String> DIBELI = new HashSet<>();
    /**
     * Sku to price text from the subscription details query; in-app ids never get an entry here.
     */
    private static final Map<String, String> HARGA = new HashMap<>();
    private static final Map<String, String> PERIODE = new HashMap<>();
    private final Context context;
    private final List<String> innAppIds = new ArrayList<>();
    private final List<String> subAppIds = new ArrayList<>();
    private BillingClient billingClient;
    /**
     * Answers still awaited from the three queries started in cekPembelian.
     */
    private int sisaJawaban;
    /**
     * Set once an outcome has been reported by either path, so OnCheckPurchaseFinished or
     * onSetupFailed fires at most once per setup, never both.
     */
    private boolean selesai;

    public BillingClass(Context context) {
        this.context = context;
    }
    public void addInnAppId(String id) {
        innAppIds.add(id);
    }
    public void addSubAppId(String id) {
        subAppIds.add(id);
    }
    public void setup()
    {
        selesai = false;
        // One count for each purchase query and one for the subscription details query.
        sisaJawaban = 3;
        // Each check starts from nothing owned.
        DIBELI.clear();
        HARGA.clear();
        PERIODE.clear();
        billingClient = BillingClient.newBuilder(context)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        // No purchase flow is started from here.
                    }
                })
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    cekPembelian();
                }
                else
                {
                    gagal();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection counts as a failure; once the outcome is set, gagal does
                // nothing.
                gagal();
            }
        });
    }
    private void cekPembelian()
    {
        // The three queries run at once and may answer in any order; jawabanMasuk counts answers
        // instead of relying on order.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                simpanPembelian(billingResult, purchases, innAppIds);
            }
        });
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                simpanPembelian(billingResult, purchases, subAppIds);
            }
        });
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(subAppIds)
                .setType(BillingClient.SkuType.SUBS)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> details) {
                // Details that fail or come back null still count as an answer, leaving the prices
                // and periods empty.
                if (isOk(billingResult, "Subscription details") && details != null)
                {
                    for (SkuDetails d : details)
                    {
                        HARGA.put(d.getSku(), d.getPrice());
                        PERIODE.put(d.getSku(), d.getSubscriptionPeriod());
                    }
                }
                jawabanMasuk();
            }
        });
    }
    /** Keeps the purchased skus that are among the ids registered for that product type. */
    private void simpanPembelian(BillingResult billingResult, List<Purchase> purchases, List<String> ids)
    {
        if (isOk(billingResult, "Purchase check") && purchases != null)
        {
            for (Purchase p : purchases)
            {
                // Pending or unknown purchases are not counted as owned.
                if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                for (String sku : p.getSkus())
                {
                    // A bought sku that is not registered for this product type is ignored.
                    if (ids.contains(sku)) DIBELI.add(sku);
                }
            }
        }
        // Reached on failure too, so each answer, good or bad, counts toward the three.
        jawabanMasuk();
    }
    /** A failed query counts as nothing owned / no details; the user just gets a short note. */
    private boolean isOk(BillingResult billingResult, String apa)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) return true;
        // After the outcome is reported, late failures stay silent.
        if (!selesai) requestSnackbar(apa + " failed (" + billingResult.getResponseCode() + ")");
        return false;
    }
    private void jawabanMasuk()
    {
        sisaJawaban--;
        // Example: answers arrive as subs, details, inapp; the count goes 3, 2, 1, 0 and only the
        // last call finishes; after gagal a call just decrements and returns.
        if (sisaJawaban > 0 || selesai) return;
        selesai = true;
        billingClient.endConnection();
        OnCheckPurchaseFinished();
    }
    private void gagal()
    {
        if (selesai) return;
        selesai = true;
        billingClient.endConnection();
        onSetupFailed();
    }
    public static boolean isPurchased(String id) {
        return DIBELI.contains(id);
    }
    public static String getPrice(String id) {
        String h = HARGA.get(id);
        // Empty text for an id without details, such as an in-app id or before the query answered.
        return h == null ? "" : h;
    }
    public static String getPeriod(String id) {
        String p = PERIODE.get(id);
        return p == null ? "" : p;
    }
    /**
     * Empty hooks; they do nothing unless a subclass overrides them.
     */
    public void requestSnackbar(String txt) {}
    public void OnCheckPurchaseFinished() {}
    public void onSetupFailed() {}
}
