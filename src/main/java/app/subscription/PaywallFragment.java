/*
 * Paywall screen that shows the price of the selected store package and buys it through the
 * RevenueCat SDK. onActivityCreated sizes the card, loads every label and format string, then
 * requests offerings, and their callback receives this fragment. updatePriceLabels then fills the
 * price and description from selectedPackage. startPurchase buys that package or, when none is
 * selected, shows an upgrade dialog. A completed purchase sets the premium and ad-free flags,
 * saves a record to DynamoDB on a background thread and swaps in the city selection screen,
 * carrying the location values that newInstance stores statically.
 */
package app.subscription;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import app.ui.binding.PaywallBinding;
import app.util.MessageDialog;
import app.storage.AppPrefs;
import app.widget.CitySelectionFragment;
import logging.ErrorLogger;
import base.BaseFragment;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;
import com.smaato.sdk.video.vast.tracking.macro.w_2;
import com.midavia.weatherapps.DDBPurchase;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.onboarding.subscription.SubscriptionFragment;
import com.midavia.weatherapps.utils.WeatherUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executors;

public class PaywallFragment extends BaseFragment implements PaywallHost {

    /**
     * Static, so every instance sees the values from the latest newInstance call. It is forwarded
     * to CitySelectionFragment and SubscriptionFragment.
     */
    private static int locationKey;

    private static int locationType;

    /**
     * Set in onCreateView. updatePriceLabels and the card sizing need it, so they can only run
     * after the view exists.
     */
    private PaywallBinding binding;

    /**
     * Created with the view and used only to log purchase errors that the user did not cancel.
     */
    FirebaseAnalytics analytics;

    /**
     * Shown while a purchase runs. Each purchase callback dismisses it and sets it to null, so a
     * later callback skips the dismiss.
     */
    ProgressDialog progressDialog;

    /**
     * Kept from onAttach. It builds the upgrade dialog and is cast to Activity to check
     * isFinishing after a purchase.
     */
    Context context;

    /**
     * Filled in onActivityCreated. The formats start empty, so formatting before then produces
     * empty text.
     */
    private String dayUnitLabel,weekUnitLabel,monthUnitLabel,trialUnit, trialPriceFormat = "",priceFormat = "",lifetimeFormat="",trialDetailText="",subscribeDetailText="",lifetimeDetailText="";

    /**
     * selectedPackage feeds both the price labels and the purchase. When it is null, startPurchase
     * falls back to the upgrade dialog.
     */
    com.revenuecat.purchases.Package monthlyPackage = null,yearlyPackage = null,trialPackage = null,selectedPackage = null;

    /**
     * Writes the static fields before creating the instance, so the last call wins for all
     * instances.
     */
    public static PaywallFragment newInstance(int key, int type) {
        locationKey = key;
        locationType = type;
        return new PaywallFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_subscription_fragment, container, false);
        binding = PaywallBinding.bind(view);
        analytics = FirebaseAnalytics.getInstance(getContext());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A factory is needed because the ViewModel's constructor takes this fragment as host plus
        // the activity.
        PaywallViewModel viewModel = ViewModelProviders.of(this, new PaywallViewModelFactory(this, getActivity())).get(PaywallViewModel.class);
        binding.setViewModel(viewModel);
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The card width is the screen width minus a 20dp margin on each side. On a 1080px screen
        // where 20dp is 60px this gives 960, and a height of 960 * 1.23, truncated to 1180.
        int finalWidth = size.x - WeatherUtils.dpToPx(20) * 2;
        ViewGroup.LayoutParams params = binding.cardContainer.getLayoutParams();
        params.height = (int) (finalWidth * 1.23);
        params.width = finalWidth;
        binding.cardContainer.setLayoutParams(params);

        // The strings are loaded before the offerings request, so they are set before the
        // offerings result arrives.
        dayUnitLabel= requireContext().getString(R.string.unit_day_label);
        weekUnitLabel= requireContext().getString(R.string.unit_week_label);
        monthUnitLabel= requireContext().getString(R.string.unit_month_label);
        trialUnit = requireContext().getString(R.string.one_year_word);
        trialPriceFormat = requireContext().getString(R.string.radar_pro_trial_price_desc);
        priceFormat = getString(R.string.unit_price_format);
        lifetimeFormat = requireContext().getString(R.string.lifetime_price_format);
        trialDetailText = requireContext().getString(R.string.free_trial);
        subscribeDetailText = requireContext().getString(R.string.promo_message);
        lifetimeDetailText = requireContext().getString(R.string.lifetime_subscription_desc);

