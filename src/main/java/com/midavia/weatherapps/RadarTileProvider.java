/*
 * Supplies radar map tile URLs by filling a format string with zoom, x and y, in that order. It
 * returns no URL outside zoom levels 5 to 16.
 */
package com.midavia.weatherapps;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

class RadarTileProvider extends UrlTileProvider {

    final String urlFormat;

    /**
     * The RadarActivity argument is not stored.
     */
    RadarTileProvider(RadarActivity radarActivity, int width, int height, String urlFormat) {
        super(width, height);
        this.urlFormat = urlFormat;
    }

    @Override
    public URL getTileUrl(final int x, final int y, final int z) {
        final String s = String.format(urlFormat, z, x, y);

        if(!(z >= 5 && z <= 16))
            return null;

        try {
            return new URL(s);
        } catch (MalformedURLException e) {
            // A malformed URL becomes an AssertionError, so a bad format string fails loudly.
            throw new AssertionError(e);
        }
    }
}
