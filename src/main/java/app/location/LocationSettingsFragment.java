/*
 * Backs the edit-locations screen: it lists the saved cities from LocationStore, lets the user add
 * more within a plan cap, and switches GPS location on or off. onCreateView reads the store into
 * LocationItem rows, skipping the first store entry when the GPS preference is on.
 * syncLocationUpdates later rebuilds the store from those rows in their current order, with the
 * GPS selection first when the toggle is checked, then writes it to file and sends reload
 * broadcasts. Turning GPS on passes location-services and permission checks, then enableGps asks
 * for the last known location, which is reverse geocoded into the store's selection. onResume
 * checks permission again only when resumeCheck has been set through setResumeCheck.
 */
package app.location;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import addlocation.AddLocationFragment;
import app.adapter.LocationListAdapter;
import logging.ErrorLogger;
import app.model.LocationItem;
import app.storage.AppPrefs;
import app.location2.LocationStore;
import com.midavia.weatherapps.AppState;
import com.midavia.weatherapps.LocationTracker;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.ui.editlocations.DynamicListView;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.ui.onboarding.subscription.SubscriptionFragment;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocationSettingsFragment extends Fragment {

    /**
     * Rows shown in the list, one per stored city other than the GPS entry; syncLocationUpdates
     * rebuilds the store in this list's order.
     */
    private List<LocationItem> locations;

    private FusedLocationProviderClient locationClient;

    private boolean gpsEnabled;

    /**
     * Permission denials counted for this fragment instance; reset in onCreate, and from the third
     * on each further denial shows a toast.
     */
    private int deniedCount;

    /**
     * When true, the next onResume checks location permission once and then clears the flag.
     */
    private boolean resumeCheck = false;

    private DynamicListView locationListView;

    private ToggleButton gpsToggle;



    /**
     * GPS failure dialog, built lazily by GpsDialogRunnable and kept for reuse; null until the
     * first failure.
     */
    private Dialog gpsDialog;

    /**
     * Rebuilds the store's list from the screen: the GPS slot first when the toggle is on, then
     * each row matched by id to its store entry. For example, rows [B, A] over store [gps, A, B]
     * with the toggle on give [selected, B, A]. A row whose id is not in the store is left out.
     */
    public void syncLocationUpdates() {
        ErrorLogger.log(3, "EditLocationsFragment", String.format("syncLocationUpdates() started with %d items in ArrayAdapter", locations.size()));
        ArrayList<WeatherDataObject> array = new ArrayList<>();
        // The toggle's state, not the preference, decides whether the GPS slot is included; with
        // no selection yet, a placeholder city named Loading takes its place.
        if (gpsToggle.isChecked()) {
            if (LocationStore.getInstance(getActivity()).getSelected() == null) {
                WeatherDataObject obj = new WeatherDataObject();
                obj.setCity("Loading");
                array.add(obj);
            } else {
                array.add(LocationStore.getInstance(getActivity()).getSelected());
            }
        }

        // add locations back on top of GPS location
        try {
            int i, j;

            for (i = 0; i < locations.size(); i++) {
                // The store is still read here, before setLocations replaces it, and the inner
                // scan stops at the first id match, so each row adds at most one entry.
                for (j = 0; j < LocationStore.getInstance(getActivity()).getWeatherData().size(); j++) {
                    if (locations.get(i).getId().equals(LocationStore.getInstance(getActivity()).getLocation(j).getId())) {
                        LocationStore.getInstance(getActivity()).getLocation(j).setReloadDataOnFragmentFlag(true);
                        array.add(LocationStore.getInstance(getActivity()).getLocation(j));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during matching lands here, ending the loop while keeping the entries
            // gathered so far.
            e.getLocalizedMessage();
        }

        // An empty result leaves the stored list and file unchanged; only a log entry records it.
        if (array.size() > 0) {
            LocationStore.getInstance(getActivity()).setLocations(array);
            for (int i = 0; i < array.size(); i++) {
                // One custom key per position, Location_0, Location_1 and so on, holding that
                // city's name.
                ErrorLogger.setCustomKey(String.format("Location_" + i), array.get(i).getCity());
            }
            try {
                // A failed write shows the internal error dialog and logs the exception; the
                // in-memory list has already been replaced by then.
                LocationStore.getInstance(getActivity()).writeToFile();
            } catch (Exception e) {
                ((HomeActivity) getActivity()).showErrorDialog(R.string.error, R.string.internal_error, 1, 26, getActivity());
                ErrorLogger.logException(e);
            }
        } else {
            ErrorLogger.log(3, "EditLocationsFragment", "syncLocationUpdates() fucked up!  0 cities in new Weather Data Array");
        }

        ((HomeActivity) getActivity()).refreshUi();

        // The UI refresh and these three broadcasts run even when nothing was written.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("reload_weather_data_all_indexes"));
        Intent i = new Intent("refresh_current_index_weather");
        i.putExtra("source", "edit locations");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("reset_fetch_in_progress"));
    }

    /**
     * Checks the toggle, asks the fused provider for the last known location and syncs at once.
     * The sync runs before the location arrives, so the GPS slot holds the current selection or
     * the Loading placeholder until a later sync.
     */
    public void enableGps() {
        gpsToggle.setChecked(true);

        // The listener is tied to the activity and is dropped when the activity stops; a null
        // location, meaning none is cached, leads to the failure dialog.
        locationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> onLocationResult(this, location)); // onCreate() must be called
        ErrorLogger.log(Log.DEBUG, "EditLocationsFragment", "toggle on GPS via new OS- syncLocationUpdates() called");
        syncLocationUpdates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        deniedCount = 0;
    }

    /**
     * Decides whether GPS counts as on, builds the row list from the store, and wires the toggle,
     * buttons and list adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_locations_editlocations, container, false);
        AppState.getInstance(getActivity());

        // GPS counts as on only when the preference is "YES" and at least one of fine or coarse is
        // granted.
        if (!AppPrefs.getGpsEnabled(requireContext()).equals("YES") || (
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

            // With GPS off the selection is cleared, so a later sync with the toggle on starts
            // from the Loading placeholder.
            gpsEnabled = false;
            LocationStore.getInstance(getActivity()).setSelected(null);

        } else {
            gpsEnabled = true;
            // With GPS on, the store's first entry is taken as the GPS entry and made the
            // selection.
            WeatherDataObject gpsLocation = LocationStore.getInstance(getActivity()).getLocation(0);

            LocationStore.getInstance(getActivity()).setSelected(gpsLocation);
        }

        locations = new ArrayList<>();
        Iterator<WeatherDataObject> it = LocationStore.getInstance(getActivity()).getWeatherData().iterator();
        // remove the gps pin so we don't try to drag that around to reorder (only available on top)
        if (AppPrefs.getGpsEnabled(requireContext()).equals("YES")) {
            it.next();
        }

        while (it.hasNext()) {
            WeatherDataObject weather = it.next();
            LocationItem item = new LocationItem();
            // The id is what syncLocationUpdates uses to map a row back to its store entry.
            item.setId(weather.getId());
            item.setCity(weather.getCity());
            // Every row starts neither selected nor in edit mode.
            item.setSelected(false);
            item.setEditing(false);
            locations.add(item);
        }

        // Registered during view creation, as registerForActivityResult requires before the
        // fragment starts; the result map is keyed by permission name with a granted flag.
        ActivityResultLauncher<String[]> locationPermissionRequest = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> onPermissionResult(this, result));


        gpsToggle = rootView.findViewById(R.id.toggle_gps);
        gpsToggle.setChecked(gpsEnabled);
        // A click has already flipped the toggle, so the handler reads its new checked state.
        gpsToggle.setOnClickListener(v -> onGpsToggleClicked(this, locationPermissionRequest, v));


        rootView.findViewById(R.id.button_back).setOnClickListener(new LocationClickListener(this, 0));
        rootView.findViewById(R.id.button_add_new_location).setOnClickListener(new LocationClickListener(this, 1));

        // The adapter and the list view's items hold the same list object, so both see one order.
        final LocationListAdapter adapter = new LocationListAdapter(getActivity(), R.layout.item_location_edit, locations);
        adapter.setCallback(new LocationListAdapter.Callback() {

            // Shown when the adapter reports its limit; the empty button handler relies on the
            // AlertDialog closing itself.
            @Override
            public void onLimitReached() {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.DialogTheme));
                dialogBuilder.setTitle(getActivity().getString(R.string.dialog_title_location_limit_hit_4x));
                dialogBuilder.setMessage(getActivity().getString(R.string.dialog_message_location_limit_hit_4x));
                dialogBuilder.setPositiveButton(getActivity().getString(R.string.dialog_button_location_limit_hit_4x), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            }

            @Override
            public void onLocationsChanged() {
                ((HomeActivity) getActivity()).refreshUi();
                // Posting defers the sync to a later pass of the UI thread's message queue, after
                // which the store is rebuilt in the new row order.
                getLocationListView(LocationSettingsFragment.this).post(new ReloadRunnable(LocationSettingsFragment.this));
            }
        });

        locationListView = rootView.findViewById(R.id.list_locations);
        locationListView.items = locations;
        locationListView.setAdapter(adapter);

        locationListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaving the screen saves the final row order and GPS state with one more sync.
        syncLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();

        // With neither fine nor coarse granted the toggle goes off; otherwise GPS is stored as YES
        // and turned on.
        if (resumeCheck) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                gpsToggle.setChecked(false);
            } else {
                AppPrefs.setGpsEnabled(requireContext(), "YES");
                enableGps();
            }

            resumeCheck = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Package-level accessors let the listener and runnable classes here read and set this
     * fragment's private fields.
     */
    static Dialog getGpsDialog(LocationSettingsFragment locationSettingsFragment) {
        return locationSettingsFragment.gpsDialog;
    }

    static DynamicListView getLocationListView(LocationSettingsFragment locationSettingsFragment) {
        return locationSettingsFragment.locationListView;
    }

    static ToggleButton getGpsToggle(LocationSettingsFragment locationSettingsFragment) {
        return locationSettingsFragment.gpsToggle;
    }

    static void setGpsDialog(LocationSettingsFragment locationSettingsFragment, Dialog dialog) {
        locationSettingsFragment.gpsDialog = dialog;
    }

    static void setResumeCheck(LocationSettingsFragment locationSettingsFragment, boolean resumeCheck) {
        locationSettingsFragment.resumeCheck = resumeCheck;
    }

    /**
     * Handles the permission request's result map. Fine granted, or failing that coarse granted,
     * stores YES and turns GPS on; a missing key counts as not granted. Otherwise it stores NO,
     * unchecks the toggle and counts the denial: with deniedCount at 2, this denial makes it 3 and
     * posts the toast, as does every denial after that.
     */
    public static void onPermissionResult(LocationSettingsFragment locationSettingsFragment, Map map) {
        Boolean coarse;
        Boolean fine = (Boolean) map.get("android.permission.ACCESS_FINE_LOCATION");
        boolean coarseGranted = false;
        if (fine == null || !fine.booleanValue()) {
            coarse = (Boolean) map.get("android.permission.ACCESS_COARSE_LOCATION");
            if (coarse != null && coarse.booleanValue()) {
                coarseGranted = true;
            }
            if (!coarseGranted) {
                AppPrefs.setGpsEnabled(locationSettingsFragment.getContext(), "NO");
                locationSettingsFragment.gpsToggle.setChecked(false);
                int i = locationSettingsFragment.deniedCount + 1;
                locationSettingsFragment.deniedCount = i;
                if (i >= 3) {
                    locationSettingsFragment.getActivity().runOnUiThread(new ToastRunnable(locationSettingsFragment));
                }
            } else {
                AppPrefs.setGpsEnabled(locationSettingsFragment.getContext(), "YES");
                locationSettingsFragment.enableGps();
            }
        } else {
            AppPrefs.setGpsEnabled(locationSettingsFragment.getContext(), "YES");
            locationSettingsFragment.enableGps();
        }
    }

    /**
     * Turns the last known location into a reverse-geocoding request whose callback keeps the
     * coordinates; a null location shows the failure dialog on the UI thread instead.
     */
    public static void onLocationResult(LocationSettingsFragment locationSettingsFragment, Location location) {
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();

            WeatherUtils.reverseGeocode(locationSettingsFragment.getActivity(), lat, lng, new GeocodeCallback(locationSettingsFragment, lat, lng));
        } else {
            locationSettingsFragment.getActivity().runOnUiThread(new GpsDialogRunnable(locationSettingsFragment));
        }
    }

    /**
     * Opens the add screen while the list is below the plan's cap: under 12 rows for prime, under
     * 6 otherwise. At the cap, prime users get a limit dialog and others go to the subscription
     * screen. For example, 6 rows without prime opens the subscription screen, while 6 rows with
     * prime opens the add screen.
     */
    public static void onAddLocationClicked(LocationSettingsFragment locationSettingsFragment, View view) {
        if (AppPrefs.isPrime(locationSettingsFragment.requireContext())) {
            if (locationSettingsFragment.locationListView.getCount() < 12) {
                locationSettingsFragment.openLocationFragment();
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(locationSettingsFragment.getActivity(), R.style.DialogTheme));
                dialogBuilder.setTitle(locationSettingsFragment.getActivity().getString(R.string.dialog_title_location_limit_hit_5x));
                dialogBuilder.setMessage(locationSettingsFragment.getActivity().getString(R.string.dialog_message_location_limit_hit_5x));
                dialogBuilder.setPositiveButton(locationSettingsFragment.getActivity().getString(R.string.dialog_button_location_limit_hit_5x), DismissClickListener.INSTANCE);

                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            }
        } else if (locationSettingsFragment.locationListView.getCount() < 6) {
            locationSettingsFragment.openLocationFragment();
        } else {
            FragmentTransaction transaction = locationSettingsFragment.getParentFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.open_enter, R.anim.open_exit, R.anim.back_enter, R.anim.back_exit);
            transaction.replace(R.id.fragmentContainer, SubscriptionFragment.newInstance(4, -1));
            // Added to the back stack so Back returns to this screen.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Reacts to the toggle's new state; off just stores NO. On goes through checks in order:
     * location services off shows the prompt and reverts the toggle; below API 23 permissions are
     * granted at install, so GPS turns on directly; otherwise a held permission turns it on, and a
     * missing one either launches the request or shows the explanation dialog.
     */
    public static void onGpsToggleClicked(LocationSettingsFragment locationSettingsFragment, ActivityResultLauncher launcher, View view) {
        if (!locationSettingsFragment.gpsToggle.isChecked()) {
            AppPrefs.setGpsEnabled(locationSettingsFragment.requireContext(), "NO");
            return;
        }

        if (!LocationTracker.getInstance(locationSettingsFragment.requireContext()).isLocationEnabled(locationSettingsFragment.requireContext())) {
            // ask the user to turn location services on
            LocationTracker.getInstance(locationSettingsFragment.requireContext()).showLocationDialog(locationSettingsFragment.requireContext());
            locationSettingsFragment.gpsToggle.setChecked(false);
        } else if (Build.VERSION.SDK_INT < 23) {
            AppPrefs.setGpsEnabled(locationSettingsFragment.requireContext(), "YES");

            locationSettingsFragment.enableGps();

        } else {
            if (ContextCompat.checkSelfPermission(locationSettingsFragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(locationSettingsFragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // NOT_SET means no request has been made yet, so NO is stored first and the system
                // prompt is launched; onPermissionResult stores YES if access is granted.
                if (AppPrefs.getGpsEnabled(locationSettingsFragment.getActivity()).equals("NOT_SET")) {
                    AppPrefs.setGpsEnabled(locationSettingsFragment.getContext(), "NO");
                    launcher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                } else {
                    // After a refusal, the request is made again only while the system reports
                    // that a rationale should be shown for fine location.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(locationSettingsFragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                        launcher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                    } else {
                        // permission can no longer be requested, explain it in a dialog instead
                        AppPrefs.setGpsEnabled(locationSettingsFragment.getContext(), "NO");
                        // The toggle reverts now, whatever the dialog's outcome; its cancel button
                        // only closes the dialog.
                        locationSettingsFragment.gpsToggle.setChecked(false);

                        Dialog dialog = new Dialog(locationSettingsFragment.getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialog_single_button);
                        ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.edit_rejected_gps_dialog_body);
                        ((TextView) dialog.findViewById(R.id.tv_body)).setText(R.string.privacy_message_gps);
                        ((Button) dialog.findViewById(R.id.btn_ok)).setText(R.string.permission_rejected_open_app_settings);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPeek;
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogListener(locationSettingsFragment, dialog));

                        dialog.findViewById(R.id.btn_ok).setOnClickListener(new ConfirmDialogClickListener(locationSettingsFragment, dialog));

                        locationSettingsFragment.getActivity().runOnUiThread(new ShowDialogRunnable(locationSettingsFragment, dialog));
                    }
                }
            } else {
                // Permission already held: store YES and turn GPS on without prompting.
                AppPrefs.setGpsEnabled(locationSettingsFragment.requireContext(), "YES");

                locationSettingsFragment.enableGps();
            }
        }
    }

    /**
     * Syncs first so the store and file hold the current order before this screen is replaced by
     * the add screen; Back returns here through the back stack.
     */
    private void openLocationFragment() {
        syncLocationUpdates();
        AddLocationFragment addLocationFragment = new AddLocationFragment();
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.open_enter, R.anim.open_exit, R.anim.back_enter, R.anim.back_exit);
        transaction.replace(R.id.fragmentContainer, addLocationFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
