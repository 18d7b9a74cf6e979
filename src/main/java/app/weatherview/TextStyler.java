/*
 * Resolves stringRes through the fragment, so the fragment must be attached when this is called.
 */
package app.weatherview;

import com.midavia.weatherapps.StyledTextView;

/**
 * Sets a page label from a string resource.
 */
final class TextStyler {
	static void setText(WeatherViewFragment fragment, int stringRes, StyledTextView view) {
		view.setText(fragment.getString(stringRes));
	}
}
