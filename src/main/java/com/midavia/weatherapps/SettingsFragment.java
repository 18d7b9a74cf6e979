/*
 * Builds the settings screen, loads the stored unit system and update-notification choice into
 * fields, and keeps each pair of toggles mutually exclusive as the user clicks. Clicks go to
 * SettingsClickListener objects built with this fragment and a distinct number. The static
 * handlers below take the fragment explicitly and change its private fields and toggles. Nothing
 * is saved while the screen is open: onDestroy writes a changed unit choice, broadcasts a reload,
 * redraws any active home-screen widget in the new units, and pushes the updates choice to
 * OneSignal tags and AppState. Ten clicks on the unit toggles, counted together, open the
 * developer screen.
 */
package com.midavia.weatherapps;

import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.onesignal.OneSignal;
import com.safedk.android.utils.Logger;
import com.midavia.weatherapps.ui.developer.DeveloperActivity;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.widget.premiumwidgetconfig.PremiumAppWidget;

import logging.ErrorLogger;
import app.storage.AppPrefs;
import app.util.MessageDialog;
import app.location2.LocationStore;
import analytics.AnalyticsTracker;

import org.json.JSONObject;

public class SettingsFragment extends androidx.fragment.app.Fragment {
    public static final int INITIAL_VALUE = 0;

    /**
     * Holds the unit choice being edited, true for metric. onDestroy compares it with the stored
     * preference and saves it only when the two differ.
     */
    private Boolean metricEnabled;
    private ToggleButton usUnitsToggle;
    private ToggleButton metricToggle;
    /**
     * Starts from appState.isAppUpdatesEnabled() and is written back through
     * setAppUpdatesEnabled in onDestroy.
     */
    private Boolean updatesEnabled;
    private ToggleButton noUpdatesToggle;
    private ToggleButton updatesToggle;
    private AppState appState;
    private LinearLayout upgradeRow;
    private LinearLayout feedbackRow;
    private LinearLayout footerRow;
    private LinearLayout supportRow;
    private LinearLayout widgetRow;
    private LinearLayout betaRow;
    private LinearLayout accountRow;
    private LinearLayout shareRow;
    /**
     * Counts clicks on either unit toggle for the life of this fragment instance. It is not saved,
     * so a new fragment starts again from zero.
     */
    private int tapCount = 0;
    private TextView headerText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        appState = AppState.getInstance(getActivity());
        // Starting point for the pending unit choice. If the user never touches a unit toggle,
        // onDestroy finds no difference and writes nothing.
        metricEnabled = AppPrefs.getMetricSystem(requireActivity());
        requireActivity().getSharedPreferences("user_settings", Context.MODE_PRIVATE);

        upgradeRow = view.findViewById(R.id.upgradeRow);
        feedbackRow = view.findViewById(R.id.feedbackRow);
        footerRow = view.findViewById(R.id.footerRow);
        supportRow = view.findViewById(R.id.supportRow);
        headerText = view.findViewById(2131362552);
        shareRow = view.findViewById(R.id.shareRow);
        LinearLayout extraRow = view.findViewById(2131362083);
        accountRow = view.findViewById(R.id.accountRow);
        TextView userId = view.findViewById(R.id.user_id);

        headerText.setText(getResources().getString(R.string.settings));
        feedbackRow.setVisibility(View.VISIBLE);
        // Each clickable view gets its own SettingsClickListener carrying this fragment and a
        // distinct number, so one listener class serves every row and toggle.
        accountRow.setOnClickListener(new SettingsClickListener(this, 0));
        shareRow.setOnClickListener(new SettingsClickListener(this, 6));

        // Prime users never see the upgrade row, but its listener is set either way.
        if (AppPrefs.isPrime(requireContext())) {
            upgradeRow.setVisibility(View.GONE);
        }
        upgradeRow.setOnClickListener(new SettingsClickListener(this, 8));

        feedbackRow.setOnClickListener(new SettingsClickListener(this, 9));

        widgetRow = view.findViewById(R.id.widgetRow);
        // The widget row is hidden by default and shown only for prime users.
        widgetRow.setVisibility(View.GONE);
        if (AppPrefs.isPrime(requireContext())) {
            widgetRow.setVisibility(View.VISIBLE);
        }
        widgetRow.setOnClickListener(new SettingsClickListener(this, 10));

        betaRow = view.findViewById(R.id.betaRow);
        // The beta row always starts hidden here, and its listener is set anyway.
        betaRow.setVisibility(View.GONE);
        betaRow.setOnClickListener(new SettingsClickListener(this, 11));

        footerRow.setOnClickListener(new SettingsClickListener(this, 12));
        supportRow.setOnClickListener(new SettingsClickListener(this, 13));

        ImageView backImage = view.findViewById(R.id.backButton);
        backImage.setOnClickListener(new SettingsClickListener(this, 14));

        usUnitsToggle = view.findViewById(R.id.usUnitsToggle);
        usUnitsToggle.setOnClickListener(new SettingsClickListener(this, 1));

