/*
 * Tests the radar screen in two ways. One follows a tap on the premium widget's radar area into
 * RadarActivity, waits until the tile server has been asked for the centre tile, and checks that
 * back finishes the activity. The other calls RadarTileProvider.getTileUrl directly to check its
 * zoom bounds. Resetting before each test and settling after it keeps shared state and background
 * work from carrying over.
 */
package com.midavia.weatherapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.google.android.gms.maps.model.UrlTileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import com.midavia.weatherapps.widget.PremiumAppWidgetTest;

import servers.TileServer;
import org.junit.After;
import org.junit.Before;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class RadarActivityTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }

    @After
    public void settle() throws InterruptedException {
        FreshState.settle();
    }

    @Test
    public void opensFromThePremiumWidgetsRadarTapOnItsCityWithTheFrameTilesAroundIt() throws Exception {
        TileServer.use();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        PremiumAppWidgetTest.refreshed(widgets, 21).findViewById(R.id.app_view_constraint_radar).performClick();
        // The click's pending intent is only delivered once the main looper runs, so
        // getNextStartedActivity would be null without this.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("from_widget", false));
        Activity activity = Robolectric.buildActivity(RadarActivity.class, intent).setup().get();
        // London at zoom 7 lies in tile x 63, y 42; the frame's template asks for color 1.
        String centreTile = "/256/7/63/42.png?color=1";
        // Tiles are fetched off the main thread, so this polls up to 200 times at 50 ms, about ten
        // seconds, and stops as soon as a request ends with the centre tile.
        for (int i = 0; i < 200 && TileServer.requests.stream().noneMatch(r -> r.endsWith(centreTile)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // On failure the message lists every request the server saw, which shows which tiles were
        // asked for instead.
        assertTrue(TileServer.requests.toString(), TileServer.requests.stream().anyMatch(r -> r.endsWith(centreTile)));
        activity.findViewById(R.id.radar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noTileOutsideZoomFiveToSixteen() {
        UrlTileProvider provider = new RadarTileProvider(null, 256, 256, "http://tiles/%d/%d/%d.png");
        // The template is filled as zoom, x, y: getTileUrl(3, 4, 5) gives tiles/5/3/4.png, and
        // zoom 4 or 17 gives null.
        assertEquals("http://tiles/5/3/4.png", provider.getTileUrl(3, 4, 5).toString());
        assertNull(provider.getTileUrl(3, 4, 4));
        assertNull(provider.getTileUrl(3, 4, 17));
    }
}
