/*
 * Lazily created singleton holding the system LocationManager. getInstance builds it from the
 * application context on the first call and returns the same object afterwards, so later context
 * arguments do not change it. Provider state is read at each check, not cached.
 */
package com.midavia.weatherapps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

/**
 * Process-wide view of the device's location services: whether a provider is on, and the dialog
 * that sends the user to the system location settings.
 */
public class LocationTracker {
    /**
     * Holds only objects derived from the application context, so the static reference does not
     * hold on to an activity.
     */
    private static LocationTracker instance;
    private final LocationManager locationManager;

    private LocationTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context.getApplicationContext());
        }
        return instance;
    }

    /** True when the GPS or the network provider is on. */
    public boolean isLocationEnabled(Context context) {
        // Either provider is enough. The result is false only when both GPS and network are off;
        // the passive provider is not checked.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Asks the user to turn location services on; the positive button opens the system settings. */
    public void showLocationDialog(Context context) {
        // Wraps the caller's context in DialogTheme for styling; the caller's context must be an
        // activity, because an AlertDialog needs a window. The settings screen is started from
        // that same context, and the null negative listener just dismisses the dialog.
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DialogTheme))
                .setTitle(R.string.location_services_off_title)
                .setMessage(R.string.location_services_off_message)
                .setPositiveButton(R.string.location_services_open_settings, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
