// Stand-in for the store behind the RevenueCat SDK 5.x: the products come from a small catalog
// (stubs/billing/catalog.tsv, or the file named by system property "billing.catalog"), and nothing is
// bought. Only a test may approve the next purchase (approveNextPurchase) or record an earlier one
// (grant); without that every purchase ends in an error and every customer owns nothing.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;
import com.revenuecat.purchases.models.Transaction;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BillingStore {
    /** Catalog columns: package id, package type, sku, price, price micros, currency, period, trial, entitlement. */
    private static List<String[]> catalog;
    private static final List<String[]> purchases = new ArrayList<>();
    private static boolean approveNext;

    private BillingStore() {
    }

    /** Test only: the next purchase completes as bought. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    /** Test only: records an earlier purchase of the catalog product sku. */
    public static synchronized void grant(String sku) {
        purchases.add(find(sku));
    }

    /** Test only: forgets approvals and purchases. */
    public static synchronized void reset() {
        approveNext = false;
        purchases.clear();
    }

    static synchronized List<Package> packages() {
        List<Package> list = new ArrayList<>();
        for (String[] row : rows()) {
            list.add(new Package(row[0], PackageType.valueOf(row[1]),
                    new StoreProduct(row[2], row[3], Long.parseLong(row[4]), row[5], row[6], row[7])));
        }
        return list;
    }

    /** Null unless a test approved this purchase. */
    static synchronized StoreTransaction buy(Package pkg) {
        if (!approveNext) {
            return null;
        }
        approveNext = false;
        purchases.add(find(pkg.getProduct().getSku()));
        String token = UUID.randomUUID().toString();
        return new StoreTransaction("GPA." + token.substring(0, 8), token,
                Collections.singletonList(pkg.getProduct().getSku()));
    }

    static synchronized CustomerInfo customerInfo() {
        Map<String, EntitlementInfo> entitlements = new LinkedHashMap<>();
        Set<String> skus = new HashSet<>();
        Set<String> subscriptions = new HashSet<>();
        List<Transaction> others = new ArrayList<>();
        for (String[] row : purchases) {
            entitlements.put(row[8], new EntitlementInfo(row[8], true, row[2]));
            skus.add(row[2]);
            if (row[6].isEmpty()) {
                // Dated when customerInfo() runs, not when bought, unlike the SDK's purchase date.
                others.add(new Transaction("rc_" + others.size(), row[2], new Date()));
            } else {
                subscriptions.add(row[2]);
            }
        }
        return new CustomerInfo(new EntitlementInfos(entitlements), skus, subscriptions, others);
    }

    private static String[] find(String sku) {
        for (String[] row : rows()) {
            if (row[2].equals(sku)) {
                return row;
            }
        }
        throw new IllegalArgumentException("no product " + sku + " in the billing catalog");
    }

    private static List<String[]> rows() {
        if (catalog == null) {
            List<String[]> rows = new ArrayList<>();
            try {
                File file = new File(System.getProperty("billing.catalog", "stubs/billing/catalog.tsv"));
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        rows.add(line.split("\t", -1));
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("billing catalog missing", e);
            }
            catalog = rows;
        }
        return catalog;
    }
}
