/*
 * Hosts a Google Maps MapView. onCreate inflates the layout, starts the map asynchronously and,
 * once the map arrives, stores it in googleMap, centres the camera on the intent's coordinates at
 * zoom 7 and starts a RadarImageTask with time 0 and DEFAULT_INDEX. addOverlay reads googleMap, so
 * it only works after that map callback has run. Every lifecycle override forwards its event to
 * the MapView, which needs each of them to keep its map state and rendering in step with the
 * activity.
 */
package com.midavia.weatherapps;

import android.app.Activity;
import android.os.Bundle;

import app.storage.RadarImageTask;
import app.util.MessageDialog;

import com.applovin.exoplayer2.a.k_2;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.smaato.sdk.core.mvvm.view.a_2;

/**
 * Radar screen: a map centred on the "lat" and "lng" extras (floats, as the premium widget puts
 * them) with the radar tiles of the current frame over it. The back button closes it.
 */
public class RadarActivity extends Activity {

    /** Confirm handler of a message dialog, the same callback as MessageDialog.CancellableListener. */
    public interface ConfirmListener extends MessageDialog.CancellableListener {
    }

    /** Index of the frame shown when the screen opens. */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onCreate from the layout; every lifecycle override below uses it.
     */
    private MapView mapView;
    /**
     * Null until getMapAsync delivers the map; addOverlay must only be called after that.
     */
    GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar);
        findViewById(R.id.radar_back).setOnClickListener(new a_2(this));
        mapView = findViewById(R.id.radar_map);
        // The MapView must get onCreate with the saved state before getMapAsync, so the map can
        // restore itself.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(map -> {
            googleMap = map;
            // A missing extra falls back to 0, so without both extras the map centres on latitude
            // 0, longitude 0.
            LatLng centre = new LatLng(getIntent().getFloatExtra("lat", 0f), getIntent().getFloatExtra("lng", 0f));
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(centre)
                    .zoom(7)
                    .build()));
            // A time of 0 asks for the current ten-minute frame; k_2 hands its tile URL template
            // to addOverlay.
            new RadarImageTask("Ux", 0L, new k_2(this, 0L, DEFAULT_INDEX)).execute();
        });
    }

    /**
     * Lays frame index (taken at timestamp) over the map; urlFormat takes zoom, x and y.
     */
    public static void addOverlay(RadarActivity activity, Long timestamp, int index, String urlFormat) {
        // Each call stacks another overlay over any earlier one, and tiles are requested 256 by
        // 256 pixels through urlFormat.
        activity.googleMap.addTileOverlay(new TileOverlayOptions()
                .tileProvider(new RadarTileProvider(activity, 256, 256, urlFormat)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // Teardown events reach the MapView before super, the reverse of the order used for start
        // and resume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
