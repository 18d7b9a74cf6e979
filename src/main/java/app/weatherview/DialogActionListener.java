/*
 * One listener type with two roles chosen by kind. As a dialog listener it routes the cancel
 * callback; as a string callback it passes the URL to the fragment.
 */
package app.weatherview;

import app.storage.StringCallback;
import app.util.MessageDialog;

/**
 * Kinds 0 and 1 are the outage dialog's buttons (mark the data stale / refresh); kind 2 receives
 * the radar tile URL.
 */
public final class DialogActionListener implements MessageDialog.CancellableListener, StringCallback {
	public final WeatherViewFragment fragment;
	public final int kind;

	public DialogActionListener(WeatherViewFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public void onCancel(MessageDialog dialog) {
		// Only kind 0 marks the data stale. Every other kind, 2 included, takes the refresh
		// branch.
		if (kind == 0) {
			WeatherViewFragment.markRefreshStale(fragment, dialog);
		} else {
			WeatherViewFragment.onRefreshConfirmed(fragment, dialog);
		}
	}

	@Override
	public void onResult(String url) {
		// Ignores kind, so every instance forwards the URL the same way.
		WeatherViewFragment.applyTileUrl(fragment, url);
	}
}
