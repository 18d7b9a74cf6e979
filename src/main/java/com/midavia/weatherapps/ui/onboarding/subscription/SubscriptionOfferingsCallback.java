/*
 * Fills the subscription screen from the offerings result. On an error, a missing current offering
 * or an empty package list, it hands over to SubscriptionFragment.onOfferingsUnavailable; only the
 * error path first logs to analytics. Otherwise it sorts each package by type into the fragment's
 * annual, lifetime and monthly slots and sets the matching has-flags. CUSTOM packages go to a tier
 * slot only when their identifier names the active tier. It then hides each plan without a flag or
 * binds its prices, compacts the layout for a single package, and preselects annual or else the
 * fragment's default.
 */
package com.midavia.weatherapps.ui.onboarding.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.List;

/**
 * Keeps no state of its own; all results are written into the fragment's fields or through its
 * static helpers.
 */
class SubscriptionOfferingsCallback implements ReceiveOfferingsCallback {
    final SubscriptionFragment fragment;

    SubscriptionOfferingsCallback(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(@NonNull PurchasesError purchasesError) {
        Bundle bundle = new Bundle();
        bundle.putString("error_description", purchasesError.getMessage());
        bundle.putString("screen", "subscription");
        this.fragment.firebaseAnalytics.logEvent("rev_cat_get_error", bundle);
        SubscriptionFragment.onOfferingsUnavailable(this.fragment);
    }

    @Override
    public void onReceived(@NonNull Offerings offerings) {
        Offering current = offerings.getCurrent();
        if (current == null) {
            SubscriptionFragment.onOfferingsUnavailable(this.fragment);
            return;
        }
        List<Package> availablePackages = current.getAvailablePackages();
        if (availablePackages.size() == 0) {
            SubscriptionFragment.onOfferingsUnavailable(this.fragment);
            return;
        }
        // Type names are compared ignoring case, and a type outside ANNUAL, LIFETIME, MONTHLY and
        // CUSTOM is skipped.
        for (Package pkg : availablePackages) {
            String name = pkg.getPackageType().name();
            pkg.getProduct().getPrice();
            if (name.equalsIgnoreCase("ANNUAL")) {
                SubscriptionFragment.setAnnualPackage(this.fragment, pkg);
                this.fragment.hasAnnual = true;
            } else if (name.equalsIgnoreCase("LIFETIME")) {
                SubscriptionFragment.setLifetimePackage(this.fragment, pkg);
                this.fragment.hasLifetime = true;
            } else if (name.equalsIgnoreCase("MONTHLY")) {
                SubscriptionFragment.setMonthlyPackage(this.fragment, pkg);
                this.fragment.hasMonthly = true;
            } else if (name.equalsIgnoreCase("CUSTOM")) {
                // Custom packages are tier variants; only the one matching the active tier is taken
                String identifier = pkg.getIdentifier();
                // Example: a CUSTOM package with identifier "annual tier 3" is stored as the
                // annual tier package only when isTier3() is true. When the tier does not match,
                // or the identifier is not one of the six below, it is ignored.
                if (identifier.equalsIgnoreCase("MONTHLY TIER 2")) {
                    if (SubscriptionFragment.isTier2()) {
                        SubscriptionFragment.setMonthlyTierPackage(this.fragment, pkg);
                    }
                } else if (identifier.equalsIgnoreCase("MONTHLY TIER 3")) {
                    if (SubscriptionFragment.isTier3()) {
                        SubscriptionFragment.setMonthlyTierPackage(this.fragment, pkg);
                    }
                } else if (identifier.equalsIgnoreCase("ANNUAL TIER 2")) {
                    if (SubscriptionFragment.isTier2()) {
                        SubscriptionFragment.setAnnualTierPackage(this.fragment, pkg);
                    }
                } else if (identifier.equalsIgnoreCase("ANNUAL TIER 3")) {
                    if (SubscriptionFragment.isTier3()) {
                        SubscriptionFragment.setAnnualTierPackage(this.fragment, pkg);
                    }
                } else if (identifier.equalsIgnoreCase("LIFETIME TIER 2")) {
                    if (SubscriptionFragment.isTier2()) {
                        SubscriptionFragment.setLifetimeTierPackage(this.fragment, pkg);
                    }
                } else if (identifier.equalsIgnoreCase("LIFETIME TIER 3") && SubscriptionFragment.isTier3()) {
                    SubscriptionFragment.setLifetimeTierPackage(this.fragment, pkg);
                }
            }
        }
        // CUSTOM packages never set a has-flag, so a plan that has only a tier package and no base
        // package of that type is hidden.
        if (!this.fragment.hasMonthly) {
            this.fragment.monthContainer.setVisibility(View.GONE);
        } else {
            SubscriptionFragment subscriptionFragment = this.fragment;
            // bindPrices gets the base package, the tier package (possibly unset in this call),
            // and the price, sale-price and promo views. Only the annual row also passes a
            // per-month view; the monthly and lifetime rows pass null.
            SubscriptionFragment.bindPrices(subscriptionFragment, SubscriptionFragment.getMonthlyPackage(subscriptionFragment), SubscriptionFragment.getMonthlyTierPackage(this.fragment), this.fragment.monthPriceTv, this.fragment.monthSalePrice, this.fragment.monthTopPromo, null);
        }
        if (!this.fragment.hasAnnual) {
            this.fragment.yearContainer.setVisibility(View.GONE);
        } else {
            SubscriptionFragment subscriptionFragment2 = this.fragment;
            SubscriptionFragment.bindPrices(subscriptionFragment2, SubscriptionFragment.getAnnualPackage(subscriptionFragment2), SubscriptionFragment.getAnnualTierPackage(this.fragment), this.fragment.yearPriceTv, this.fragment.yearSalePrice, this.fragment.yearTopPromo, this.fragment.perMonthYear);
        }
        if (!this.fragment.hasLifetime) {
            this.fragment.lifetimeContainer.setVisibility(View.GONE);
        } else {
            SubscriptionFragment subscriptionFragment3 = this.fragment;
            SubscriptionFragment.bindPrices(subscriptionFragment3, SubscriptionFragment.getLifetimePackage(subscriptionFragment3), SubscriptionFragment.getLifetimeTierPackage(this.fragment), this.fragment.lifetimePriceTv, this.fragment.lifeTimeSalePrice, this.fragment.lifetimeTopPromo, null);
        }
        // The count includes CUSTOM packages, so one ANNUAL plus one tier package gives 2 and
        // skips this compact layout.
        if (availablePackages.size() == 1) {
            this.fragment.lifetimeTopPromo.setVisibility(View.GONE);
            this.fragment.monthTopPromo.setVisibility(View.GONE);
            this.fragment.choseSubscriptionTv.setVisibility(View.GONE);
            if (this.fragment.hasMonthly) {
                // The container changed is the first one whose flag is true, checked as monthly,
                // then annual, else lifetime. If the single package was CUSTOM, no flag is set and
                // the lifetime branch runs.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.fragment.monthContainer.getLayoutParams();
                layoutParams.width = 0;
                this.fragment.monthContainer.setLayoutParams(layoutParams);
                this.fragment.monthContainer.requestLayout();
            } else if (this.fragment.hasAnnual) {
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.fragment.yearContainer.getLayoutParams();
                layoutParams2.width = 0;
                this.fragment.yearContainer.setLayoutParams(layoutParams2);
                this.fragment.yearContainer.requestLayout();
            } else {
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.fragment.lifetimeContainer.getLayoutParams();
                layoutParams3.width = 0;
                this.fragment.lifetimeContainer.setLayoutParams(layoutParams3);
                this.fragment.lifetimeContainer.requestLayout();
            }
        }
        // Annual is preselected whenever it exists, together with its tier package; the return
        // skips selectDefaultOption.
        if (this.fragment.hasAnnual) {
            SubscriptionFragment subscriptionFragment4 = this.fragment;
            SubscriptionFragment.selectOption(subscriptionFragment4, subscriptionFragment4.yearTopPromo, subscriptionFragment4.yearBottom, SubscriptionFragment.getAnnualPackage(subscriptionFragment4), SubscriptionFragment.getAnnualTierPackage(this.fragment));
            return;
        }
        SubscriptionFragment.selectDefaultOption(this.fragment);
    }
}
