/*
 * Runs the widget setup screen, where the user picks a saved city or the current location for a
 * home-screen widget; it then returns the widget id to the host and closes the activity. Picking
 * the current location first checks location services and runtime permissions, then fetches the
 * last known location. A geocoding result passed to onGeocodeResult stores that location in slot 0
 * of LocationStore. For the free widget type with ads, saving waits until an interstitial ad is
 * hidden or a repeating 30 s timeout fires, and CityWidgetTask runs the dialogs and the timeout
 * work on the main thread. Widget id and type live in static fields set by newInstance.
 */
package app.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ui.binding.SettingsBindingBase;
import base.BaseFragment;
import analytics.AnalyticsTracker;
import app.citylist.CityListAdapter;
import app.city.CityLocationListener;
import app.location.LastLocationListener;
import app.location2.LocationStore;
import app.location3.LocationItem;
import app.location3.LocationListViewModel;
import logging.ErrorLogger;
import app.model.LoadState;
import app.storage.AppPrefs;
import app.util.MessageDialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.midavia.weatherapps.LocationTracker;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.WeatherStyles;
import com.midavia.weatherapps.utils.WeatherUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the CityLocationListener handed to the view model and as the interstitial's listener, so
 * list events and all ad callbacks land on this fragment.
 */
public class CitySelectionFragment extends BaseFragment implements CityLocationListener,MaxAdViewAdListener {

    private FusedLocationProviderClient locationClient;
    private LocationListViewModel presenter;

    /**
     * Static, so every instance reads the values from the most recent newInstance call.
     */
    private static int widgetId;
    /**
     * 1 selects the free widget path (free city pref, optional ad) and 2 the premium path; other
     * values match neither branch in onLocationEvent, requestLocation or applyLocationAndFinish.
     */
    private static int widgetType;

    public static final int INITIAL_STATE = 0;

    /**
     * Coordinates waiting for the ad flow to end; applyLocationAndFinish sets them and
     * saveWidgetAndFinish writes them out, so they stay 0.0 until a free widget with ads has a
     * location.
     */
    private double latitude = 0.0, longitude = 0.0;
    /**
     * Counts failed ad loads for the backoff in onAdLoadFailed; only the timeout branch of
     * CityWidgetTask resets it to 0.
     */
    private int adRetryCount = 0;

    private MaxInterstitialAd interstitialAd;
    private SettingsBindingBase binding;
    /**
     * Ad loading dialog, created by CityWidgetTask type 0 and dismissed when an ad loads or the
     * timeout fires; package-private so that task can reach it.
     */
    ProgressDialog progressDialog;
    /**
     * Timeout timer; a cancelled java.util.Timer cannot take new tasks, so a fresh Timer is built
     * before each schedule.
     */
    Timer timer;
    /**
     * Main-looper handler for delayed ad retries, kept as a field so onDestroy can drop the
     * pending ones.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    String titleText,messageText;
    String rationaleTitle,rationaleMessage;
    String negativeText,positiveText;
    /**
     * Shared by both permission flows; its callback either fetches the location or shows
     * showPermissionDialog.
     */
    ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Handles the geocoding outcome for the current location: result code 1 means success, and any
     * other code logs, reports the error and offers a retry dialog.
     */
    public static void onGeocodeResult(CitySelectionFragment fragment, Location location, LoadState result) {
        if (result.getResultCode() == 1) {
            // Slot 0 of LocationStore holds the current location; city, coordinates and success
            // flag are written there before the widget is saved.
            LocationStore.getInstance(fragment.getActivity()).getLocation(0).setCity(result.getCityName());
            LocationStore.getInstance(fragment.getActivity()).getLocation(0).setLat(location.getLatitude());
            LocationStore.getInstance(fragment.getActivity()).getLocation(0).setLng(location.getLongitude());
            LocationStore.getInstance(fragment.getActivity()).getLocation(0).setLastGeoCodingSuccess(true);
            // Stores a refresh time one hour (3600000 ms) in the past as a millisecond string,
            // e.g. a lookup at 12:00 is recorded as 11:00.
            LocationStore.getInstance(fragment.getActivity()).getLocation(0)
                    .setLastRefeshed(Long.toString(Calendar.getInstance().getTimeInMillis() - 3600000L));
            fragment.applyLocationAndFinish(location.getLatitude(), location.getLongitude());
        } else {
            WeatherUtils.recordLog(fragment.getActivity(), "WidgetCitySelection",
                    String.format(Locale.US, "get current location lat:%f lng:%f", fragment.latitude,
                            fragment.longitude));
            ErrorLogger.report(result.getError());
            // Type 1 is the download dialog; its proceed button calls retryLocation, so the lookup
            // can be retried from the UI.
            new Handler(Looper.getMainLooper()).post(new CityWidgetTask(fragment, 1));
        }
    }

