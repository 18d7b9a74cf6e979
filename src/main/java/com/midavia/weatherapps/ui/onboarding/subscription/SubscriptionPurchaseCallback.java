/*
 * Handles the outcome of a purchase, first dismissing and clearing any open progress dialog in
 * both cases. On success it marks the user as prime and sets the "is_ads_removed" flag in
 * AppPrefs, then passes the transaction to SubscriptionFragment.onPurchaseSuccess. On failure it
 * shows the error and logs it to analytics, but does nothing further when the user cancelled.
 */
package com.midavia.weatherapps.ui.onboarding.subscription;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.storage.AppPrefs;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreTransaction;
import com.midavia.weatherapps.utils.WeatherUtils;

class SubscriptionPurchaseCallback implements PurchaseCallback {
    final SubscriptionFragment fragment;

    SubscriptionPurchaseCallback(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
        if (this.fragment.progressDialog != null) {
            this.fragment.progressDialog.dismiss();
            // Clearing the field stops a later callback from dismissing the same dialog twice.
            this.fragment.progressDialog = null;
        }
        // requireContext throws if the fragment is no longer attached, and then the flags and
        // onPurchaseSuccess are skipped.
        AppPrefs.setPrime(this.fragment.requireContext(), true);
        AppPrefs.setFlag(this.fragment.requireContext(), "is_ads_removed", true);
        SubscriptionFragment.onPurchaseSuccess(this.fragment, storeTransaction);
    }

    @Override
    public void onError(@NonNull PurchasesError purchasesError, boolean userCancelled) {
        if (this.fragment.progressDialog != null) {
            this.fragment.progressDialog.dismiss();
            this.fragment.progressDialog = null;
        }
        if (!userCancelled) {
            WeatherUtils.showPurchaseError(this.fragment.activity, purchasesError.getMessage(), true);
            Bundle bundle = new Bundle();
            bundle.putString("error_description", purchasesError.getMessage());
            bundle.putString("screen", "subscription");
            this.fragment.firebaseAnalytics.logEvent("rev_cat_purchase_error", bundle);
        }
    }
}
