/*
 * Receives RevenueCat customer info for the developer screen and writes a text summary of the
 * entitlements into the activity's entitlementsText view. The activity passes itself in when it
 * requests the info, and the callback writes straight to that view, so the view must be bound
 * before the request is made. Both an error and an empty entitlement map show "N/A".
 */
package com.midavia.weatherapps.ui.developer;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

class CustomerInfoCallback implements ReceiveCustomerInfoCallback {
    final DeveloperActivity activity;

    CustomerInfoCallback(DeveloperActivity developerActivity) {
        this.activity = developerActivity;
    }

    @Override
    public void onError(@NonNull PurchasesError error) {
        this.activity.entitlementsText.setText("N/A");
    }

    @Override
    public void onReceived(@NonNull CustomerInfo customerInfo) {
        Map<String, EntitlementInfo> allEntitlements = customerInfo.getEntitlements().getAll();
        String summary = "";
        // Each entitlement adds one line "id:active    Expire:date"; an entitlement with no
        // expiration date, for example, yields "id:false    Expire:N/A" and a newline. Lines
        // follow the map's key order.
        for (String entitlementId : allEntitlements.keySet()) {
            EntitlementInfo entitlementInfo = allEntitlements.get(entitlementId);
            boolean isActive = entitlementInfo.isActive();
            Date expirationDate = entitlementInfo.getExpirationDate();
            String expiration = "N/A";
            if (expirationDate != null) {
                // Uses English month names and the device's default time zone.
                expiration = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US).format(expirationDate);
            }
            summary = String.format("%s%s:%s    Expire:%s\n", summary, entitlementId, isActive, expiration);
        }
        if (summary.isEmpty()) {
            this.activity.entitlementsText.setText("N/A");
        } else {
            this.activity.entitlementsText.setText(summary);
        }
    }
}
