// Stand-in for the RevenueCat SDK 5.x (not served in that version): an error of the billing client.
package com.revenuecat.purchases;

/**
 * No error code here, whereas the SDK's error also carries getCode().
 */
public class PurchasesError {
    private final String message;

    public PurchasesError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
