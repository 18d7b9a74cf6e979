/*
 * Sells one plan chosen from up to three cards. onCreateView looks up the views, routes every
 * click through SubscriptionClickListener and asks Purchases for the offerings. The static
 * accessors and helpers take the fragment as an argument and reach its private packages and views,
 * so code outside its instance methods can fill in prices, choose a card or close the screen.
 * purchase buys selectedPackage and does nothing while it is null, so a card must be chosen first.
 * The arguments carry the source, which decides how the screen closes, and the widget id and type
 * that go on to the city picker.
 */
package com.midavia.weatherapps.ui.onboarding.subscription;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.widget.CitySelectionFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.onboarding.OnBoardActivity;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.concurrent.Executors;

/**
 * Subscription offer with a monthly, an annual and a lifetime card. Opened by onboarding (source
 * 1), the theme store (2), the widget paywall (3) and the location list (4); onboarding goes on to
 * the home screen when it closes, the others return to the screen below.
 */
public class SubscriptionFragment extends Fragment {

    public static final int SOURCE_ONBOARDING = 1;

    /**
     * activity is set in onAttach and serves the toasts, the progress dialog, the purchase call
     * and close. It is null before the fragment attaches.
     */
    FirebaseAnalytics firebaseAnalytics;
    Activity activity;
    /**
     * Holds the dialog that purchase shows while the store works.
     */
    ProgressDialog progressDialog;

    /**
     * These flags stay false until they are set from outside this class. A false flag makes its
     * card ignore clicks and keeps selectDefaultOption away from it.
     */
    boolean hasAnnual, hasMonthly, hasLifetime;

    View monthContainer, yearContainer, lifetimeContainer;
    View monthTopPromo, yearTopPromo, lifetimeTopPromo;
    View monthBottom, yearBottom, lifetimeBottom;
    TextView monthPriceTv, yearPriceTv, lifetimePriceTv;
    TextView monthSalePrice, yearSalePrice, lifeTimeSalePrice;
    TextView perMonthYear, choseSubscriptionTv;

    /**
     * The base packages as offered. A tier package that is not null replaces its base both in the
     * price shown and in the package bought.
     */
    private Package annualPackage, monthlyPackage, lifetimePackage;
    private Package annualTierPackage, monthlyTierPackage, lifetimeTierPackage;
    /** The package the subscribe button buys: a card's tier package if it has one, else its base. */
    private Package selectedPackage;

    /**
     * type defaults to 0.
     */
    public static SubscriptionFragment newInstance(int source, int widgetId) {
        return newInstance(source, widgetId, 0);
    }

    /**
     * Only close and onPurchaseSuccess read these arguments. widget_id and type are used only for
     * the city picker after a paywall purchase.
     */
    public static SubscriptionFragment newInstance(int source, int widgetId, int type) {
        Bundle args = new Bundle();
        args.putInt("source", source);
        args.putInt("widget_id", widgetId);
        args.putInt("type", type);
        SubscriptionFragment fragment = new SubscriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws here for any host that is not an Activity.
        activity = (Activity) context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        monthContainer = view.findViewById(R.id.month_container);
        yearContainer = view.findViewById(R.id.year_container);
        lifetimeContainer = view.findViewById(R.id.lifetime_container);
        monthTopPromo = view.findViewById(R.id.month_top_promo);
        yearTopPromo = view.findViewById(R.id.year_top_promo);
        lifetimeTopPromo = view.findViewById(R.id.lifetime_top_promo);
        monthBottom = view.findViewById(R.id.month_bottom);
        yearBottom = view.findViewById(R.id.year_bottom);
        lifetimeBottom = view.findViewById(R.id.lifetime_bottom);
        monthPriceTv = view.findViewById(R.id.month_price);
        yearPriceTv = view.findViewById(R.id.year_price);
        lifetimePriceTv = view.findViewById(R.id.lifetime_price);
        monthSalePrice = view.findViewById(R.id.month_sale_price);
        yearSalePrice = view.findViewById(R.id.year_sale_price);
        lifeTimeSalePrice = view.findViewById(R.id.lifetime_sale_price);
        perMonthYear = view.findViewById(R.id.year_per_month);
        choseSubscriptionTv = view.findViewById(R.id.choose_subscription_text);
        view.findViewById(R.id.subscription_close).setOnClickListener(new SubscriptionClickListener(this, 0));
        monthContainer.setOnClickListener(new SubscriptionClickListener(this, 1));
        yearContainer.setOnClickListener(new SubscriptionClickListener(this, 2));
        lifetimeContainer.setOnClickListener(new SubscriptionClickListener(this, 3));
        view.findViewById(R.id.subscribe_button).setOnClickListener(new SubscriptionClickListener(this, 4));
        // Offerings arrive asynchronously. Until a card is chosen, selectedPackage stays null and
        // the subscribe button does nothing.
        Purchases.getSharedInstance().getOfferings(new SubscriptionOfferingsCallback(this));
        return view;
    }

