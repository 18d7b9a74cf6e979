/*
 * Receives the last known device position and reverse-geocodes it for the widget's city picker
 * through a CompositeCallback that carries the fragment and the position.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.midavia.weatherapps.utils.WeatherUtils;

import addlocation.CompositeCallback;
import app.model.LoadState;
import app.widget.CitySelectionFragment;

/**
 * Last known device location for the widget's city picker: the fix is reverse-geocoded and the
 * result goes to CitySelectionFragment.onGeocodeResult. No fix counts as a failed geocode.
 */
public final class LastLocationListener implements OnSuccessListener<Location> {
    public final CitySelectionFragment fragment;

    public LastLocationListener(CitySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Location location) {
        // With no fix, no lookup is made. A LoadState holding only the error, with resultCode left
        // at 0, goes straight to the callback.
        if (location == null) {
            LoadState state = new LoadState();
            state.setError(new Exception("no last known location"));
            new CompositeCallback(fragment, location).onLocationResolved(state);
            return;
        }
        // The same callback type takes the geocoding answer, so both paths end in one place.
        WeatherUtils.reverseGeocode(fragment.getActivity(), location.getLatitude(), location.getLongitude(), new CompositeCallback(fragment, location));
    }
}
