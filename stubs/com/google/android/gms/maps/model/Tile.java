// Stand-in for Google Maps' Tile: one tile image as encoded bytes (play-services-maps needs Google Play services).
package com.google.android.gms.maps.model;

public final class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
