/*
 * Checks how GdprDataProvider, reading one preferences file through ConsentDataResolver and
 * SharedPrefs, turns IAB consent keys into GdprData. It gives null when nothing is stored and uses
 * the TCF v1 keys when only they exist. When both versions are present it uses the v2 keys, and it
 * leaves the applies flag null when v2 stores only a string.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import app.support.SharedPrefs;
import com.criteo.publisher.privacy.gdpr.GdprData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GdprDataProviderTest {
    /**
     * Robolectric gives each test a new application, so this file starts empty in every test, and
     * the null case relies on that.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("iab", Context.MODE_PRIVATE);
    private final GdprDataProvider provider = new GdprDataProvider(new ConsentDataResolver(new SharedPrefs(prefs)));

    @Test
    public void nothingStoredGivesNull() {
        assertNull(provider.getGdprData());
    }

    @Test
    public void v1ConsentIsReadWhenNoV2IsStored() {
        prefs.edit().putString("IABConsent_SubjectToGDPR", "0").putString("IABConsent_ConsentString", "v1").commit();
        GdprData data = provider.getGdprData();
        assertEquals("v1", data.consentData);
        // The v1 subject flag is stored as the string "0" and comes back as false.
        assertEquals(Boolean.FALSE, data.gdprApplies);
        assertEquals(Integer.valueOf(1), data.version);
    }

    @Test
    public void v2WinsOverV1() {
        // Both versions are stored with opposite applies values, so the asserts show which one is
        // read; v2 keeps applies as an int, v1 as a string.
        prefs.edit().putString("IABConsent_SubjectToGDPR", "0").putInt("IABTCF_gdprApplies", 1).putString("IABTCF_TCString", "tc").commit();
        GdprData data = provider.getGdprData();
        assertEquals("tc", data.consentData);
        assertEquals(Boolean.TRUE, data.gdprApplies);
        assertEquals(Integer.valueOf(2), data.version);
    }

    @Test
    public void v2StringWithoutAppliesLeavesAppliesUnknown() {
        prefs.edit().putString("IABTCF_TCString", "tc").commit();
        assertNull(provider.getGdprData().gdprApplies);
    }
}
