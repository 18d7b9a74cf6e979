/*
 * Checks that a resource id written as a literal number still names a drawable in the built
 * resources, so a resource table that renumbers it fails here.
 */
package com.midavia.weatherapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {
    @Test
    public void numericIdWrittenInTheCodeResolvesToItsResource() {
        Context context = RuntimeEnvironment.getApplication();
        // WeatherIconMaps' fallback icon for the light theme, small size
        assertEquals("drawable", context.getResources().getResourceTypeName(2131231349));
        // The type name alone is not enough, so the drawable must also load.
        assertNotNull(context.getDrawable(2131231349));
    }
}
