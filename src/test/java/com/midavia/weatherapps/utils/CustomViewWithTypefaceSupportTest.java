/*
 * Checks that CustomViewWithTypefaceSupport, measured with no size limits and before it has ever
 * been drawn, still takes a positive width and height from its text under native graphics.
 */
package com.midavia.weatherapps.utils;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewWithTypefaceSupportTest {

    @Test
    public void firstMeasureBeforeAnyDrawSizesTheViewToItsText() {
        CustomViewWithTypefaceSupport view = new CustomViewWithTypefaceSupport(RuntimeEnvironment.getApplication(), null, 0);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        assertTrue(view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0);
    }
}
