/*
 * Receives the paywall's offerings from the purchases library and writes the chosen packages
 * straight into the fields of the PaywallFragment it was built with. It then asks that fragment to
 * refresh its price labels. Errors are only reported to the fragment's analytics.
 */
package app.subscription;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

/**
 * Sorts the current offering's packages into the paywall's monthly, yearly and trial packages and
 * selects the one to sell: the trial package, else the yearly, else the monthly, else the first
 * package offered. With nothing offered no package is selected, so purchase opens the upgrade
 * dialog.
 */
class PaywallOfferingsCallback implements ReceiveOfferingsCallback {
    final PaywallFragment fragment;

    PaywallOfferingsCallback(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(@NonNull PurchasesError purchasesError) {
        // The error becomes an analytics event carrying its message and the screen name. No
        // package field is changed, so whatever the fragment held before stays.
        Bundle bundle = new Bundle();
        bundle.putString("error_description", purchasesError.getMessage());
        bundle.putString("screen", "widget_subscription");
        fragment.analytics.logEvent("rev_cat_get_error", bundle);
    }

    @Override
    public void onReceived(@NonNull Offerings offerings) {
        Offering current = offerings.getCurrent();
        // With no current offering, or an empty one, nothing is set and the price labels are not
        // refreshed.
        if (current == null || current.getAvailablePackages().isEmpty()) {
            return;
        }
        for (Package pkg : current.getAvailablePackages()) {
            String name = pkg.getPackageType().name();
            // Every package with a non-empty free trial period becomes the trial package, so when
            // several have one the last in the list wins. That package may also be stored as
            // monthly or yearly below.
            if (!pkg.getProduct().getFreeTrialPeriod().isEmpty()) {
                fragment.trialPackage = pkg;
            }
            if (name.equalsIgnoreCase("MONTHLY")) {
                fragment.monthlyPackage = pkg;
            } else if (name.equalsIgnoreCase("ANNUAL")) {
                fragment.yearlyPackage = pkg;
            }
        }
        if (fragment.trialPackage != null) {
            fragment.selectedPackage = fragment.trialPackage;
        } else if (fragment.yearlyPackage != null) {
            fragment.selectedPackage = fragment.yearlyPackage;
        } else if (fragment.monthlyPackage != null) {
            fragment.selectedPackage = fragment.monthlyPackage;
        } else {
            // Reached only when no package had a trial and none was of monthly or annual type. The
            // list is non-empty here because of the early return above.
            fragment.selectedPackage = current.getAvailablePackages().get(0);
        }
        PaywallFragment.updatePriceLabels(fragment);
    }
}
