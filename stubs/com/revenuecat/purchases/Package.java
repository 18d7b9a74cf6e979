// Stand-in for the RevenueCat SDK 5.x (not served in that version): one package of an offering.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

public class Package {
    private final String identifier;
    private final PackageType packageType;
    private final StoreProduct product;

    public Package(String identifier, PackageType packageType, StoreProduct product) {
        this.identifier = identifier;
        this.packageType = packageType;
        this.product = product;
    }

    public String getIdentifier() {
        return identifier;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public StoreProduct getProduct() {
        return product;
    }
}
