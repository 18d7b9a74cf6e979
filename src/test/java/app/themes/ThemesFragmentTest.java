/*
 * Exercises the theme store in HomeActivity against seeded themes. It checks the listing and
 * icons, a rewarded-ad unlock of a free theme that lasts into later visits, and a premium theme
 * that opens the subscription screen instead of unlocking. It also provides the static helpers
 * idle, openStore, tap and pixel, which ShuffleFragmentTest uses too. setUp resets state and
 * builds a fresh activity, so every test starts from the home screen.
 */
package app.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.midavia.weatherapps.ui.onboarding.subscription.SubscriptionFragment;
import com.midavia.weatherapps.utils.WeatherUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.storage.AppPrefs;
import servers.WeatherServer;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesFragmentTest {
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        FreshState.reset();
        FreshState.pastOnboarding(RuntimeEnvironment.getApplication());
        FirebaseFirestore.reset();
        WeatherServer.useIn(RuntimeEnvironment.getApplication());
        AppPrefs.setBoolean(RuntimeEnvironment.getApplication(), "instructions_shown", true);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * This runs ms/20 rounds of draining the main looper and sleeping 20 ms, so 200 gives 10
     * rounds and anything under 20 gives none. The sleeps let background work post its results
     * back to the main looper.
     */
    public static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Opens the theme store from the home screen's primary button. */
    public static ThemesFragment openStore(HomeActivity activity) throws InterruptedException {
        activity.findViewById(R.id.primary_button).performClick();
        // 600 ms gives the store time to open and fill its list. The lookup returns null if
        // nothing sits in that container.
        idle(600);
        return (ThemesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.custom_boosted_ad_container);
    }

    public static void tap(ThemesFragment store, String name) throws InterruptedException {
        // Every row whose name matches is clicked by position, with the position also passed as
        // the item id, and then 200 ms of idling lets the click's effects finish.
        for (int i = 0; i < store.mAdapter.getCount(); i++) {
            if (store.mAdapter.getThemeAt(i).getName().equals(name)) store.gridView.performItemClick(null, i, i);
        }
        idle(200);
    }

    /** A pixel of the image shown: the seeded icons are solid colours, the placeholder is grey. */
    public static int pixel(ImageView view) {
        // Reads the top-left ARGB pixel. The drawable must be a BitmapDrawable, or the cast
        // throws.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void listsTheSeededThemesWithTheirIcons() throws Exception {
        ThemesFragment store = openStore(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < store.mAdapter.getCount(); i++) titles.add(store.mAdapter.getThemeAt(i).getTitle());
        // The seeded themes appear in this order, with Shuffle last, and row 1 shows Ocean's solid
        // icon.
        assertEquals(Arrays.asList("Wild Original", "Ocean", "Mountains", "Shuffle"), titles);
        assertEquals(0xFF2266CC, pixel(store.gridView.getChildAt(1).findViewById(R.id.themeIcon)));
    }

    @Test
    public void rewardedAdUnlocksAFreeThemeForLaterVisits() throws Exception {
        tap(openStore(activity), "ocean");
        // Confirming the ocean dialog applies the theme and closes the store, so its container is
        // empty afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload).performClick();
        idle(200);
        assertEquals("ocean", AppPrefs.getTheme(activity));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.custom_boosted_ad_container));

        AppPrefs.setTheme(activity, "wild-original");
        ThemesFragment store = openStore(activity);
        // The number of dialogs shown so far; if it is unchanged after the tap, no unlock dialog
        // appeared on the second visit.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(store, "ocean");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The theme is applied directly, proving the earlier unlock was remembered.
        assertEquals("ocean", AppPrefs.getTheme(activity));
    }

    @Test
    public void premiumThemeWithoutPrimeOpensTheSubscriptionAndUnlocksNothing() throws Exception {
        tap(openStore(activity), "mountains");
        // The premium tap replaces the container's content with a SubscriptionFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rl_shuffle) instanceof SubscriptionFragment);
        assertEquals("wild-original", AppPrefs.getTheme(activity));
        // Nothing changes: the default theme stays current and mountains is not added to the
        // stored set.
        assertFalse(WeatherUtils.isInStoredSet(activity, "mountains"));
    }
}