        metricToggle = view.findViewById(R.id.metricToggle);
        metricToggle.setOnClickListener(new SettingsClickListener(this, 2));

        noUpdatesToggle =  view.findViewById(R.id.noUpdatesToggle);
        noUpdatesToggle.setOnClickListener(new SettingsClickListener(this, 3));

        updatesToggle = view.findViewById(R.id.updatesToggle);
        updatesToggle.setOnClickListener(new SettingsClickListener(this, 4));

        ImageView errorsImage = view.findViewById(R.id.errorsImage);
        errorsImage.setOnClickListener(new SettingsClickListener(this, 5));

        // The two unit toggles act as a radio pair: exactly one is checked, matching the stored
        // unit system.
        if (AppPrefs.getMetricSystem(requireActivity())) {
            metricToggle.setChecked(true);
            usUnitsToggle.setChecked(false);
        } else {
            metricToggle.setChecked(false);
            usUnitsToggle.setChecked(true);
        }

        //set footer row bottom margin
        if (!AppPrefs.isAdsRemoved(requireContext()) ) {
            // The footer bottom margin is 50 dp, or 90 dp where the large_screen flag is set. It
            // is applied only while ads are not removed.
            int marginDp = 50;
            if (getActivity().getResources().getBoolean(R.bool.large_screen)) {
                marginDp = 90;
            }
            // densityDpi / 160 gives pixels per dp. At 480 dpi the scale is 3, so 50 dp becomes
            // 150 px and 90 dp becomes 270 px after rounding.
            float scale = getActivity().getResources().getDisplayMetrics().densityDpi / 160f;
            float bottomMargin = (marginDp * scale);
            // The cast assumes footerRow sits in a RelativeLayout; any other parent layout would
            // throw ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) footerRow.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, Math.round(bottomMargin));
            footerRow.setLayoutParams(layoutParams);
        }

        //initialize notification toggle states
        if (appState.isAppUpdatesEnabled()) {
            updatesEnabled = true;
            noUpdatesToggle.setChecked(false);
            updatesToggle.setChecked(true);
        } else {
            updatesEnabled = false;
            noUpdatesToggle.setChecked(true);
            updatesToggle.setChecked(false);
        }

