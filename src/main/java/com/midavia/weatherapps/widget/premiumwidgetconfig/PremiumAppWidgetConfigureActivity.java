/*
 * Decides what a newly placed premium weather widget shows first when the widget host opens this
 * configuration screen. onCreate reads the widget id from the launching intent, then puts one
 * fragment into fragment_container. That is the data agreement screen while no agreement date is
 * stored, and the paywall when the intent carries the subscribe key. Otherwise it is city
 * selection for prime users and the paywall for others. If a premium or free widget id is already
 * stored, a dialog refuses the placement instead. RESULT_CANCELED is the only result this class
 * sets, so leaving by back or finish cancels the placement.
 */
package com.midavia.weatherapps.widget.premiumwidgetconfig;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import analytics.AnalyticsTracker;
import base.BaseActivity;
import logging.ErrorLogger;
import app.storage.AppPrefs;
import app.subscription.PaywallFragment;
import app.util.MessageDialog;
import app.widget.CitySelectionFragment;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.onboarding.dataAgreement.DataAgreementFragment;
import com.midavia.weatherapps.utils.WeatherUtils;

import java.util.Locale;

public class PremiumAppWidgetConfigureActivity extends BaseActivity {

    public static final int NO_WIDGET = 0;

    /**
     * Starts at NO_WIDGET, which is 0, the same value as AppWidgetManager.INVALID_APPWIDGET_ID, so
     * an intent with no extras falls into the finish branch below.
     */
    int widgetId = NO_WIDGET;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the AppPrefs calls below, which read this field.
        context = this;

        // Set the result to CANCELED.  This will cause
        // the widget host to cancel out of the widget placement
        // if the user presses the back button.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.fragment_widget);


        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        // An empty or missing data_agreement_date means no agreement is recorded, and that screen
        // takes precedence over the subscribe key and the stored-id check.
        SharedPreferences sharedPref = getSharedPreferences("user_settings", MODE_PRIVATE);
        String dataAgreementDate = sharedPref.getString("data_agreement_date", "");
        if (dataAgreementDate.isEmpty()) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in_300, R.anim.fade_out_300,
                            R.anim.fade_in_300, R.anim.fade_out_300)
                    .replace(R.id.fragment_container, DataAgreementFragment.newInstance(widgetId, 2)).commit();
        } else {
            // Only the presence of is_subscribe_widget is checked; its value is never read.
            if (extras != null && extras.containsKey("is_subscribe_widget")) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaywallFragment.newInstance(widgetId, 2)).commitNow();
            } else {
                int restoredId = AppPrefs.getPremiumWidgetId(context);
                int restoredFreeId = AppPrefs.getFreeWidgetId(context);
                boolean freeWidgetActive = AnalyticsTracker.isFreeWidgetActive(this);
                boolean premiumWidgetActive = AnalyticsTracker.isPremiumWidgetActive(this);
                // A stored id other than -1 for either widget type means one is already placed.
                // The event is logged twice and the dragged flag is set. The dialog's OK then
                // finishes with the CANCELED result, so this new widget is not added.
                if (restoredId != -1 || restoredFreeId != -1) {
                    WeatherUtils.logEvent(this, "PREMIUM_WIDGET", String.format(Locale.getDefault(), "widget drag and drop bug.. freewidgetid=%d, isfreeactive=%s --- premWidgetId=%d, isPremiumActive=%s", restoredFreeId, freeWidgetActive, restoredId, premiumWidgetActive));
                    ErrorLogger.logException(new Exception(String.format(Locale.getDefault(), "widget drag and drop bug.. freewidgetid=%d, isfreeactive=%s --- premWidgetId=%d, isPremiumActive=%s", restoredFreeId, freeWidgetActive, restoredId, premiumWidgetActive)));
                    AppPrefs.setWidgetDragged(context, true);
                    MessageDialog messageDialog = new MessageDialog(this, 3);
                    messageDialog.setTitle("");
                    messageDialog.setMessage(getString(R.string.widget_dragdrop_bug));
                    messageDialog.setPositiveButtonText(getString(R.string.OK));
                    messageDialog.setPositiveListener(view -> {
                        this.finish();
                    });
                    messageDialog.show();
                } else {
                    WeatherUtils.logEvent(this, "PREMIUM_WIDGET", String.format(Locale.getDefault(), "widget drag and drop success.. freewidgetid=%d, isfreeactive=%s --- premWidgetId=%d, isPremiumActive=%s", restoredFreeId, freeWidgetActive, restoredId, premiumWidgetActive));
                    // Clears the stored premium widget city before any fragment for this placement
                    // is shown.
                    AppPrefs.setPremiumWidgetCity(context, "");
                    // Non-prime users get the paywall instead of city selection, both for the same
                    // widget id.
                    if (AppPrefs.isPrime(context)) {
                        // Display the fragment as the main content.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CitySelectionFragment.newInstance(widgetId, 2)).commitNow();
                    } else {
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PaywallFragment.newInstance(widgetId, 2)).commitNow();
                    }

                }

            }
        }
    }
}
