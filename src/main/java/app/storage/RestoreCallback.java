/*
 * Receives the result that restoreEntitlements asked for and holds the context and log tag passed
 * to it. An error is reported to Firebase Analytics as a "rev_cat_restore_error" event, and
 * received customer info is routed by the "bypass_revcat" preference.
 */
package app.storage;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/**
 * RestoreCallback receives the RevenueCat customer info after a restore. When the
 * bypass flag is set the info is only logged, otherwise the entitlements are applied.
 */
class RestoreCallback implements ReceiveCustomerInfoCallback {

    final Context context;
    final String tag;

    RestoreCallback(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }
    @Override
    public void onError(@NonNull PurchasesError error) {
        // The event carries the library's error message and the fixed screen name "utility";
        // nothing is retried or shown to the user.
        final Bundle params = new Bundle();
        params.putString("error_description", error.getMessage());
        params.putString("screen", "utility");
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
        fa.logEvent("rev_cat_restore_error", params);
    }

    @Override
    public void onReceived(@NonNull CustomerInfo customerInfo) {
        // The preference is read on every result, so a change to it takes effect at the next
        // restore.
        if(AppPrefs.getBoolean2(context, "bypass_revcat"))
            EntitlementHandler.logCustomerInfoDebug(context, customerInfo, tag);
        else
            EntitlementHandler.applyEntitlements(context, customerInfo, tag);

    }
}
