/*
 * Supplies one URL per radar tile for the map's tile overlay. The tile size is passed to the
 * superclass.
 */
package app.weatherview;

import com.google.android.gms.maps.model.UrlTileProvider;
import com.midavia.weatherapps.ui.home.HomeActivity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Radar tiles of a weather page's map, from the tile URL format that HomeActivity keeps.
 */
public final class TileUrlProvider extends UrlTileProvider {
	final WeatherViewFragment fragment;

	public TileUrlProvider(WeatherViewFragment fragment, int width, int height) {
		super(width, height);
		this.fragment = fragment;
	}

	@Override
	public URL getTileUrl(int x, int y, int zoom) {
		try {
			// The format is filled in as zoom, x, y, in that order, and is read on every call, so
			// a changed format applies to tiles requested later. A malformed result returns null,
			// which the map treats as no tile.
			return new URL(String.format(HomeActivity.radarTileUrl, zoom, x, y));
		} catch (MalformedURLException e) {
			return null;
		}
	}
}
