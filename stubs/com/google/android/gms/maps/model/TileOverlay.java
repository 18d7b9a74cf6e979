// Stand-in for Google Maps' TileOverlay (play-services-maps needs Google Play services): clearing
// the cache has the map fetch the overlay's visible tiles again.
package com.google.android.gms.maps.model;

public final class TileOverlay {
    private final Runnable reload;

    public TileOverlay(Runnable reload) {
        this.reload = reload;
    }

    /**
     * Runs the reload handed to the constructor, on the calling thread, in this stub.
     */
    public void clearTileCache() {
        reload.run();
    }
}
