package com.midavia.weatherapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.UrlTileProvider;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import servers.TileServer;

/**
 * The radar classes compile only together with view a_2, which waits for other parts' screens, so
 * they are reached by name and these tests are skipped until they join.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarActivityTest {

    @Test
    public void opensOnThePlaceWithTheFrameTilesAroundIt() throws Exception {
        TileServer.use();
        Class<? extends Activity> radar = joined("RadarActivity").asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), radar)
                .putExtra("lat", 51.5f).putExtra("lng", -0.12f).putExtra("from_widget", true);
        Activity activity = Robolectric.buildActivity(radar, intent).setup().get();
        // London at zoom 7 lies in tile x 63, y 42; the frame's template asks for color 1.
        String centreTile = "/256/7/63/42.png?color=1";
        for (int i = 0; i < 200 && TileServer.requests.stream().noneMatch(r -> r.endsWith(centreTile)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(TileServer.requests.toString(), TileServer.requests.stream().anyMatch(r -> r.endsWith(centreTile)));
        activity.findViewById(R.id.radar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noTileOutsideZoomFiveToSixteen() throws Exception {
        UrlTileProvider provider = (UrlTileProvider) joined("RadarTileProvider").getDeclaredConstructors()[0]
                .newInstance(null, 256, 256, "http://tiles/%d/%d/%d.png");
        assertEquals("http://tiles/5/3/4.png", provider.getTileUrl(3, 4, 5).toString());
        assertNull(provider.getTileUrl(3, 4, 4));
        assertNull(provider.getTileUrl(3, 4, 17));
    }

    static Class<?> joined(String name) {
        try {
            return Class.forName("com.midavia.weatherapps." + name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }
}
