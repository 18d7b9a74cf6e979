/*
 * Handles the result of restoring purchases from the settings screen. On success it first passes
 * the returned info to EntitlementHandler, then decides from AppPrefs. If any theme is unlocked,
 * or prime or ad removal is set, it hides the fragment's progress dialog and shows a success
 * dialog; otherwise it shows the fragment's no-purchases error. On failure it shows that error,
 * logs an analytics event with the error message and screen name, and shows a purchase error.
 */
package com.midavia.weatherapps;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.storage.EntitlementHandler;
import app.storage.AppPrefs;
import app.util.MessageDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.midavia.weatherapps.utils.WeatherUtils;

class RestorePurchasesCallback implements ReceiveCustomerInfoCallback {

    final SettingsFragment fragment;

    RestorePurchasesCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(@NonNull PurchasesError error) {
        SettingsFragment.showNoPurchasesError(fragment);

        Bundle params = new Bundle();
        params.putString("error_description", error.getMessage());
        params.putString("screen", "settings");
        FirebaseAnalytics.getInstance(fragment.getActivity()).logEvent("rev_cat_restore_error", params);
        WeatherUtils.showPurchaseError(fragment.getActivity(), error.getMessage(), false);
    }

    @Override
    public void onReceived(@NonNull CustomerInfo info) {
        EntitlementHandler.applyEntitlements(fragment.getActivity(), info, "Settings");

        // The outcome is read from AppPrefs rather than from info directly. It is read after
        // applyEntitlements has been given the info.
        if (AppPrefs.getUnlockedThemes(fragment.getActivity()).size() > 0 || (AppPrefs.isPrime(fragment.getActivity()) || AppPrefs.isAdsRemoved(fragment.getActivity()))) {
            // The progress dialog is hidden only on this path, and only when the field is set.
            if (fragment.progressDialog != null) {
                fragment.progressDialog.hide();
            }

            MessageDialog dialog = new MessageDialog(fragment.requireActivity(), 2);
            dialog.setTitleText("Success");
            dialog.setContentText("Purchases restored successfully");
            dialog.show();
            dialog.findViewById(R.id.message_dialog_btn_id_confirm);

        } else {
            SettingsFragment.showNoPurchasesError(fragment);
        }
    }
}
