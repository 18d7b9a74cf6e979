// Stand-in for Google Maps' GoogleMap (play-services-maps needs Google Play services, absent under
// Robolectric). It draws no base map; for each tile overlay it asks the tile provider, off the main
// thread, for the tiles that cover the view at the camera's zoom (Web Mercator, 256 px tiles) and
// draws the ones it gets.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private static final int TILE = 256;
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "map-tiles");
        thread.setDaemon(true);
        return thread;
    });

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Layer> layers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().build();

    GoogleMap(MapView view) {
        this.view = view;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        Layer layer = new Layer(options.getTileProvider());
        layers.add(layer);
        load(layer);
        return layer.overlay;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        for (Layer layer : layers) load(layer);
    }

    private void load(Layer layer) {
        // Fractional zoom is truncated, so zoom 10.7 fetches zoom-10 tiles and draws them
        // unscaled, while Google Maps scales tiles between levels.
        int zoom = (int) camera.zoom, n = 1 << zoom, generation = ++layer.generation;
        double cx = centreX(), cy = centreY();
        int w = Math.max(view.getWidth(), TILE), h = Math.max(view.getHeight(), TILE);
        layer.tiles.clear();
        view.invalidate();
        for (int y = (int) Math.floor((cy - h / 2.0) / TILE); y <= (int) Math.floor((cy + h / 2.0) / TILE); y++) {
            if (y < 0 || y >= n) continue;
            for (int x = (int) Math.floor((cx - w / 2.0) / TILE); x <= (int) Math.floor((cx + w / 2.0) / TILE); x++) {
                final int tx = x, ty = y;
                LOADER.execute(() -> {
                    Tile tile = layer.provider.getTile(((tx % n) + n) % n, ty, zoom);
                    // A null tile is simply dropped and never asked for again, while Google Maps
                    // takes null as a tile to request again later.
                    Bitmap bitmap = tile == null || tile.data == null ? null
                            : BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                    main.post(() -> {
                        if (bitmap == null || layer.generation != generation) return;
                        layer.tiles.add(new Placed(tx, ty, bitmap));
                        view.invalidate();
                    });
                });
            }
        }
    }

    void reload() {
        for (Layer layer : layers) load(layer);
    }

    void draw(Canvas canvas) {
        double left = centreX() - view.getWidth() / 2.0, top = centreY() - view.getHeight() / 2.0;
        for (Layer layer : layers) {
            for (Placed p : layer.tiles) {
                canvas.drawBitmap(p.bitmap, (float) (p.x * TILE - left), (float) (p.y * TILE - top), null);
            }
        }
    }

    private double centreX() {
        return (camera.target.longitude + 180) / 360 * TILE * (1 << (int) camera.zoom);
    }

    private double centreY() {
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE * (1 << (int) camera.zoom);
    }

    private final class Layer {
        final TileProvider provider;
        final List<Placed> tiles = new ArrayList<>();
        final TileOverlay overlay = new TileOverlay(() -> load(this));
        int generation;

        Layer(TileProvider provider) {
            this.provider = provider;
        }
    }

    private static final class Placed {
        final int x;
        final int y;
        final Bitmap bitmap;

        Placed(int x, int y, Bitmap bitmap) {
            this.x = x;
            this.y = y;
            this.bitmap = bitmap;
        }
    }
}
