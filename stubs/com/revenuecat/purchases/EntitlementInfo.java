// Stand-in for the RevenueCat SDK 5.x (not served in that version): one entitlement of a customer.
package com.revenuecat.purchases;

import java.util.Date;

public class EntitlementInfo {
    private final String identifier;
    private final boolean active;
    private final String productIdentifier;

    EntitlementInfo(String identifier, boolean active, String productIdentifier) {
        this.identifier = identifier;
        this.active = active;
        this.productIdentifier = productIdentifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isActive() {
        return active;
    }

    /** The stand-in's purchases never expire. */
    public Date getExpirationDate() {
        return null;
    }

    public Date getUnsubscribeDetectedAt() {
        return null;
    }

    public Date getBillingIssueDetectedAt() {
        return null;
    }

    @Override
    public String toString() {
        return "EntitlementInfo(identifier=" + identifier + ", isActive=" + active + ", productIdentifier=" + productIdentifier + ")";
    }
}