    /** Tier experiments are not assigned anywhere in the app, so the base packages are sold. */
    static boolean isTier2() {
        return false;
    }

    static boolean isTier3() {
        // Always false, like isTier2.
        return false;
    }

    /**
     * These package-private static setters and getters take the fragment as an argument, so code
     * outside its instance methods can reach the private package fields.
     */
    static void setAnnualPackage(SubscriptionFragment fragment, Package pkg) {
        fragment.annualPackage = pkg;
    }

    static void setMonthlyPackage(SubscriptionFragment fragment, Package pkg) {
        fragment.monthlyPackage = pkg;
    }

    static void setLifetimePackage(SubscriptionFragment fragment, Package pkg) {
        fragment.lifetimePackage = pkg;
    }

    static void setAnnualTierPackage(SubscriptionFragment fragment, Package pkg) {
        fragment.annualTierPackage = pkg;
    }

    static void setMonthlyTierPackage(SubscriptionFragment fragment, Package pkg) {
        fragment.monthlyTierPackage = pkg;
    }

    static void setLifetimeTierPackage(SubscriptionFragment fragment, Package pkg) {
        fragment.lifetimeTierPackage = pkg;
    }

    static Package getAnnualPackage(SubscriptionFragment fragment) {
        return fragment.annualPackage;
    }

    static Package getMonthlyPackage(SubscriptionFragment fragment) {
        return fragment.monthlyPackage;
    }

    static Package getLifetimePackage(SubscriptionFragment fragment) {
        return fragment.lifetimePackage;
    }

    static Package getAnnualTierPackage(SubscriptionFragment fragment) {
        return fragment.annualTierPackage;
    }

    static Package getMonthlyTierPackage(SubscriptionFragment fragment) {
        return fragment.monthlyTierPackage;
    }

    static Package getLifetimeTierPackage(SubscriptionFragment fragment) {
        return fragment.lifetimeTierPackage;
    }