    // Proceed button of the download dialog: asks for the last known location again
    public static void retryLocation(CitySelectionFragment fragment, Dialog dialog, View view) {
        // Makes the same last-location request as requestLocation, with a fresh
        // LastLocationListener, then closes the dialog.
        fragment.locationClient.getLastLocation().addOnSuccessListener(new LastLocationListener(fragment));
        dialog.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        ErrorLogger.log(Log.DEBUG, "WidgetCitySelection", "onCreateView");

        View view = inflater.inflate(R.layout.widget_city_selection, container, false);

        binding = SettingsBindingBase.bind(view);
        // The view model receives this fragment, the CityLocationListener, along with the
        // activity.
        binding.setSection(new LocationListViewModel(getActivity(), this));

        presenter = binding.getSection();
        // Dialog texts are resolved once here; both permission dialogs read these fields, so they
        // can only be shown after onCreateView.
        titleText = requireContext().getString(R.string.str_location_dialog_title);
        messageText = requireContext().getString(R.string.str_location_dialog_message);
        rationaleTitle = requireContext().getString(R.string.txt_permission_title);
        rationaleMessage = requireContext().getString(R.string.txt_permission_message);
        negativeText = requireContext().getString(R.string.txt_label_cancel);
        positiveText = requireContext().getString(R.string.txt_label_continue);
        // Register permission launcher
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> {

                    // A map value is null when that permission was not part of the request, e.g.
                    // background in the fine-and-coarse request made on API 28 and below, hence
                    // the null checks.
                    Boolean fine = permissions.get(Manifest.permission.ACCESS_FINE_LOCATION);
                    Boolean coarse = permissions.get(Manifest.permission.ACCESS_COARSE_LOCATION);
                    Boolean background = permissions.get(Manifest.permission.ACCESS_BACKGROUND_LOCATION);

                    boolean granted = false;

                    // Case 1: API ≤ 28
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        // On API 28 and below, the GPS flag is set as soon as either foreground
                        // permission comes back granted.
                        if (fine != null && fine) {
                            AppPrefs.setGpsEnabled(getContext(), "YES");
                            granted = true;
                        }
                        else if (coarse != null && coarse) {
                            AppPrefs.setGpsEnabled(getContext(), "YES");
                            granted = true;
                        }
                    }

                    // Case 2: any API level
                    // At least one location permission is enough
                    if (background != null && background) {
                        granted = true;
                    }
                    if (fine != null && fine) {
                        granted = true;
                    }
                    if (coarse != null && coarse) {
                        granted = true;
                    }

                    // A permission held from earlier also counts. For example, if a
                    // background-only request is denied while fine location is already held,
                    // requestLocation still runs.
                    boolean finePerm = ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                    boolean coarsePerm = ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                    boolean backgroundPerm = ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;

                    // Final granted check
                    if ( finePerm || coarsePerm|| backgroundPerm) {
                        granted = true;
                    }
                    // Granted means GPS is marked enabled and the last location is fetched;
                    // otherwise the explanation dialog is posted to the main looper.
                    if (granted) {
                        AppPrefs.setGpsEnabled(getContext(), "YES");
                        requestLocation();
                    } else {
                        // The context is read before posting, so the dialog uses the context from
                        // the time of the denial.
                        Context context=getContext();
                        new Handler(Looper.getMainLooper()).post(
                                () -> showPermissionDialog(context));
                    }
                    ContextCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);

