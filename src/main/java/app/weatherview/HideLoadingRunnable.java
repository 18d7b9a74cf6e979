/*
 * Hides the page's four panel spinners. Each spinner is looked up through a static fragment
 * accessor when the runnable runs, so the views current at that moment are the ones affected.
 */
package app.weatherview;

import android.view.View;

/**
 * Hides the four panel spinners of a page once the second fetch is rendered (posted to the UI thread).
 */
final class HideLoadingRunnable implements Runnable {
	final WeatherViewFragment fragment;

	HideLoadingRunnable(WeatherViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// GONE rather than INVISIBLE, so the spinners also give up their layout space.
		WeatherViewFragment.getSpinner1(fragment).setVisibility(View.GONE);
		WeatherViewFragment.getSpinner2(fragment).setVisibility(View.GONE);
		WeatherViewFragment.getSpinner3(fragment).setVisibility(View.GONE);
		WeatherViewFragment.getSpinner4(fragment).setVisibility(View.GONE);
	}
}
