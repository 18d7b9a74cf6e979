/*
 * Checks that AppPrefs.getMetricSystem takes its default from the JVM default locale, imperial for
 * the US and metric for the UK. Once a metric_system value is stored in the user_settings prefs,
 * the stored value wins whatever the locale.
 */
package app.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }
    /**
     * This is captured when the test instance is created, before the test changes anything.
     * Locale.setDefault is JVM-wide, and without restoreLocale the change would leak into later
     * tests.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void metricDefaultFollowsLocaleUntilAChoiceIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.US);
        assertFalse(AppPrefs.getMetricSystem(context));
        Locale.setDefault(Locale.UK);
        assertTrue(AppPrefs.getMetricSystem(context));

        // The value is written straight into the prefs file and key that getMetricSystem reads.
        // With the UK still the default, false proves that the stored choice overrides the locale.
        context.getSharedPreferences("user_settings", Context.MODE_PRIVATE).edit().putBoolean("metric_system", false).commit();
        assertFalse(AppPrefs.getMetricSystem(context));
    }
}