                    ContextCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION);

                    ContextCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
        );



        // Fused location client used by requestLocation and retryLocation for getLastLocation.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());

        CityListAdapter adapter = new CityListAdapter(presenter);
        binding.setItem(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The ad flow ends with the screen: no timeout, retry or ad callback may follow it.
        cancelTimer();
        retryHandler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Handles a tapped list entry: the current-location entry goes through location-service and
     * permission checks, and any other entry is saved by name and finished with its own
     * coordinates.
     */
    public void onLocationEvent(LocationItem item) {
        if (item.isCurrent()) {
            // With location services off, only LocationTracker's location dialog is shown and
            // nothing else happens, so the user has to tap the entry again.
            if (!LocationTracker.getInstance(requireContext()).isLocationEnabled(requireContext())) {
                LocationTracker.getInstance(requireContext()).showLocationDialog(requireContext());
            } else {
                // Below API 23 permissions are granted at install time, so the location is
                // requested directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    AppPrefs.setGpsEnabled(getContext(), "YES");
                    requestLocation();
                }
                else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    // For API 23 to 28, fine and coarse are requested only when neither is held;
                    // holding either one is enough.
                    if ((ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                            (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                        permissionLauncher.launch(new String[]{
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION
                        });
                    } else {
                        AppPrefs.setGpsEnabled(getContext(), "YES");
                        requestLocation();
                    }
                }
                else { // API 29+ Background Location Permission Handling
                    // On API 29 and up, with no foreground permission the rationale dialog leads
                    // to a request for all three permissions. With foreground but no background
                    // permission it requests background alone, and with all of them held the
                    // location is fetched.
                    if ((ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

                        showBackgroundPermissionDialog(context,false);
                    } else if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        showBackgroundPermissionDialog(context,true);
                    } else {
                        AppPrefs.setGpsEnabled(getContext(), "YES");
                        requestLocation();
                    }
                }
            }
        } else {
            // Entry names are stored per widget type: type 1 as the free widget city and type 2 as
            // the premium one.
            if (widgetType == 1) {
                AppPrefs.setFreeWidgetCity(requireContext(), item.name);
            }
            if (widgetType == 2) {
                AppPrefs.setPremiumWidgetCity(requireContext(), item.name);
            }
            applyLocationAndFinish(item.getLat(), item.getLng());
        }
    }

    /**
     * Marks the widget city as "current" before the asynchronous lookup, so the pref reads current
     * even if no location arrives; LastLocationListener receives the result.
     */
    private void requestLocation() {
        if (widgetType == 1) {
            AppPrefs.setFreeWidgetCity(requireContext(), "current");
        }
        if (widgetType == 2) {
            AppPrefs.setPremiumWidgetCity(requireContext(), "current");
        }
        locationClient.getLastLocation().addOnSuccessListener(new LastLocationListener(this));
    }

    /**
     * Writes id and type to the static fields before creating the fragment, so they apply to this
     * instance and to any other one.
     */
    public static Fragment newInstance(int widgetId, int widgetType) {
        CitySelectionFragment.widgetId = widgetId;
        CitySelectionFragment.widgetType = widgetType;
        return new CitySelectionFragment();
    }

    /**
     * Rationale dialog for API 29 and up. The background flag goes to the confirm listener and
     * chooses which permissions onRationaleConfirmed requests, and both buttons get the same
     * rounded 15 px color, the cancel one at half opacity.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void showBackgroundPermissionDialog(Context context,boolean background) {
        MessageDialog messageDialog = new MessageDialog(context, 4);
        messageDialog.setTitleText(this.rationaleTitle);
        messageDialog.setContentText(this.rationaleMessage);
        messageDialog.setConfirmText(this.positiveText);
        messageDialog.setCancelText(this.negativeText);
        messageDialog.setCustomImage(R.drawable.locaion_permission);
        messageDialog.setCancelClickListener(Dialog::dismiss);
        messageDialog.setConfirmClickListener(new com.applovin.exoplayer2.a.o_2(this, background));
        messageDialog.show();
        GradientDrawable okBgColor = new GradientDrawable();
        okBgColor.setColor(ContextCompat.getColor(context, R.color.btn_on_click));
        okBgColor.setCornerRadius(15.0f);
        Button positiveBtn = messageDialog.findViewById(R.id.message_dialog_btn_id_confirm);
        positiveBtn.setBackground(okBgColor);

        // Background for the Negative Button
        GradientDrawable cancelBgColor = new GradientDrawable();
        cancelBgColor.setColor(ContextCompat.getColor(context, R.color.btn_on_click));
        cancelBgColor.setCornerRadius(15.0f);
        Button negativeBtn = messageDialog.findViewById(R.id.message_dialog_cancel);
        negativeBtn.setBackground(cancelBgColor);
        negativeBtn.setAlpha(0.5f);
    }


    // Confirm of the rationale dialog, reached through o_2
    public static void onRationaleConfirmed(CitySelectionFragment fragment, boolean background, MessageDialog dialog) {
        dialog.dismiss();
        // background is true only when fine or coarse is already held, so just the background
        // permission is asked; otherwise all three go in one request.
        if (background) {
            fragment.permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION});
        } else {
            fragment.permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION});
        }
    }

    /**
     * Does nothing before a timer exists; cancel discards every scheduled run of the timeout task,
     * and the field keeps the cancelled timer.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    /**
     * Finishes the free widget after the ad flow. It saves the id and the coordinates held in the
     * latitude and longitude fields, then returns RESULT_OK with the widget id, as the widget host
     * expects from a configuration activity.
     */
    private void saveWidgetAndFinish() {
        AppPrefs.setFreeWidgetId(requireContext(), widgetId);
        AppPrefs.setFreeLocation(requireContext(), latitude, longitude);

        AppPrefs.setFreeWidgetUpdateTime(requireContext(), 0L);
        AnalyticsTracker.track(context, AppPrefs.getFreeWidgetId(requireContext()),
            "from widget city selection fragment - loadWidget");

        // The install time is written only while the stored value is 0, so the first install time
        // survives later setups.
        if ((AppPrefs.getLong(requireContext(), "FREE_WIDGET_INSTALL_TIME") == 0)) {
            AppPrefs.setLongIfAbsent(requireContext(), "FREE_WIDGET_INSTALL_TIME",
                System.currentTimeMillis());
        }

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        requireActivity().setResult(Activity.RESULT_OK, resultValue);
        requireActivity().finish();
    }

    /**
     * Saves the chosen location for the widget type. Type 1 with ads shows a loading dialog and
     * waits for an interstitial, while type 1 without ads and type 2 save and finish at once.
     */
    private void applyLocationAndFinish(double latitude, double longitude) {
        if (widgetType == 1) {
            // check for no ad flag
            if (!AppPrefs.isAdsRemoved(requireContext())) {
                // Kept in fields because saving happens later, in saveWidgetAndFinish, once the ad
                // is hidden or the timeout fires.
                CitySelectionFragment.this.latitude = latitude;
                CitySelectionFragment.this.longitude = longitude;

                // Show full screen progress dialog
                new Handler(Looper.getMainLooper()).post(new CityWidgetTask(this, 0));

                Map<String, String> styleMap = WeatherStyles.styleMap;

                // Load ads
                interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", requireActivity());
                interstitialAd.setListener(this);
                interstitialAd.loadAd();


                // An earlier timer is cancelled first so its timeout does not keep running beside
                // the new one.
                cancelTimer();

                timer = new Timer();
                TimerTask timeoutTask = new TimeoutTask(CitySelectionFragment.this);
                // First run after 30 s, then every 30 s until cancelled; the first run that
                // reaches the UI stops the timer and saves, so a missing ad holds the user for
                // about 30 s.
                timer.schedule(timeoutTask, 30*1000, 30*1000);
            } else {
                // No ads: the same writes as saveWidgetAndFinish, but with the coordinates passed
                // in.
                AppPrefs.setFreeWidgetId(requireContext(), widgetId);
                AppPrefs.setFreeLocation(requireContext(), latitude, longitude);

                AppPrefs.setFreeWidgetUpdateTime(requireContext(), 0L);
                AnalyticsTracker.track(context, AppPrefs.getFreeWidgetId(requireContext()),
                    "from widget city selection fragment");

                if ((AppPrefs.getLong(requireContext(), "FREE_WIDGET_INSTALL_TIME") == 0)) {
                    AppPrefs.setLongIfAbsent(requireContext(), "FREE_WIDGET_INSTALL_TIME",
                            System.currentTimeMillis());
                }

                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                requireActivity().setResult(Activity.RESULT_OK, resultValue);
                requireActivity().finish();
            }
        }

        // Premium widget: only the id and install time are saved before finishing, and no ad is
        // loaded.
        if (widgetType == 2) {
            AppPrefs.setPremiumWidgetId(requireContext(), widgetId);

            AnalyticsTracker.track(context, AppPrefs.getPremiumWidgetId(requireContext()),
                    "from widget city selection fragment");

            if ((AppPrefs.getLong(requireContext(), "PREMIUM_WIDGET_INSTALL_TIME") == 0)) {
                AppPrefs.setLongIfAbsent(requireContext(), "PREMIUM_WIDGET_INSTALL_TIME",
                        System.currentTimeMillis());
            }

            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            requireActivity().setResult(Activity.RESULT_OK, resultValue);
            requireActivity().finish();
        }
    }


    /**
     * Timer callback that runs on the Timer's background thread, so it hands the work to the UI
     * thread as CityWidgetTask type 2. When the activity is gone, nothing runs and the timer fires
     * again 30 s later.
     */
    static class TimeoutTask extends TimerTask {

        final CitySelectionFragment fragment;

        public TimeoutTask(CitySelectionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new CityWidgetTask(this));
            }
        }
    }

    /**
     * An ad arrived in time; cancelling the timer keeps the timeout from saving while the ad is
     * up, so saving waits for onAdHidden.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        cancelTimer();
        if (progressDialog != null)
            progressDialog.dismiss();
        interstitialAd.showAd();

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        adRetryCount++;
        // Exponential backoff in seconds, capped at 2^6: retry 1 waits 2 s, retry 3 waits 8 s, and
        // retry 6 and later wait 64 s. The timeout is not cancelled here, so it can end setup
        // before a long wait is over.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adRetryCount)));

        // Posted on the main looper, where this callback is delivered; onDestroy drops it.
        retryHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        // Loads again; a successful load shows the ad from onAdLoaded. onAdLoaded cancelled the
        // timeout, so it is scheduled again in case no ad is shown.
        timer = new Timer();
        timer.schedule(new TimeoutTask(this), 30*1000, 30*1000);
        interstitialAd.loadAd();
    }



    @Override
    public void onAdClicked(MaxAd ad) { }

    /**
     * Closing the ad is the normal end of the ad flow and saves the widget.
     */
    @Override
    public void onAdHidden(MaxAd ad)
    {
        saveWidgetAndFinish();
    }


    @Override
    public void onAdExpanded(MaxAd ad) { }

    @Override
    public void onAdCollapsed(MaxAd ad) { }

    @Override
    public void onAdDisplayed(MaxAd ad) { }

    /**
     * Shown after a permission request ends with no location permission held; confirm is handled
     * by CitySelectionCallback with code 1, and cancel just closes the dialog.
     */
    private void showPermissionDialog(Context context) {
        MessageDialog messageDialog = new MessageDialog(context, 0);
        messageDialog.setTitleText(this.titleText);
        messageDialog.setContentText(this.messageText);
        messageDialog.setConfirmText(this.positiveText);
        messageDialog.setCancelText(this.negativeText);
        messageDialog.setCancelClickListener(Dialog::dismiss);
        messageDialog.setConfirmClickListener(new CitySelectionCallback(this,1));
        messageDialog.show();


        GradientDrawable dialogBackground = new GradientDrawable();
        dialogBackground.setColor(ContextCompat.getColor(context, R.color.btn_on_click));
        dialogBackground.setCornerRadius(15.0f);
        messageDialog.findViewById(R.id.message_dialog_btn_id_confirm).setBackground(dialogBackground);


        GradientDrawable dialogBackground1 = new GradientDrawable();
        dialogBackground1.setColor(ContextCompat.getColor(context, R.color.btn_on_click));
        dialogBackground1.setCornerRadius(15.0f);
        Button negativeBtn = messageDialog.findViewById(R.id.message_dialog_cancel);
        negativeBtn.setBackground(dialogBackground1);
        negativeBtn.setAlpha(0.5f);
    }

    // Used by CityWidgetTask
    static void stopTimer(CitySelectionFragment fragment) {
        fragment.cancelTimer();
    }

    static void finishSetup(CitySelectionFragment fragment) {
        fragment.saveWidgetAndFinish();
    }

    /**
     * Lets the timeout branch reset the backoff to 0.
     */
    static void setAdRetryCount(CitySelectionFragment fragment, int count) {
        fragment.adRetryCount = count;
    }

}