    /**
     * Shows the base price; a tier package is shown as the sale price with the base price struck
     * through and its promo badge. The per-month label is the sold package's price over 12 months.
     */
    static void bindPrices(SubscriptionFragment fragment, Package base, Package tier, TextView priceTv, TextView salePriceTv, View topPromo, TextView perMonth) {
        priceTv.setText(base.getProduct().getPrice());
        if (tier != null) {
            // OR adds the strike-through while keeping the text view's other paint flags.
            priceTv.setPaintFlags(priceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            salePriceTv.setText(tier.getProduct().getPrice());
            salePriceTv.setVisibility(View.VISIBLE);
            topPromo.setVisibility(View.VISIBLE);
        } else {
            salePriceTv.setVisibility(View.GONE);
        }
        // Passing a null perMonth skips the per-month label.
        if (perMonth != null) {
            StoreProduct product = (tier != null ? tier : base).getProduct();
            NumberFormat format = NumberFormat.getCurrencyInstance();
            // The amount uses the product's currency but the device locale's symbols and grouping.
            format.setCurrency(Currency.getInstance(product.getPriceCurrencyCode()));
            // Dividing by the double 12e6 turns micros into a monthly amount without integer
            // truncation. For example, 59,990,000 micros gives 4.99916…, shown as 5.00 with two
            // fraction digits.
            perMonth.setText(fragment.getString(R.string.subscription_per_month, format.format(product.getPriceAmountMicros() / 12e6)));
        }
    }

    /**
     * Marks one card as chosen (its bottom bar shows, the others hide) and makes its package the
     * one the subscribe button buys.
     */
    static void selectOption(SubscriptionFragment fragment, View topPromo, View bottom, Package pkg, Package tier) {
        // Every card is cleared first, so afterwards exactly one bottom bar is visible and one
        // promo badge is selected.
        fragment.monthBottom.setVisibility(View.INVISIBLE);
        fragment.yearBottom.setVisibility(View.INVISIBLE);
        fragment.lifetimeBottom.setVisibility(View.INVISIBLE);
        fragment.monthTopPromo.setSelected(false);
        fragment.yearTopPromo.setSelected(false);
        fragment.lifetimeTopPromo.setSelected(false);
        bottom.setVisibility(View.VISIBLE);
        topPromo.setSelected(true);
        // When a tier package exists, it is the one bought, even though the base price is shown
        // struck through beside it.
        fragment.selectedPackage = tier != null ? tier : pkg;
    }

    /** Without an annual plan, the monthly card is chosen, else the lifetime card. */
    static void selectDefaultOption(SubscriptionFragment fragment) {
        // With neither a monthly nor a lifetime plan, nothing is selected. selectedPackage then
        // keeps its earlier value, which is null unless a card was chosen before.
        if (fragment.hasMonthly) {
            selectOption(fragment, fragment.monthTopPromo, fragment.monthBottom, fragment.monthlyPackage, fragment.monthlyTierPackage);
        } else if (fragment.hasLifetime) {
            selectOption(fragment, fragment.lifetimeTopPromo, fragment.lifetimeBottom, fragment.lifetimePackage, fragment.lifetimeTierPackage);
        }
    }

    /** No plan can be shown: says so and closes. */
    static void onOfferingsUnavailable(SubscriptionFragment fragment) {
        Toast.makeText(fragment.activity, R.string.subscription_unavailable, Toast.LENGTH_LONG).show();
        fragment.close();
    }

    /**
     * The purchase record is saved off the main thread; the screen closes at once. Bought from the
     * widget paywall (source 3), the widget's city picker follows, as after the paywall's own purchase.
     */
    static void onPurchaseSuccess(SubscriptionFragment fragment, StoreTransaction transaction) {
        // The record is built from the fragment's activity, so the screen closes once it is saved.
        Handler main = new Handler(Looper.getMainLooper());
        // The save runs to the end on a worker thread before anything is posted, so the screen
        // never closes before the record is written.
        Executors.newSingleThreadExecutor().execute(() -> {
            new SaveDdbPurchaseTask(fragment, transaction).run();
            // close and fragment transactions touch views and fragment state, so they are posted
            // back to the main looper.
            main.post(() -> {
                fragment.close();
                // For source 3, the pop queued by close and this replace go through the same
                // parent FragmentManager. The city picker then fills subscription_container.
                if (fragment.requireArguments().getInt("source") == 3) {
                    fragment.getParentFragmentManager().beginTransaction().replace(R.id.subscription_container,
                            CitySelectionFragment.newInstance(fragment.requireArguments().getInt("widget_id"), fragment.requireArguments().getInt("type"))).commit();
                }
            });
        });
    }

    /** Card clicks choose a plan; the subscribe button buys the chosen one. */
    void onOptionClick(int option) {
        // A card works only if its plan was offered. Clicks on a card without a plan change
        // nothing.
        if (option == 1 && hasMonthly) {
            selectOption(this, monthTopPromo, monthBottom, monthlyPackage, monthlyTierPackage);
        } else if (option == 2 && hasAnnual) {
            selectOption(this, yearTopPromo, yearBottom, annualPackage, annualTierPackage);
        } else if (option == 3 && hasLifetime) {
            selectOption(this, lifetimeTopPromo, lifetimeBottom, lifetimePackage, lifetimeTierPackage);
        }
    }

    void purchase() {
        // With no chosen package, for example before the offerings arrive, the button does
        // nothing.
        if (selectedPackage == null) {
            return;
        }
        // The dialog is kept in progressDialog. This method never dismisses it.
        progressDialog = WeatherUtils.showProgressDialog(activity);
        // The outcome of the purchase goes to a SubscriptionPurchaseCallback built with this
        // fragment.
        Purchases.getSharedInstance().purchasePackage(activity, selectedPackage, new SubscriptionPurchaseCallback(this));
    }

    void close() {
        // Onboarding adds this screen without a back stack entry below it, so it moves on to home.
        // The cast requires an OnBoardActivity host.
        if (requireArguments().getInt("source") == SOURCE_ONBOARDING) {
            ((OnBoardActivity) activity).openHome();
        } else {
            // popBackStack only queues the pop, which runs later on the main thread.
            getParentFragmentManager().popBackStack();
        }
    }
}
