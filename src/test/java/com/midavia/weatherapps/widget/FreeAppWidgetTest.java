/*
 * Tests the free home-screen widget. Its configure activity picks one city and stores it in
 * AppPrefs, and the provider, the refresh receiver and the "Last updated" worker draw that city
 * from LocationStore. Only one free widget is kept, as an id and a city in AppPrefs. A second
 * configure is refused, and a later delete of it leaves the first. Row picking, text reading and
 * polling come from PremiumAppWidgetTest. WeatherServer.useIn supplies weather for refreshes, and
 * BillingStore.grant decides whether the data or the expired notice is shown.
 */
package com.midavia.weatherapps.widget;

import static com.midavia.weatherapps.widget.PremiumAppWidgetTest.pick;
import static com.midavia.weatherapps.widget.PremiumAppWidgetTest.idleUntil;
import static com.midavia.weatherapps.widget.PremiumAppWidgetTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.widget.freewidgetconfig.FreeAppWidget;
import com.midavia.weatherapps.widget.freewidgetconfig.FreeAppWidgetConfigureActivity;
import com.midavia.weatherapps.widget.widgetUtils.WidgetLastUpdatedWorker;
import com.midavia.weatherapps.widget.widgetUtils.WidgetsRefreshReceiver;
import com.revenuecat.purchases.BillingStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.location2.LocationStore;
import app.storage.AppPrefs;
import app.storage.EntitlementHandler;
import servers.WeatherServer;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class FreeAppWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow widget manager creates widgets, hands out their providers and keeps the view each
     * one was last drawn with.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void freshState() {
        FreshState.reset();
        // Placing the first widget enqueues the "Last updated" worker.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build());
    }

    @After
    public void settle() throws InterruptedException {
        FreshState.settle();
    }

    private Activity configure(int id) {
        // Only the widget id is passed, as a launcher does when it opens a configure screen.
        Intent intent = new Intent(app, FreeAppWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity(FreeAppWidgetConfigureActivity.class, intent).setup().get();
    }

    @Test
    public void pickerStoresTheCityAfterTheInterstitialAndTheWidgetShowsIt() throws Exception {
        // The app has shown the city's weather before.
        LocationStore.getInstance(app).getLocation(1).setTemperature("71°", WeatherDataObject.Units.US);
        // createWidget both allocates an id and attaches this provider and layout.
        int id = widgets.createWidget(FreeAppWidget.class, R.layout.free_app_widget);
        Activity activity = configure(id);
        pick(activity, "New York");
        // The interstitial loads, shows and closes; then the widget is stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After the picker, the widget id, city name, latitude and install time are all in
        // AppPrefs. The latitude is compared to within 0.01 of 40.71.
        assertEquals(id, AppPrefs.getFreeWidgetId(app));
        assertEquals("New York", AppPrefs.getFreeWidgetCity(app));
        assertEquals(40.71, AppPrefs.getPrefs(app).getFloat("free_latitude", 0), 0.01);
        assertTrue(AppPrefs.getLong(app, "FREE_WIDGET_INSTALL_TIME") > 0);

        // The system's periodic update.
        widgets.getAppWidgetProviderFor(id).onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});
        View widget = widgets.getViewFor(id);
        assertEquals("New York", text(widget, R.id.free_widget_city));
        // The temperature is drawn with a leading space before the stored "71°".
        assertEquals(" 71°", text(widget, 2131361970));
    }

    @Test
    public void workerRewritesLastUpdated() throws Exception {
        int id = widgets.createWidget(FreeAppWidget.class, R.layout.free_app_widget);
        AppPrefs.setFreeWidgetId(app, id);
        AppPrefs.setFreeWidgetCity(app, "London");
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WidgetLastUpdatedWorker.class).build();
        // Waits until the request is accepted, then polls the work info until it reaches a
        // finished state, since the worker runs on WorkManager's threads.
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        idleUntil(() -> { try { return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState().isFinished(); }
            catch (Exception e) { throw new IllegalStateException(e); } });
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState());
        // The worker writes the Last updated text into the view of the widget found through the
        // stored id.
        assertTrue(text(widgets.getViewFor(id), R.id.free_widget_last_updated).startsWith("Last updated "));
    }

    @Test
    public void currentLocationRowAsksForLocationAfterItsRationale() throws Exception {
        Activity activity = configure(31);
        pick(activity, "Use My Current Location");
        // Confirming the rationale dialog is what triggers the permission request.
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_id_confirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // All three location permissions are asked for together and in this order.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION), Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The results grant fine location and deny the other two (0 is PERMISSION_GRANTED, -1 is
        // PERMISSION_DENIED). Fine location alone is enough to turn GPS on and store the city as
        // "current".
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1, -1});
        assertEquals("YES", AppPrefs.getGpsEnabled(app));
        assertEquals("current", AppPrefs.getFreeWidgetCity(app));
    }

    /** The refresh receiver draws a placed widget for London. */
    private View refresh(boolean prime) throws Exception {
        WeatherServer.useIn(app);
        // Prime is granted before the entitlements are restored from billing, so the refresh sees
        // the changed state.
        if (prime) BillingStore.grant("prime_annual");
        EntitlementHandler.restoreEntitlements(app, "test");
        int id = widgets.createWidget(FreeAppWidget.class, R.layout.free_app_widget);
        AppPrefs.setFreeWidgetId(app, id);
        AppPrefs.setFreeWidgetCity(app, "London");
        app.sendBroadcast(new Intent(app, WidgetsRefreshReceiver.class).putExtra("tag", "refresh"));
        // Waits until London is drawn. With prime it also waits for the Last updated text; without
        // prime that text is not waited for.
        idleUntil(() -> text(widgets.getViewFor(id), R.id.free_widget_city).equals("London") && (!prime
                || text(widgets.getViewFor(id), R.id.free_widget_last_updated).startsWith("Last updated")));
        return widgets.getViewFor(id);
    }

    @Test
    public void refreshReceiverRedrawsWithFreshData() throws Exception {
        View widget = refresh(true);
        WeatherDataObject london = LocationStore.getInstance(app).getLocation(0);
        // LocationStore slot 0 now holds London with data fresh enough not to be stale. The widget
        // shows its temperature with the same leading space.
        assertFalse(london.isWeatherDataStale(app));
        assertEquals(" " + london.getTemperature(WeatherDataObject.Units.US), text(widget, R.id.free_widget_temperature));
        assertEquals(View.GONE, widget.findViewById(R.id.free_widget_expired).getVisibility());
    }

    @Test
    public void refreshWithoutPrimeShowsTheExpiredNotice() throws Exception {
        // Without prime the widget still draws London but also shows the expired notice.
        assertEquals(View.VISIBLE, refresh(false).findViewById(R.id.free_widget_expired).getVisibility());
    }

    @Test
    public void aSecondWidgetIsRefusedAndTheFirstKeepsItsId() {
        // A free widget is already stored with id 5 for London, so configuring id 32 is refused at
        // once.
        AppPrefs.setFreeWidgetId(app, 5);
        AppPrefs.setFreeWidgetCity(app, "London");
        Activity activity = configure(32);
        assertEquals(app.getString(R.string.widget_dragdrop_bug), text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.message_dialog_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_id_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The launcher drops the refused widget.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(new ComponentName(app, FreeAppWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 32));
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the refused id 32 leaves the stored id 5 and its city in place.
        assertEquals(5, AppPrefs.getFreeWidgetId(app));
        assertEquals("London", AppPrefs.getFreeWidgetCity(app));
    }
}
