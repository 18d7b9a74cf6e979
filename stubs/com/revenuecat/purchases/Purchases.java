// Stand-in for the RevenueCat SDK 5.x entry point (the served 8.x has another API). Answers come
// from BillingStore on the main thread, as the SDK's do: offerings list the catalog, a purchase
// fails unless a test approved it, and customer info and restore show only recorded purchases.
package com.revenuecat.purchases;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.UUID;

public class Purchases {
    private static Purchases sharedInstance;

    private final String appUserID = "$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Purchases() {
    }

    public static synchronized Purchases getSharedInstance() {
        // Made on first use, whereas the real SDK throws here unless Purchases.configure ran
        // first.
        if (sharedInstance == null) {
            sharedInstance = new Purchases();
        }
        return sharedInstance;
    }

    public String getAppUserID() {
        return appUserID;
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        mainHandler.post(() -> callback.onReceived(new Offerings(new Offering(BillingStore.packages()))));
    }

    /**
     * The activity is ignored, whereas the real SDK uses it to show the store's purchase screen.
     */
    public void purchasePackage(Activity activity, Package packageToPurchase, PurchaseCallback callback) {
        mainHandler.post(() -> {
            StoreTransaction transaction = BillingStore.buy(packageToPurchase);
            if (transaction == null) {
                callback.onError(new PurchasesError("The payment was declined: billing is not available on this device."), false);
            } else {
                callback.onCompleted(transaction, BillingStore.customerInfo());
            }
        });
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        mainHandler.post(() -> callback.onReceived(BillingStore.customerInfo()));
    }

    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        mainHandler.post(() -> callback.onReceived(BillingStore.customerInfo()));
    }
}
