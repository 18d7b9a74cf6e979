package app.location;

import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import app.model.LoadState;
import app.location2.LocationStore;
import logging.ErrorLogger;

import java.util.Locale;

class GeocodeCallback implements WeatherUtils.ReverseGeocodeCallback {
    final LocationSettingsFragment fragment;
    final double latitude;
    final double longitude;

    GeocodeCallback(LocationSettingsFragment locationSettingsFragment, double latitude, double longitude) {
        this.fragment = locationSettingsFragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onLocationResolved(LoadState state) {
        // A reply that comes after the user has left the screen is dropped: the fragment has no
        // activity any more, and its next visit sets the selection again.
        if (fragment.getActivity() == null) {
            return;
        }
        // A retry count of exactly 1 counts as resolved, and the state's URL becomes the city
        // name.
        if (state.getResultCode() == 1) {
            WeatherDataObject obj = new WeatherDataObject();
            obj.setCity(state.getCityName());
            obj.setLat(latitude);
            obj.setLng(longitude);
            obj.setLastGeoCodingSuccess(true);
            // Only the selection changes here. The GPS slot picks it up on the next
            // syncLocationUpdates.
            LocationStore.getInstance(fragment.getActivity()).setSelected(obj);
        } else {
            // On failure, the coordinates are logged along with the error, then the GPS dialog
            // offers cancel or retry.
            WeatherUtils.recordLog(fragment.getActivity(), "EditLocationsFragment",
                    String.format(Locale.US, "toggle gps lat:%f lng:%f", latitude, longitude));

            ErrorLogger.logException(state.getError());

            fragment.getActivity().runOnUiThread(new GpsDialogRunnable(fragment));
        }
    }
}
