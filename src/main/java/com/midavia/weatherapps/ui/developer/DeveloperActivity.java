/*
 * Builds a developer diagnostics screen. onCreate binds the views and fills them from app
 * preferences, SDK state and stored weather data. It also starts two asynchronous lookups,
 * RevenueCat customer info and the Firebase installation id, whose callbacks fill their fields
 * later. Each control gets a DeveloperClickListener whose integer index selects one of the static
 * handlers below, which is why those handlers take the activity as a parameter. The toggles derive
 * the new value from the label shown, write it to SharedPreferences and then re-read preferences
 * to redraw the label, so label and stored value stay in step.
 */
package com.midavia.weatherapps.ui.developer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.onesignal.OneSignal;
import com.revenuecat.purchases.Purchases;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.util.ArrayList;

import app.home.TaskCompleteListener;
import app.location2.LocationStore;
import app.storage.AppPrefs;
import app.wallpaper.WallpaperDb;

public class DeveloperActivity extends AppCompatActivity {

    /**
     * Package-private so CustomerInfoCallback and DeveloperClickListener, in this package, can
     * write into these views directly.
     */
    AppCompatTextView entitlementsText, installationIdText, appIdText, appKeyText, debugFlagText,
            devModeText, mediationDebuggerButton, minRefreshText, remoteLoggingText, statusText, oneSignalIdText,
            weatherDataText;
    RelativeLayout minRefreshLayout, devModeLayout, debugFlagLayout;
    AppCompatImageView installationIdButton, appIdButton, appKeyButton, oneSignalIdButton;

    private AppCompatTextView wkRefreshText;
    private RelativeLayout wkRefreshLayout;

    private AppCompatTextView bypassRevenueCatText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        entitlementsText = findViewById(R.id.entitlements_value);
        installationIdText = findViewById(R.id.installation_id_text);
        installationIdButton = findViewById(R.id.installation_id_copy_button);
        appIdText = findViewById(R.id.app_id_text);
        appKeyText = findViewById(R.id.app_key_text);
        debugFlagText = findViewById(R.id.debug_flag_text);
        appKeyButton = findViewById(R.id.app_key_copy);
        appIdButton = findViewById(R.id.app_id_copy);
        debugFlagLayout = findViewById(R.id.debug_log_layout);
        mediationDebuggerButton = findViewById(R.id.get_mediation_debugger);
        devModeLayout = findViewById(R.id.dev_mode_layout);
        devModeText = findViewById(R.id.dev_mode_text);
        bypassRevenueCatText = findViewById(R.id.bypass_revcat);
        remoteLoggingText = findViewById(R.id.remote_logging);
        statusText = findViewById(R.id.status_text);
        oneSignalIdButton = findViewById(R.id.onesignal_id_copy_button);
        oneSignalIdText = findViewById(R.id.onesignal_id_text);
        weatherDataText = findViewById(R.id.weather_data_text);
        minRefreshLayout = findViewById(R.id.min_refresh_service_layout);
        AppCompatTextView minRefreshLabel = findViewById(2131362651);
        minRefreshText = findViewById(R.id.min_refresh_text);
        AppCompatTextView wkRefreshLabel = findViewById(2131363217);
        wkRefreshText = findViewById(R.id.wk_refresh_text);
        wkRefreshLayout = findViewById(R.id.wk_refresh_layout);

