// Stand-in for the RevenueCat SDK 5.x (not served in that version): what a customer owns, built
// from the stand-in store's purchase records.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.Transaction;

import java.util.List;
import java.util.Set;

public class CustomerInfo {
    private final EntitlementInfos entitlements;
    private final Set<String> allPurchasedSkus;
    private final Set<String> activeSubscriptions;
    private final List<Transaction> nonSubscriptionTransactions;

    CustomerInfo(EntitlementInfos entitlements, Set<String> allPurchasedSkus, Set<String> activeSubscriptions,
                 List<Transaction> nonSubscriptionTransactions) {
        this.entitlements = entitlements;
        this.allPurchasedSkus = allPurchasedSkus;
        this.activeSubscriptions = activeSubscriptions;
        this.nonSubscriptionTransactions = nonSubscriptionTransactions;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }

    public Set<String> getAllPurchasedSkus() {
        return allPurchasedSkus;
    }

    public Set<String> getActiveSubscriptions() {
        return activeSubscriptions;
    }

    public List<Transaction> getNonSubscriptionTransactions() {
        return nonSubscriptionTransactions;
    }
}
