// Stand-in for the RevenueCat SDK 5.x (not served in that version): a completed store purchase.
package com.revenuecat.purchases.models;

import java.util.List;

public class StoreTransaction {
    private final String orderId;
    private final String purchaseToken;
    private final List<String> skus;

    public StoreTransaction(String orderId, String purchaseToken, List<String> skus) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.skus = skus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getSkus() {
        return skus;
    }
}
