/*
 * Tests the premium widget and also holds the helpers that the free widget tests import:
 * idleUntil, find, pick, text and refreshed. The configure activity shows the data agreement
 * first. Prime users then get the city picker; others get a paywall whose purchase leads to the
 * picker. The chosen widget id and city go to AppPrefs, and the refresh receiver and provider draw
 * LocationStore data for that city. The provider's enable and disable broadcasts start and stop a
 * half-hour alarm and the LAST_UPDATED_WORK unique work, and taps on the drawn widget start
 * HomeActivity or the configure activity in subscribe mode.
 */
package com.midavia.weatherapps.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.onboarding.subscription.SubscriptionFragment;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import com.midavia.weatherapps.widget.premiumwidgetconfig.PremiumAppWidget;
import com.midavia.weatherapps.widget.premiumwidgetconfig.PremiumAppWidgetConfigureActivity;
import com.midavia.weatherapps.widget.widgetUtils.WidgetsRefreshReceiver;
import com.revenuecat.purchases.BillingStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.location2.LocationStore;
import app.storage.AppPrefs;
import app.storage.EntitlementHandler;
import app.subscription.PaywallFragment;
import servers.WeatherServer;
import testing.FreshState;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.widget.CitySelectionFragment;

@RunWith(RobolectricTestRunner.class)
public class PremiumAppWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void freshState() throws Exception {
        FreshState.reset();
        // Every test gets its weather from WeatherServer, set up after the reset.
        WeatherServer.useIn(app);
    }

    @After
    public void settle() throws InterruptedException {
        FreshState.settle();
    }

    /** A refresh runs on Volley, Glide and executor threads. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper and sleeps 20 ms, for at most 300 rounds or about six
        // seconds. A round runs only while done is false. A timeout returns quietly, so the
        // caller's next assertion is what fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static View find(View view, String text) {
        // Searches depth-first in child order, checking a view before its children. Returns the
        // first TextView whose whole text equals the string, or null.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the city's row in the widget's city picker. */
    static void pick(Activity activity, String city) throws InterruptedException {
        View picker = activity.getWindow().getDecorView();
        // Waits for the row to show, then clicks the matched text's parent, the row itself. If the
        // city never appears, the second find yields null and the click throws.
        idleUntil(() -> find(picker, city) != null);
        ((View) find(picker, city).getParent()).performClick();
    }

    public static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, rather than returning an empty string.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The launcher binds a new widget and opens its configure screen; the user agrees to the data terms. */
    private Activity configure(int id) {
        // Unlike the free tests, the id is bound with bindAppWidgetId before the configure screen
        // opens. The data agreement is then accepted before anything else can be checked.
        widgets.bindAppWidgetId(id, new ComponentName(app, PremiumAppWidget.class));
        Intent intent = new Intent(app, PremiumAppWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<PremiumAppWidgetConfigureActivity> controller = Robolectric.buildActivity(PremiumAppWidgetConfigureActivity.class, intent).setup();
        controller.get().findViewById(R.id.data_agreement_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static boolean drawnWithDays(ShadowAppWidgetManager widgets, int id) {
        View widget = widgets.getViewFor(id);
        // The view is null until the widget is first drawn. A "--" in the sixth day name means the
        // forecast days are not drawn yet, so both the city and a real day name are required.
        return widget != null && text(widget, R.id.view_location_city).equals("London") && !text(widget, R.id.view_day_name_six).equals("--");
    }

    /** A prime user's widget for London, drawn by the refresh receiver. */
    public static View refreshed(ShadowAppWidgetManager widgets, int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherServer.useIn(app);
        // Prime is granted and restored from billing before binding, so the first draw already has
        // prime.
        BillingStore.grant("prime_annual");
        EntitlementHandler.restoreEntitlements(app, "test");
        widgets.bindAppWidgetId(id, new ComponentName(app, PremiumAppWidget.class));
        AppPrefs.setPremiumWidgetId(app, id);
        AppPrefs.setPremiumWidgetCity(app, "London");
        app.sendBroadcast(new Intent(app, WidgetsRefreshReceiver.class).putExtra("tag", "refresh"));
        // The current conditions are drawn first, the days again once WeatherKit's forecast is in.
        idleUntil(() -> drawnWithDays(widgets, id));
        return widgets.getViewFor(id);
    }

    @Test
    public void primeUserConfiguresAWidgetThatDrawsItsCitysWeather() throws Exception {
        // Prime must be in place before configure, so that the picker, not the paywall, follows
        // the agreement.
        BillingStore.grant("prime_annual");
        EntitlementHandler.restoreEntitlements(app, "test");
        Activity activity = configure(11);
        pick(activity, "London");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Picking London finishes the activity with RESULT_OK and stores id 11 and the city.
        assertEquals(11, AppPrefs.getPremiumWidgetId(app));
        assertEquals("London", AppPrefs.getPremiumWidgetCity(app));

        // The system's update binds the refresh tap; the user taps it.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, PremiumAppWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{11}));
        shadowOf(Looper.getMainLooper()).idle();
        // The update binds a click on the retry image, and clicking it starts the refresh that
        // draws London.
        widgets.getViewFor(11).findViewById(R.id.view_retry_view_image).performClick();
        idleUntil(() -> drawnWithDays(widgets, 11));
        View widget = widgets.getViewFor(11);
        WeatherDataObject london = LocationStore.getInstance(app).getLocation(0);
        // The expected values use whichever unit setting AppPrefs holds.
        WeatherDataObject.Units units = AppPrefs.getMetricSystem(app) ? WeatherDataObject.Units.METRIC : WeatherDataObject.Units.US;
        assertEquals(london.getTemperature(units), text(widget, R.id.local_temperature_text_view));
        // Widget slot one shows day index 1, and the ninth hour slot shows hour index 8 with a
        // degree sign added.
        assertEquals(london.getDaysArray().get(1).getDay(), text(widget, R.id.view_day_name_one));
        assertEquals(london.getHoursArrays().get(8).getTemp(units) + "°", text(widget, R.id.view_hour_nine_temp));
        assertNotNull(((ImageView) widget.findViewById(R.id.view_inner_constraint_two)).getDrawable());
    }

    @Test
    public void withoutPrimeConfigureShowsThePaywallWhosePurchaseNeedsAGrant() {
        FragmentManager fm = ((PremiumAppWidgetConfigureActivity) configure(12)).getSupportFragmentManager();
        Fragment paywall = fm.findFragmentById(R.id.fragment_container);
        assertTrue(paywall instanceof PaywallFragment);
        // Takes the first focusable Button inside the paywall as its buy button.
        View buy = ((ViewGroup) paywall.requireView()).getFocusables(View.FOCUS_FORWARD).stream()
                .filter(v -> v instanceof android.widget.Button).findFirst().get();
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPrefs.isPrime(app));
        // A failed purchase leaves prime off and nothing in the subscription container.
        assertNull(fm.findFragmentById(R.id.subscription_container));

        BillingStore.approveNextPurchase();
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.isPrime(app));
        // Once approved, the purchase sets prime and puts the city picker into the subscription
        // container.
        assertTrue(fm.findFragmentById(R.id.subscription_container) instanceof CitySelectionFragment);
    }

    @Test
    public void aSecondWidgetIsRefusedAndItsRemovalKeepsTheFirst() {
        // A stored premium widget, id 5 for Tokyo, makes configuring 15 show the refusal dialog.
        AppPrefs.setPremiumWidgetId(app, 5);
        AppPrefs.setPremiumWidgetCity(app, "Tokyo");
        Activity activity = configure(15);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.widget_dragdrop_bug), text(dialog.findViewById(android.R.id.content), R.id.message_dialog_content));
        dialog.findViewById(R.id.message_dialog_btn_id_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The launcher drops the refused widget.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(new ComponentName(app, PremiumAppWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 15));
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting 15 leaves the stored id 5 and Tokyo untouched.
        assertEquals(5, AppPrefs.getPremiumWidgetId(app));
        assertEquals("Tokyo", AppPrefs.getPremiumWidgetCity(app));
    }

    @Test
    public void tapsOpenTheAppAndTheSubscription() throws Exception {
        View widget = refreshed(widgets, 13);
        widget.findViewById(R.id.view_inner_constraint_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intents are read from the application's shadow, not from an activity's.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The extra is 0 here, whereas the default of -1 would mean the extra was missing.
        assertEquals(0, home.getIntExtra("is_from_premium_widget", -1));
        widget.findViewById(R.id.app_widget_view_constraint_subscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent subscribe = shadowOf(app).getNextStartedActivity();
        assertEquals(PremiumAppWidgetConfigureActivity.class.getName(), subscribe.getComponent().getClassName());
        // The subscribe tap reopens the configure activity in subscribe mode for widget 13.
        assertTrue(subscribe.getBooleanExtra("is_subscribe_widget", false));
        assertEquals(13, subscribe.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void placingAWidgetStartsItsRefreshAndRemovingItStopsIt() throws Exception {
        // WorkManager must be initialized before the enable broadcast enqueues the unique work.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build());
        // The launcher places the first widget, which enables the provider.
        ComponentName provider = new ComponentName(app, PremiumAppWidget.class);
        widgets.bindAppWidgetId(17, provider);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider));
        shadowOf(Looper.getMainLooper()).idle();
        // The id is stored only after the enable broadcast has been handled, so the alarm found
        // below comes from the enable alone.
        AppPrefs.setPremiumWidgetId(app, 17);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The next alarm repeats every half hour and fires a broadcast to WidgetsRefreshReceiver.
        assertEquals(AlarmManager.INTERVAL_HALF_HOUR, alarm.getIntervalMs());
        assertEquals(WidgetsRefreshReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork(WidgetsRefreshReceiver.LAST_UPDATED_WORK).get().get(0).getState());

        // The user removes it, the last one.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 17));
        // After both the delete and the disable broadcasts, no alarm is left and the unique work
        // reads as cancelled.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(provider));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfosForUniqueWork(WidgetsRefreshReceiver.LAST_UPDATED_WORK).get().get(0).getState());
    }

    @Test
    public void aPurchaseFromMoreOptionsEndsOnTheCityPicker() throws Exception {
        FragmentManager fm = ((PremiumAppWidgetConfigureActivity) configure(16)).getSupportFragmentManager();
        // The more-options text on the paywall is found by its string. Clicking it puts
        // SubscriptionFragment into the subscription container.
        find(fm.findFragmentById(R.id.fragment_container).requireView(), app.getString(R.string.paywall_more_options)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentById(R.id.subscription_container) instanceof SubscriptionFragment);
        BillingStore.approveNextPurchase();
        fm.findFragmentById(R.id.subscription_container).requireView().findViewById(R.id.subscribe_button).performClick();
        // The purchase finishes off the main thread, so the test polls until the city picker
        // replaces the subscription fragment.
        idleUntil(() -> fm.findFragmentById(R.id.subscription_container) instanceof CitySelectionFragment);
        assertTrue(AppPrefs.isPrime(app));
        assertTrue(fm.findFragmentById(R.id.subscription_container) instanceof CitySelectionFragment);
    }

    @Test
    public void anAlertTapWithNoStoredAlertOpensNothing() {
        // After a process restart no widget city is known yet; then a city whose data holds no alert.
        app.sendBroadcast(new Intent(app, PremiumAppWidget.class).setAction("weather"));
        shadowOf(Looper.getMainLooper()).idle();
        AppPrefs.setPremiumWidgetId(app, 31);
        AppPrefs.setPremiumWidgetCity(app, "Calgary");
        app.sendBroadcast(new Intent(app, PremiumAppWidget.class).setAction("weather"));
        shadowOf(Looper.getMainLooper()).idle();
        // Neither broadcast starts an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
