/*
 * Handles the answer to a customer-info lookup started from the settings screen. On success it
 * builds a store subscription page URL from an active subscription ID and the app's package name,
 * then opens it. On error it only shows a toast. The fragment's activity, context and strings are
 * used throughout, so the fragment must still be attached when either method runs.
 */
package com.midavia.weatherapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.safedk.android.utils.Logger;

import java.util.Set;

class FindSubscriptionCallback implements ReceiveCustomerInfoCallback {

    final SettingsFragment fragment;

    FindSubscriptionCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(@NonNull PurchasesError error) {
        Toast.makeText(fragment.getContext(), "Error Finding Subscription", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReceived(@NonNull CustomerInfo info) {
        // notify that the app is not being exited
        LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(new Intent("app_not_exited"));

        // When there are no active subscriptions, the loop never runs and the URL is built with an
        // empty product ID. When there are several, the last ID the loop visits is the one used.
        String product_id = "";

        Set<String> subscriptions = info.getActiveSubscriptions();
        for (String key : subscriptions) {
            product_id = key;
        }

        // Construct the Google Play URL with the product ID
        String url = String.format(fragment.getString(R.string.google_play_url), product_id, fragment.requireActivity().getPackageName());

        // Create the intent and set the URL
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The intent was just built, so the null check inside startActivitySafely never stops this
        // launch.
        startActivitySafely(fragment.getActivity(), intent);
    }

    // logs the call, then starts the activity unless the intent is null
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
