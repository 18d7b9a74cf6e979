// Stand-in for Google Maps' GoogleMapOptions (play-services-maps needs Google Play services); the
// stand-in map draws no base map and takes no gestures, so the options are only kept.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    /**
     * Every setter drops its argument, while Google Maps keeps each option for the map.
     */
    public GoogleMapOptions mapType(int mapType) {
        return this;
    }

    public GoogleMapOptions compassEnabled(boolean enabled) {
        return this;
    }

    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
        return this;
    }

    public GoogleMapOptions tiltGesturesEnabled(boolean enabled) {
        return this;
    }

    public GoogleMapOptions scrollGesturesEnabled(boolean enabled) {
        return this;
    }

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }

    public GoogleMapOptions zoomGesturesEnabled(boolean enabled) {
        return this;
    }
}
