/*
 * Counterpart of HideLoadingRunnable. It handles the same four spinners, looks them up through the
 * fragment's static accessors when run, and makes them visible again.
 */
package app.weatherview;

import android.view.View;

/**
 * Shows the four panel spinners of a page while a second fetch runs (posted to the UI thread).
 */
final class ShowLoadingRunnable implements Runnable {
	final WeatherViewFragment fragment;

	ShowLoadingRunnable(WeatherViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// VISIBLE restores both the drawing and the layout space that GONE removed.
		WeatherViewFragment.getSpinner1(fragment).setVisibility(View.VISIBLE);
		WeatherViewFragment.getSpinner2(fragment).setVisibility(View.VISIBLE);
		WeatherViewFragment.getSpinner3(fragment).setVisibility(View.VISIBLE);
		WeatherViewFragment.getSpinner4(fragment).setVisibility(View.VISIBLE);
	}
}
