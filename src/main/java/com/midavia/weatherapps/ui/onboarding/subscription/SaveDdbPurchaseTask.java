/*
 * Builds a DDBPurchase record from a completed store transaction, adding the user id from
 * WeatherUtils and the country of the current locale, and saves it through the mapper from
 * HomeActivity.getDbMapper when run. Any exception while building or saving goes to ErrorLogger
 * and is not rethrown, so the thread running this task carries on.
 */
package com.midavia.weatherapps.ui.onboarding.subscription;

import com.revenuecat.purchases.models.StoreTransaction;
import com.midavia.weatherapps.DDBPurchase;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.utils.WeatherUtils;

import logging.ErrorLogger;

import java.util.Calendar;

class SaveDdbPurchaseTask implements Runnable {
    final SubscriptionFragment fragment;
    final StoreTransaction transaction;

    SaveDdbPurchaseTask(SubscriptionFragment fragment, StoreTransaction storeTransaction) {
        this.fragment = fragment;
        this.transaction = storeTransaction;
    }

    @Override
    public void run() {
        try {
            DDBPurchase purchase = new DDBPurchase();
            purchase.setUserId(WeatherUtils.getUserId(fragment.getActivity()));
            purchase.setAdIdType("AAID");
            purchase.setCountry(fragment.getResources().getConfiguration().locale.getCountry());
            purchase.setDate(Calendar.getInstance().getTime());
            // Seconds since the epoch, truncated by integer division; for example 5999 ms gives 5.
            purchase.setTimestamp(System.currentTimeMillis() / 1000);
            purchase.setAppKey("wildlife");
            purchase.setOrderId(transaction.getOrderId());
            // Both the payload and the token hold the purchase token.
            purchase.setPayload(transaction.getPurchaseToken());
            // This is the string form of the whole SKU list, such as "[a, b]" with brackets, not a
            // single SKU.
            purchase.setProductId(transaction.getSkus().toString());
            purchase.setToken(transaction.getPurchaseToken());
            purchase.setStore("Google Play");
            purchase.setIsRestore(false);
            HomeActivity.getDbMapper(fragment.getActivity()).save(purchase);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
