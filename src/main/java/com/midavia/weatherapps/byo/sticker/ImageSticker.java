/*
 * Sticker that sizes its drawable from the canvas on every draw, so it scales with whatever canvas
 * it is given.
 */
package com.midavia.weatherapps.byo.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed in the top right quarter of the picture.
 */
public class ImageSticker extends Sticker {
    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        // For a 1000x800 canvas: size 200 and margin 50, so the bounds are left 750, top 50, right
        // 950, bottom 250.
        int size = Math.min(canvas.getWidth(), canvas.getHeight()) / 4;
        int left = canvas.getWidth() - size - size / 4;
        drawable.setBounds(left, size / 4, left + size, size / 4 + size);
        drawable.draw(canvas);
    }
}
