// Stand-in for the RevenueCat SDK 5.x (not served in that version): a customer's entitlements by id.
package com.revenuecat.purchases;

import java.util.Map;

public class EntitlementInfos {
    private final Map<String, EntitlementInfo> all;

    EntitlementInfos(Map<String, EntitlementInfo> all) {
        this.all = all;
    }

    public Map<String, EntitlementInfo> getAll() {
        return all;
    }
}
