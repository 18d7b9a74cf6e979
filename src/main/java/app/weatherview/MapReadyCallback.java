/*
 * The Maps SDK calls this once the page's map is ready. It hands the map to the fragment and
 * updates the fragment's request and loading flags before moving the camera.
 */
package app.weatherview;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Keeps the page's map once it is ready, centres it on the page's place and adds the radar
 * overlay.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
	final WeatherViewFragment fragment;

	public MapReadyCallback(WeatherViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapReady(GoogleMap map) {
		WeatherViewFragment.setGoogleMap(fragment, map);
		// The request is complete, so mapRequested is cleared and mapLoading is set first.
		// onMapLoaded then runs with both flags already in place.
		fragment.mapRequested = false;
		fragment.mapLoading = true;
		LatLng loc = new LatLng(WeatherViewFragment.getWeatherData(fragment).getLat(),
				WeatherViewFragment.getWeatherData(fragment).getLng());
		// moveCamera jumps without animation. Zoom 8 frames a region around the page's
		// coordinates.
		map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(loc).zoom(8).build()));
		WeatherViewFragment.onMapLoaded(fragment, map);
	}
}