            // The result goes to PaywallOfferingsCallback, which holds this fragment.
            Purchases.getSharedInstance().getOfferings(new PaywallOfferingsCallback(this));
    }

     /**
      * Requires a non-null selectedPackage and a completed onActivityCreated, because it reads the
      * binding and the loaded formats.
      */
     static void updatePriceLabels(PaywallFragment fragment) {
        String packageType = fragment.selectedPackage.getPackageType().name();
        StoreProduct product =fragment.selectedPackage.getProduct();
        String freeTrialPeriod = product.getFreeTrialPeriod();
        if (packageType.equalsIgnoreCase("LIFETIME")) {
            // A lifetime package shows only its price in the lifetime format, with no period.
            fragment.binding.priceText.setText(String.format(fragment.lifetimeFormat, product.getPrice()));
            fragment.binding.descriptionText.setText(fragment.lifetimeDetailText);
        } else {
            int trialDuration;
            String timeUnit;
            // Price, a slash, then the unit label picked from the subscription period: the year
            // word for a yearly product, the month label for a monthly one, else the day label.
            String globalPricePerTime = product.getPrice() + "/" + (WeatherUtils.pickByPeriod(product.getSubscriptionPeriod(),fragment.trialUnit,fragment.monthUnitLabel,fragment.dayUnitLabel));
            if (freeTrialPeriod.isEmpty()) {
                // Without a trial, the price-per-period text goes into priceFormat and the promo
                // message is shown.
                fragment.binding.priceText.setText(String.format(fragment.priceFormat, globalPricePerTime));
                fragment.binding.descriptionText.setText(fragment.subscribeDetailText);
            } else {
                // The trial period is read as a short period code such as "P3D": the character at
                // index 1 is the count and the one at index 2 is the unit. "P3D" gives 3, and
                // "P1W" gives 1 * 7 = 7.
                trialDuration = Integer.parseInt(String.valueOf(product.getFreeTrialPeriod().charAt(1)));
                if(String.valueOf(product.getFreeTrialPeriod().charAt(2)).equalsIgnoreCase("W"))
                    trialDuration=trialDuration*7;
                timeUnit = String.format(Locale.getDefault(), "%d %s", trialDuration, fragment.trialUnit);
                // trialPriceFormat receives the duration text first, then the price per period.
                String trialPriceDesc = String.format(fragment.trialPriceFormat, timeUnit, globalPricePerTime);
                fragment.binding.priceText.setText(trialPriceDesc);
                fragment.binding.descriptionText.setText(fragment.trialDetailText);
            }
        }
    }

    /**
     * Reached from the ViewModel's startPurchaseFlow.
     */
    public void startPurchase() {
        if (selectedPackage != null) {
                // Indeterminate and not cancelable, so the user cannot dismiss it while the store
                // flow runs.
                progressDialog = ProgressDialog.show(getActivity(), null, null, true, false);
                progressDialog.setContentView(R.layout.progressbar_theme1);
                if (progressDialog.getWindow() != null) {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                progressDialog.setContentView(R.layout.progressbar_theme1);
                progressDialog.setCanceledOnTouchOutside(false);
                Purchases.getSharedInstance().purchasePackage(getActivity(), selectedPackage, new PurchaseCallback() {
                    @Override
                    public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        // requireContext throws if the fragment is already detached when the
                        // callback arrives, and then no record is saved.
                        AppPrefs.setPrime(requireContext(), true);
                        AppPrefs.setFlag(requireContext(), "is_ads_removed", true);
                        handlePurchaseSuccess(PaywallFragment.this, storeTransaction);
                    }

                    @Override
                    public void onError(@NonNull PurchasesError purchasesError, boolean userCancelled) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        // A cancel by the user is silent. Other errors are logged with their
                        // message and this screen's tag, then shown to the user.
                        if (!userCancelled) {
                            Bundle bundle = new Bundle();
                            bundle.putString("error_description", purchasesError.getMessage());
                            bundle.putString("screen", "widget_subscription");
                            analytics.logEvent("rev_cat_purchase_error", bundle);
                            WeatherUtils.showPurchaseError(getActivity(),purchasesError.getMessage(),true);
                        }
                    }
                });
        } else {
            // With no package chosen, the user is offered an upgrade dialog instead.
            openSubscriptionDialog(PaywallFragment.this);
        }
    }

    static void openSubscriptionDialog(PaywallFragment fragment) {
        fragment.showSubscriptionDialog();
    }

    static void handlePurchaseSuccess(PaywallFragment fragment, StoreTransaction purchase) {
        fragment.savePurchaseRecord(purchase);
    }


    /**
     * Public and static so a dialog action can close the dialog and request offerings again
     * through a new callback bound to this fragment.
     */
    public static void dismissAndFetchOfferings(PaywallFragment fragment, MessageDialog dialog) {
        dialog.dismiss();
        Purchases.getSharedInstance().getOfferings(new PaywallOfferingsCallback(fragment));
    }

    /**
     * The save runs on a new single-thread executor per call, keeping network work off the main
     * thread. Any failure is only logged.
     */
    private void savePurchaseRecord(StoreTransaction purchase) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DDBPurchase item = new DDBPurchase();
                    // This runs on the background thread. If the fragment is detached by then,
                    // getResources or requireActivity throws, and the catch below logs it.
                    item.setUserId(WeatherUtils.getUserId(getActivity()));
                    item.setAdIdType("AAID");
                    item.setCountry(getResources().getConfiguration().locale.getCountry());
                    item.setDate(Calendar.getInstance().getTime());
                    // The timestamp is in whole seconds since the epoch, while the date keeps the
                    // full time.
                    item.setTimestamp(System.currentTimeMillis() / 1000);
                    item.setAppKey("wildlife");
                    item.setOrderId(purchase.getOrderId());
                    // The purchase token is stored both as payload and as token.
                    item.setPayload(purchase.getPurchaseToken());
                    // The SKU list is stored in its toString form, for example "[sku]".
                    item.setProductId(purchase.getSkus().toString());
                    item.setToken(purchase.getPurchaseToken());
                    item.setStore("Google Play");
                    item.setIsRestore(false);
                    // A new credentials provider and client are built for each save, both in the
                    // same region.
                    CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                            requireActivity().getApplicationContext(),
                            "YOUR_COGNITO_IDENTITY_POOL_ID",
                            Regions.US_WEST_2);
                    AmazonDynamoDBClient dynamoDBClient = new AmazonDynamoDBClient(credentialsProvider);
                    dynamoDBClient.setRegion(Region.getRegion(Regions.US_WEST_2));
                    new DynamoDBMapper(dynamoDBClient).save(item);
                } catch (Exception e2) {
                    ErrorLogger.logException(e2);
                }
            }
        });
        // Runs right away without waiting for the background save. It only navigates when the
        // hosting activity is not finishing, and commitNow replaces the container synchronously.
        if (!((Activity) context).isFinishing())
            getParentFragmentManager().beginTransaction().replace(R.id.subscription_container, CitySelectionFragment.newInstance(locationKey,locationType)
                    ).commitNow();
    }

    private void showSubscriptionDialog() {
        // The cancel action is PaywallCancelListener.INSTANCE, and confirm goes to w_2 with this
        // fragment.
        final MessageDialog mDialog = new MessageDialog(context, 0);
        mDialog.setTitleText(getString(R.string.subscription));
        mDialog.setMessageText(getString(R.string.premium_feature));
        mDialog.setDescriptionText(getString(R.string.getting_premium));
        mDialog.setConfirmText(getString(R.string.upgrade));
        mDialog.setCancelAction(PaywallCancelListener.INSTANCE);
        mDialog.setConfirmAction(new w_2(this));
        mDialog.show();
        GradientDrawable confirmBackground = new GradientDrawable();
        confirmBackground.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Both buttons get the primary color with a 15px corner radius, and cancel is dimmed to
        // half opacity.
        confirmBackground.setCornerRadius(15);
        mDialog.findViewById(R.id.message_dialog_btn_id_confirm).setBackground(confirmBackground);
        GradientDrawable cancelBackground = new GradientDrawable();
        cancelBackground.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        cancelBackground.setCornerRadius(15);
        Button cancel = mDialog.findViewById(R.id.message_dialog_cancel);
        cancel.setBackground(cancelBackground);
        cancel.setAlpha(0.5f);
    }

    public void showSubscriptionScreen() {
        // The subscription screen is added on top rather than replacing this one and goes on the
        // back stack, so Back returns here with the pop animations.
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_anim,R.anim.exit_anim,R.anim.pop_enter_anim,R.anim.pop_exit_anim)
                .add(R.id.subscription_container, SubscriptionFragment.newInstance(3,locationKey,locationType)).addToBackStack(null).commit();
    }
}