        // The label must show the stored value before the listener is attached, because
        // toggleWkRefresh computes the new value from this label.
        refreshWkRefreshText();
        wkRefreshLayout.setOnClickListener(new DeveloperClickListener(this, 0));
        // Index 9 matches no case in DeveloperClickListener, so the back button falls through to
        // finish().
        findViewById(R.id.back_button).setOnClickListener(new DeveloperClickListener(this, 9));
        // The result arrives later; CustomerInfoCallback writes the entitlement summary, or "N/A"
        // on error, into entitlementsText.
        Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoCallback(this));

        // Also asynchronous; nothing in onCreate sets installationIdText.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new TaskCompleteListener(this));

        appIdText.setText(WeatherUtils.getUserId(this));
        // debugFlag is a static field on HomeActivity, so this screen reads and toggles the same
        // in-memory value; it is not saved and is lost with the process.
        showDebugFlag(HomeActivity.debugFlag);
        devModeText.setText(WallpaperDb.isDevMode(this) ? "ON" : "OFF");
        // Preference booleans are shown as the text "true" or "false".
        bypassRevenueCatText.setText(String.valueOf(AppPrefs
                .getBoolean2(getApplicationContext(), "bypass_revcat")));
        remoteLoggingText.setText(String.valueOf(AppPrefs
                .getBoolean2(getApplicationContext(), "remote_logging")));
        statusText.setText(String.valueOf(AppPrefs
                .getSessionCount(getApplicationContext())));
        oneSignalIdText.setText(OneSignal.getDeviceState().getUserId());
        String weatherData = "";
        // One line per stored location: city and time zone padded to at least 20 characters,
        // country to at least 2, then the minutes since the report. A city "Paris", for example,
        // is followed by 15 spaces before the time zone; longer values are not cut. An empty list
        // leaves the view empty.
        ArrayList<WeatherDataObject> weatherDataAll = LocationStore.getInstance(getApplicationContext()).getWeatherData();
        for (int i = 0; i < weatherDataAll.size(); i++) {
            WeatherDataObject justLoadedData = weatherDataAll.get(i);
            weatherData = new StringBuilder(weatherData).append(
                    String.format("%-20s %-20s %-2s" + " " + " reported %d mins ago \n",
                            justLoadedData.getCity(),
                            justLoadedData.getTimeZone(),
                            justLoadedData.getCountry(),
                            justLoadedData.getReportedReadTimeDelta())).toString();
        }
        weatherDataText.setText(weatherData);
        refreshMinRefreshText();

        // Index mapping in DeveloperClickListener: 1 to 4 copy ids, 5 debug flag, 6 dev mode, 7
        // mediation debugger, 8 min refresh.
        installationIdButton.setOnClickListener(new DeveloperClickListener(this, 1));
        appIdButton.setOnClickListener(new DeveloperClickListener(this, 2));
        appKeyButton.setOnClickListener(new DeveloperClickListener(this, 3));
        oneSignalIdButton.setOnClickListener(new DeveloperClickListener(this, 4));

        minRefreshLayout.setOnClickListener(new DeveloperClickListener(this, 8));
        devModeLayout.setOnClickListener(new DeveloperClickListener(this, 6));
        mediationDebuggerButton.setOnClickListener(new DeveloperClickListener(this, 7));
        debugFlagLayout.setOnClickListener(new DeveloperClickListener(this, 5));
    }

    /**
     * The new value is the opposite of the label: it is false only when the label equals "ON", so
     * an "OFF" label writes true.
     */
    public static void toggleWkRefresh(DeveloperActivity activity, View view) {
        boolean wkRefresh = !activity.wkRefreshText.getText().equals("ON");

        SharedPreferences.Editor editor = AppPrefs.getPrefs(activity.getApplicationContext()).edit();
        editor.putBoolean("wk_refresh_mode", wkRefresh);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the refresh below already reads the new value.
        editor.apply();

        activity.refreshWkRefreshText();
    }

    private void refreshWkRefreshText() {
        // A key that was never written reads as false and shows "OFF".
        wkRefreshText.setText(AppPrefs.getPrefs(getApplicationContext()).getBoolean("wk_refresh_mode", false) ? "ON" : "OFF");
    }

    public static void copyOneSignalId(DeveloperActivity activity, View view) {
        activity.copyToClipboard(activity.oneSignalIdText.getText().toString());
    }

    /**
     * Flips only the in-memory static, then redraws the label from the new value.
     */
    public static void toggleDebugFlag(DeveloperActivity activity, View view) {
        HomeActivity.debugFlag = !HomeActivity.debugFlag;
        activity.showDebugFlag(HomeActivity.debugFlag);
    }

    public static void toggleMinRefresh(DeveloperActivity activity, View view) {
        // Same label-driven toggle as toggleWkRefresh, on the "min_refresh_mode" key.
        boolean minRefresh = !activity.minRefreshText.getText().equals("ON");

        SharedPreferences.Editor editor = AppPrefs.getPrefs(activity.getApplicationContext()).edit();
        editor.putBoolean("min_refresh_mode", minRefresh);
        editor.apply();

        activity.refreshMinRefreshText();
    }

    private void refreshMinRefreshText() {
        minRefreshText.setText(AppPrefs.getPrefs(getApplicationContext()).getBoolean("min_refresh_mode", false) ? "ON" : "OFF");
    }

    /**
     * Copies whatever the label shows now; if the installation id lookup has not finished, that is
     * the text the view already held.
     */
    public static void copyInstallationId(DeveloperActivity activity, View view) {
        activity.copyToClipboard(activity.installationIdText.getText().toString());
    }

    public static void copyAppId(DeveloperActivity activity, View view) {
        activity.copyToClipboard(activity.appIdText.getText().toString());
    }

    public static void copyAppKey(DeveloperActivity activity, View view) {
        activity.copyToClipboard(activity.appKeyText.getText().toString());
    }

    // Shows the Firebase installation id, or "N/A" when it could not be fetched.
    public static void onInstallationIdComplete(DeveloperActivity activity, Task task) {
        if (task.isSuccessful()) {
            // The result is cast to CharSequence, so the task is expected to yield a string.
            activity.installationIdText.setText((CharSequence) task.getResult());
        } else {
            activity.installationIdText.setText("N/A");
        }
    }

    /**
     * Empty text leaves the clipboard as it was and only shows a toast; non-empty text replaces
     * the primary clip under the label "key".
     */
    private void copyToClipboard(String text) {
        if (!text.isEmpty()) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("key", text));
            Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No text to be copied", Toast.LENGTH_SHORT).show();
        }
    }

    private void showDebugFlag(Boolean debugFlag) {
        if (debugFlag) {
            debugFlagText.setText("True");
        } else {
            debugFlagText.setText("False");
        }
    }

    @Override
    public void onStart() {
        // Sent on every start, before super.onStart(), through LocalBroadcastManager, so only
        // receivers registered in this app's process get the "app_not_exited" intent.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("app_not_exited"));
        super.onStart();
    }
}
