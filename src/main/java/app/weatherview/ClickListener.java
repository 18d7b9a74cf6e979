/*
 * One click-listener class shared by the weather page's views. The kind fixed at construction
 * decides which static WeatherViewFragment handler runs with the fragment and the tapped view.
 */
package app.weatherview;

import android.content.Intent;
import android.view.View;

import com.midavia.weatherapps.RadarActivity;

/**
 * Taps on a weather page: 0 alert banner, 1 hero (details toggle), 2 day rows, 3 more hours,
 * 4 weather-map button (opens the radar screen at the page's place), 5 the ad placeholder.
 */
public final class ClickListener implements View.OnClickListener {
	public final WeatherViewFragment fragment;
	/**
	 * Fixed when the listener is built. Any value outside 0 to 4 reaches the default branch, where
	 * the tap is consumed and nothing happens.
	 */
	public final int kind;

	public ClickListener(WeatherViewFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				WeatherViewFragment.onAlertClicked(fragment, v);
				return;
			case 1:
				WeatherViewFragment.onToggleDetails(fragment, v);
				return;
			case 2:
				WeatherViewFragment.onDayClicked(fragment, v);
				return;
			case 3:
				WeatherViewFragment.onHoursToggleClicked(fragment, v);
				return;
			case 4: {
				// The radar screen takes the same extras as from the premium widget.
				Intent intent = new Intent(fragment.requireContext(), RadarActivity.class)
						.putExtra("lat", (float) WeatherViewFragment.getWeatherData(fragment).getLat())
						.putExtra("lng", (float) WeatherViewFragment.getWeatherData(fragment).getLng());
				// lat and lng are narrowed to float, so the radar screen receives single-precision
				// coordinates. The launch goes through the fragment's startActivitySafely helper.
				WeatherViewFragment.startActivitySafely(fragment, intent);
				return;
			}
			default:
				// The placeholder only keeps the tap from reaching the page behind it.
				return;
		}
	}
}
