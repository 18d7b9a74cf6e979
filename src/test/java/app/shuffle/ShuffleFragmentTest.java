/*
 * Drives HomeActivity through the theme store to buy "wild-shuffle" with an approved purchase,
 * then reopens it to reach the ShuffleFragment picker. One test checks the picker's selection rule
 * and what it saves; the other checks that a picker restored after a simulated process death lists
 * the same themes. setUp resets state, skips onboarding, resets Firestore and registers the local
 * weather server before any activity is built, because the activity reads all of these on startup.
 */
package app.shuffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.home.HomeActivity;
import com.revenuecat.purchases.BillingStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;

import app.storage.AppPrefs;
import app.themes.ThemesFragmentTest;
import servers.WeatherServer;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShuffleFragmentTest {

    @Before
    public void setUp() throws Exception {
        FreshState.reset();
        FreshState.pastOnboarding(RuntimeEnvironment.getApplication());
        FirebaseFirestore.reset();
        WeatherServer.useIn(RuntimeEnvironment.getApplication());
        AppPrefs.setBoolean(RuntimeEnvironment.getApplication(), "instructions_shown", true);
    }

    @Test
    public void pickerRefusesOneThemeAndSavesTwo() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first tap on the locked theme leads to the purchase screen, where
        // approveNextPurchase makes the subscribe click succeed. The second tap, now on an owned
        // theme, puts the picker in rl_shuffle.
        ThemesFragmentTest.tap(ThemesFragmentTest.openStore(activity), "wild-shuffle");
        BillingStore.approveNextPurchase();
        activity.findViewById(R.id.subscribe_button).performClick();
        ThemesFragmentTest.tap(ThemesFragmentTest.openStore(activity), "wild-shuffle");
        ShuffleFragment picker = (ShuffleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rl_shuffle);
        RecyclerView list = picker.binding.list;
        // Row 1 shows the solid seeded icon colour and not the grey placeholder, so the row images
        // were really loaded.
        assertEquals(0xFF2266CC, ThemesFragmentTest.pixel(list.getChildAt(1).findViewById(R.id.themeImageView)));

        // With only row 0 selected, the action opens a dialog and stores no shuffle set, so a
        // single theme is refused.
        list.getChildAt(0).findViewById(R.id.selImageView).performClick();
        picker.binding.action.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppPrefs.getShuffleThemes(activity).isEmpty());

        // Adding row 1 makes two selections. After 200 ms the set holds both names, the current
        // theme is wild-shuffle, and themes_last_modified has an entry for each.
        list.getChildAt(1).findViewById(R.id.selImageView).performClick();
        picker.binding.action.performClick();
        ThemesFragmentTest.idle(200);
        assertEquals(new HashSet<>(Arrays.asList("wild-original", "ocean")), AppPrefs.getShuffleThemes(activity));
        assertEquals("wild-shuffle", AppPrefs.getTheme(activity));
        SharedPreferences modified = activity.getSharedPreferences("themes_last_modified", 0);
        assertTrue(modified.contains("wild-original") && modified.contains("ocean"));
    }

    @Test
    public void pickerRestoredInANewProcessListsTheSameThemes() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ThemesFragmentTest.tap(ThemesFragmentTest.openStore(controller.get()), "wild-shuffle");
        BillingStore.approveNextPurchase();
        controller.get().findViewById(R.id.subscribe_button).performClick();
        ThemesFragmentTest.tap(ThemesFragmentTest.openStore(controller.get()), "wild-shuffle");
        // The row count is taken before saving so it can be compared with the restored picker's
        // count.
        int rows = ((ShuffleFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.rl_shuffle)).binding.list.getAdapter().getItemCount();
        Bundle saved = new Bundle();
        // Pause, then stop, then save is the order an activity in the background goes through
        // before its process can be killed.
        controller.pause().stop().saveInstanceState(saved);

        // A new process: the saved state comes back through a parcel, and the classes' statics start empty.
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a Parcel and reading it back pushes every saved value through real
        // parceling, as restoring in a new process would.
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Sets each static non-final field of ShuffleFragment to null, so any state kept in
        // statics is gone, as it would be in a freshly loaded class.
        for (Field field : ShuffleFragment.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) field.set(null, null);
        }
        // The bundle is read back with the test's class loader and passed to setup, which
        // recreates the activity and its fragments from that state.
        HomeActivity restored = Robolectric.buildActivity(HomeActivity.class).setup(parcel.readBundle(getClass().getClassLoader())).get();
        ThemesFragmentTest.idle(200);
        ShuffleFragment picker = (ShuffleFragment) restored.getSupportFragmentManager().findFragmentById(R.id.rl_shuffle);
        assertEquals(rows, picker.binding.list.getAdapter().getItemCount());
        // This makes sure the comparison covers a real list and not two empty or single-row ones.
        assertTrue(rows > 1);
    }
}
