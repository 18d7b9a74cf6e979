/*
 * Draws a black veil over the view; setting the intensity stores it and triggers a redraw that
 * recomputes how opaque the veil is.
 */
package com.midavia.weatherapps.ui.result;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The weather effect over the result picture: a dimming veil whose strength follows the
 * intensity (0 to 100).
 */
public class EffectView extends View {
    private int intensity;

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer alpha: 100 gives 96 of 255, 50 gives 48, and 0 draws nothing visible.
        canvas.drawColor(Color.argb(intensity * 96 / 100, 0, 0, 0));
    }
}
