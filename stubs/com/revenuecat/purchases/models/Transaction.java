// Stand-in for the RevenueCat SDK 5.x (not served in that version): a non-subscription purchase in
// the customer's history.
package com.revenuecat.purchases.models;

import java.util.Date;

public class Transaction {
    private final String revenuecatId;
    private final String productId;
    private final Date purchaseDate;

    public Transaction(String revenuecatId, String productId, Date purchaseDate) {
        this.revenuecatId = revenuecatId;
        this.productId = productId;
        this.purchaseDate = purchaseDate;
    }

    public String getRevenuecatId() {
        return revenuecatId;
    }

    public String getProductId() {
        return productId;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }
}
