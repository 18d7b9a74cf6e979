// Stand-in for the RevenueCat SDK 5.x (not served in that version): a store product. Periods are
// ISO 8601 durations ("P1M"); an empty one means none.
package com.revenuecat.purchases.models;

public class StoreProduct {
    private final String sku;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String subscriptionPeriod;
    private final String freeTrialPeriod;

    public StoreProduct(String sku, String price, long priceAmountMicros, String priceCurrencyCode,
                        String subscriptionPeriod, String freeTrialPeriod) {
        this.sku = sku;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.subscriptionPeriod = subscriptionPeriod;
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /**
     * Empty when there is none, as is getFreeTrialPeriod, whereas the SDK returns null for both.
     */
    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }
}
