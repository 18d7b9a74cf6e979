/*
 * Drives the settings screen of HomeActivity against the local weather server. It covers the unit
 * toggles, the support mail and log upload, loading the help page, the developer screen, restore
 * and the rows that open other pages. Before each test, shared state is reset, onboarding and the
 * first-run instructions count as done, and the pager starts at the first page; after each test,
 * settle waits out background work. openSettings builds the activity, waits for weather, taps
 * settings and waits for its layout. It also sets home, which click uses, so every test that
 * clicks must call openSettings first.
 */
package com.midavia.weatherapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.midavia.weatherapps.ui.developer.DeveloperActivity;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.location2.LocationStore;
import app.storage.AppPrefs;
import servers.WeatherServer;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private HomeActivity home;

    @Before
    public void freshState() throws Exception {
        FreshState.reset();
        FreshState.pastOnboarding(RuntimeEnvironment.getApplication());
        WeatherServer.useIn(RuntimeEnvironment.getApplication());
        AppPrefs.setBoolean(RuntimeEnvironment.getApplication(), "instructions_shown", true);
        HomeActivity.initialIndex = 0;
    }

    @After
    public void settle() throws InterruptedException {
        FreshState.settle();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds. It never fails on a timeout:
     * the final drain runs anyway, and the caller's assertions decide.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openSettings() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the first city has a US temperature, so the weather has arrived before
        // settings opens.
        idleUntil(() -> LocationStore.getInstance(home).getLocation(0).getTemperature(WeatherDataObject.Units.US) != null);
        home.findViewById(R.id.settings_button).performClick();
        // shareRow exists only once the settings view has been created.
        idleUntil(() -> home.findViewById(R.id.shareRow) != null);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void usUnitsAreStoredOnCloseAndShownOnThePages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starting from metric makes the switch to US units visible in the stored flag.
        app.getSharedPreferences("user_settings", Context.MODE_PRIVATE).edit().putBoolean("metric_system", true).commit();
        // Placed widgets take the close's partial updates (which Robolectric does not apply to their views).
        AppPrefs.getPrefs(app).edit().putInt("FREE_WIDGET_ID", 1).putString("free_widget_city", "London")
                .putInt("PREMIUM_WIDGET_ID", 2).putString("premium_widget_city", "London").commit();
        openSettings();
        click(R.id.usUnitsToggle);
        // Still metric after the tap: the choice is only stored when settings closes.
        assertTrue(AppPrefs.getMetricSystem(home));
        click(R.id.backButton);
        assertFalse(AppPrefs.getMetricSystem(home));
        String us = LocationStore.getInstance(home).getLocation(0).getTemperature(WeatherDataObject.Units.US);
        // The page's big temperature must equal the stored US text; trim removes surrounding
        // whitespace from the view's text.
        assertEquals(us, text(home, R.id.bigTempText).trim());
    }

    /** What a phone does before the app runs and Robolectric leaves out: the manifest's providers start in the app's process. */
    private static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Giving the application its package name as process name makes the current process the
        // app's own process.
        app.getApplicationInfo().processName = app.getPackageName();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // Each provider is created with its own ProviderInfo, so it sees the authority and
            // meta-data declared in the manifest.
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
    }

    @Test
    public void supportMailCarriesTheDeviceAndTheLogIsUploaded() throws Exception {
        startProviders();
        openSettings();
        File upload = new File("target/storage-uploads/bug_reports/wildlife-" + WeatherUtils.getUserId(home) + ".log");
        // Deleting a leftover upload first means idleUntil(upload::exists) only passes for this
        // test's upload.
        upload.delete();
        click(R.id.shareRow);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail subject must carry the device description and the version text.
        assertTrue(mail.getDataString().contains("Help! - " + WeatherUtils.getDeviceDescription(home) + " (5.8.4)"));
        // The log is uploaded on another thread, so the test polls until the file appears.
        idleUntil(upload::exists);
        List<String> lines = Files.readAllLines(upload.toPath());
        assertTrue(lines.size() > 1);
        // One entry a line: the first line of a new log file is not glued to the second.
        for (String line : lines) {
            // With limit -1, split keeps trailing empty pieces, so pieces minus one is the exact
            // number of marker matches even when the marker ends the line. Every line must hold
            // exactly one: a line with the marker once splits into 2 pieces, giving 1.
            assertEquals(line, 1, line.split("631\\(5\\.8\\.4\\)", -1).length - 1);
        }
    }

    @Test
    public void helpPageWithoutItsMainPartFailsToLoadAndALinkNoAppOpensDoesNothing() throws Exception {
        File pages = Files.createTempDirectory("pages").toFile();
        File help = new File(pages, "android_help_v2.html");
        // Help pages are served from this temporary directory while the property is set; finally
        // clears it for later tests.
        System.setProperty("pages.root", pages.getPath());
        try {
            // A page with no main element must show "Failed to load" rather than the raw body.
            Files.writeString(help.toPath(), "<html><body>Down for maintenance</body></html>");
            openSettings();
            click(R.id.feedbackRow);
            TextView content = home.findViewById(R.id.contentLabel);
            idleUntil(() -> content.getText().toString().equals("Failed to load"));
            assertEquals("Failed to load", content.getText().toString());
            // Returning to settings lets the feedback row be tapped again after the file changes.
            home.getSupportFragmentManager().popBackStack();
            shadowOf(Looper.getMainLooper()).idle();

            Files.writeString(help.toPath(), "<main id=\"help\"><a href=\"faq.html\">FAQ</a></main>");
            click(R.id.feedbackRow);
            TextView page = home.findViewById(R.id.contentLabel);
            idleUntil(() -> page.getText().toString().equals("FAQ"));
            // With checkActivities on, starting an activity that nothing resolves throws. The tap
            // below therefore proves that the app copes with a link no app opens, and starts
            // nothing.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // An ACTION_UP one pixel inside the text's padding lands on the first character, which
            // belongs to the FAQ link.
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                    page.getTotalPaddingLeft() + 1, page.getTotalPaddingTop() + 1, 0));
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            System.clearProperty("pages.root");
        }
    }

    @Test
    public void helpPageShowsTheServedMainPartWithTheSupportId() throws Exception {
        openSettings();
        click(R.id.feedbackRow);
        TextView content = home.findViewById(R.id.contentLabel);
        idleUntil(() -> content.getText().toString().contains("Support Id"));
        String text = content.getText().toString();
        assertTrue(text.contains("My Support Id is:\n" + WeatherUtils.getUserId(home)));
        // Text from outside the served main part must not reach the page.
        assertFalse(text.contains("Site menu") || text.contains("A1B2C3"));
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, text.length(), URLSpan.class);
        // The first link must be a mailto with a subject.
        assertTrue(links[0].getURL().startsWith("mailto:help@company.example?subject="));
    }

    @Test
    public void tenUnitTapsOpenTheDeveloperScreen() throws Exception {
        openSettings();
        // Nine taps alternating US and metric (US at i = 0, 2, 4, 6, 8) open nothing; the tenth
        // tap, on metric, opens the developer screen.
        for (int i = 0; i < 9; i++) click(i % 2 == 0 ? R.id.usUnitsToggle : R.id.metricToggle);
        assertNull(shadowOf(home).getNextStartedActivity());
        click(R.id.metricToggle);
        assertEquals(DeveloperActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void developerScreenShowsIdsFlagsAndLocations() throws Exception {
        // debugFlag is static. It is cleared so the debug row's tap can be seen turning it on, and
        // cleared again afterwards so it does not leak into other tests.
        HomeActivity.debugFlag = false;
        DeveloperActivity dev = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        // Waits until the entitlements field has been filled, then checks it reads "N/A".
        idleUntil(() -> !text(dev, R.id.entitlements_value).isEmpty());
        assertEquals("N/A", text(dev, R.id.entitlements_value));
        assertFalse(text(dev, R.id.installation_id_text).isEmpty());
        assertTrue(text(dev, R.id.weather_data_text).startsWith("London"));
        dev.findViewById(R.id.debug_log_layout).performClick();
        assertEquals("True", text(dev, R.id.debug_flag_text));
        HomeActivity.debugFlag = false;
        dev.findViewById(R.id.wk_refresh_layout).performClick();
        assertTrue(AppPrefs.getPrefs(dev).getBoolean("wk_refresh_mode", false));
        // Copying must put exactly the user id on the clipboard.
        dev.findViewById(R.id.app_id_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) dev.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(WeatherUtils.getUserId(dev), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void restoreWithNothingBoughtFindsNothingAndSetsNothing() throws Exception {
        openSettings();
        click(R.id.accountRow);
        // Restore reports through a MessageDialog that appears only after the asynchronous query.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof app.util.MessageDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_content);
        assertEquals("No purchases found.", message.getText().toString());
        // With nothing bought, no premium, ad removal or theme flag may be set.
        assertFalse(AppPrefs.isPrime(home) || AppPrefs.isAdsRemoved(home));
        assertTrue(AppPrefs.getUnlockedThemes(home).isEmpty());
    }

    @Test
    public void otherAppsCharityAndManageSubscriptionRowsOpenTheirPages() throws Exception {
        openSettings();
        click(R.id.upgradeRow);
        // The other-apps grid holds a single entry.
        assertEquals(1, ((android.widget.GridView) home.findViewById(R.id.gridview)).getAdapter().getCount());
        home.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        click(R.id.supportRow);
        android.webkit.WebView page = home.findViewById(R.id.webview);
        // The charity page URL is built from the stored web_server value.
        assertEquals(AppPrefs.getPrefs(home).getString("web_server", null) + "/charity.html", shadowOf(page).getLastLoadedUrl());
        home.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        click(R.id.widgetRow);
        // The subscription row asks for confirmation first; only confirming starts the store page.
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_id_confirm).performClick();
        // The activity start arrives after other work, so the test waits for it before reading it.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The sku parameter is expected to be empty.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=&package=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
