// Stand-in for the RevenueCat SDK 5.x (not served in that version): the kind of a package.
package com.revenuecat.purchases;

/**
 * Fewer types than the SDK, which also has WEEKLY and UNKNOWN, among others.
 */
public enum PackageType {
    CUSTOM, LIFETIME, ANNUAL, MONTHLY
}