        return view;
    }

    /**
     * Hides any progress dialog first so it is not left showing over the error, then opens a
     * message dialog saying no purchases were found. It is static and takes the fragment, so other
     * classes in the package can call it.
     */
    static void showNoPurchasesError(SettingsFragment settingsFragment) {
        if (settingsFragment.progressDialog != null) {
            settingsFragment.progressDialog.hide();
        }
        MessageDialog dialog = new MessageDialog(settingsFragment.requireActivity(), 3);
        dialog.setTitleText("Error");
        dialog.setContentText("No purchases found.");
        dialog.show();
        dialog.findViewById(R.id.dialog_top_button);
    }

    /**
     * By the time this runs the ToggleButton has already flipped its own checked state, so
     * isChecked gives the new state. The metric toggle is set to the opposite, and the pending
     * unit choice is the inverse of the US toggle.
     */
    public static void onUnitsToggleClicked(SettingsFragment settingsFragment, View view) {
        if (settingsFragment.usUnitsToggle.isChecked()) {
            settingsFragment.metricEnabled = false;
            settingsFragment.metricToggle.setChecked(false);
        } else {
            settingsFragment.metricEnabled = true;
            settingsFragment.metricToggle.setChecked(true);
        }
        //EASTER EGG
        settingsFragment.tapCount += 1;//usUnitsToggle
        // The counter resets and the developer screen opens on the tenth click counted across both
        // unit toggles. For example, five clicks here and five on the metric toggle also open it.
        if (settingsFragment.tapCount == 10) {
            settingsFragment.tapCount = INITIAL_VALUE;
            safeStartActivity(settingsFragment, new Intent(settingsFragment.getActivity(), DeveloperActivity.class));
        }
    }

    /**
     * Mirror of onUnitsToggleClicked with the metric toggle driving the pair. It shares the same
     * tap counter.
     */
    public static void onMetricToggleClicked(SettingsFragment settingsFragment, View view) {
        if (settingsFragment.metricToggle.isChecked()) {
            settingsFragment.metricEnabled = true;
            settingsFragment.usUnitsToggle.setChecked(false);
        } else {
            settingsFragment.metricEnabled = false;
            settingsFragment.usUnitsToggle.setChecked(true);
        }
        //EASTER EGG
        settingsFragment.tapCount += 1;//metricToggle
        if (settingsFragment.tapCount == 10) {
            settingsFragment.tapCount = 0;
            safeStartActivity(settingsFragment, new Intent(settingsFragment.getActivity(), DeveloperActivity.class));
        }
    }

    /**
     * Keeps the update toggles a radio pair and records the pending choice. Nothing is saved until
     * onDestroy.
     */
    public static void onNoUpdatesToggleClicked(SettingsFragment settingsFragment, View view) {
        if (settingsFragment.noUpdatesToggle.isChecked()) {
            settingsFragment.updatesEnabled = false;
            settingsFragment.updatesToggle.setChecked(false);
        } else {
            settingsFragment.updatesEnabled = true;
            settingsFragment.updatesToggle.setChecked(true);
        }
    }

    /**
     * Mirror of onNoUpdatesToggleClicked, with the other toggle driving the pair.
     */
    public static void onUpdatesToggleClicked(SettingsFragment settingsFragment, View view) {
        if (settingsFragment.updatesToggle.isChecked()) {
            settingsFragment.updatesEnabled = true;
            settingsFragment.noUpdatesToggle.setChecked(false);
        } else {
            settingsFragment.updatesEnabled = false;
            settingsFragment.noUpdatesToggle.setChecked(true);
        }
    }
    /**
     * Starts as null; showNoPurchasesError hides it only when it is set.
     */
    ProgressDialog progressDialog = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * All saving happens here, before super.onDestroy, while the fragment is still attached.
     * requireActivity throws once there is no activity.
     */
    @Override
    public void onDestroy() {
        //reload frames if setting changed
        if (AppPrefs.getMetricSystem(requireActivity()) != metricEnabled) {
            SharedPreferences pref = requireActivity().getSharedPreferences("user_settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // Written with apply, which updates the in-memory preferences at once and writes to
            // disk in the background.
            editor.putBoolean("metric_system", metricEnabled);
            editor.apply();

            // Sent through LocalBroadcastManager, so only receivers registered inside this app get
            // it.
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(new Intent("reload_weather_data_all_indexes"));

            // The free widget is refreshed only when it is active and has a city set. It shows
            // just a temperature, so only that text view is replaced.
            if (AnalyticsTracker.isFreeWidgetActive(getActivity())) {
                if (!AppPrefs.getFreeWidgetCity(requireContext()).isEmpty()) {
                    // The city index comes from AnalyticsTracker and selects the stored location
                    // whose temperature is shown in the chosen units.
                    Integer activeIndex = AnalyticsTracker.getWidgetCityIndex(getActivity());
                    LocationStore weatherDataStore = LocationStore.getInstance(getActivity());
                    WeatherDataObject weatherData = weatherDataStore.getLocation(activeIndex);
                    WeatherDataObject.Units units = (metricEnabled ? WeatherDataObject.Units.METRIC : WeatherDataObject.Units.US);
                    Context context = getActivity();
                    String temperature = weatherData.getTemperature(units);
                    RemoteViews views = new RemoteViews(context.getPackageName(), 2131558525);
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                    // The temperature gets a leading space, so "21" becomes " 21".
                    views.setTextViewText(2131361970, String.format(" %s", temperature));
                    // partiallyUpdateAppWidget changes only the views set on this RemoteViews and
                    // leaves the rest of the widget as it was.
                    widgetManager.partiallyUpdateAppWidget(AppPrefs.getFreeWidgetId(context), views);
                }

            }

            // The premium widget fills its whole layout through PremiumAppWidget.populateViews,
            // using the same location index and units, then applies it to the premium widget id.
            if (AnalyticsTracker.isPremiumWidgetActive(getActivity())) {
                if (!AppPrefs.getPremiumWidgetCity(requireContext()).isEmpty()) {
                    Integer activeIndex = AnalyticsTracker.getWidgetCityIndex(getActivity());
                    LocationStore weatherDataStore = LocationStore.getInstance(getActivity());
                    WeatherDataObject weatherData = weatherDataStore.getLocation(activeIndex);
                    WeatherDataObject.Units units = (metricEnabled ? WeatherDataObject.Units.METRIC : WeatherDataObject.Units.US);
                    Context context = getActivity();
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                    RemoteViews views = new RemoteViews(context.getPackageName(), 2131558666);
                    PremiumAppWidget.populateViews(context, views, weatherData, units);
                    widgetManager.partiallyUpdateAppWidget(AppPrefs.getPremiumWidgetId(context), views);
                }
            }

        }

        // The updates choice is sent as the AppUpdates tag. Any exception while building or
        // sending the tags is logged, and the steps after it still run.
        try {
            JSONObject tags = new JSONObject();
            tags.put("AppUpdates", updatesEnabled);
            OneSignal.sendTags(tags);
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }

        // Stored after the tag attempt, so AppState is written even when sending the tag failed.
        appState.setAppUpdatesEnabled(updatesEnabled);

        ((HomeActivity) getActivity()).onSettingsClosed();

        // super.onDestroy comes last so the steps above still see the attached activity. That
        // activity must be a HomeActivity for the onSettingsClosed call.
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Logs the call, then does nothing for a null intent. Otherwise it starts the activity from
     * the fragment, and any ActivityNotFoundException reaches the caller.
     */
    public static void safeStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
