/*
 * Paints a gradient rectangle over the canvas's lower half, recomputed from the canvas size on
 * every draw.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.midavia.weatherapps.byo.sticker.Sticker;

/**
 * Darkens the lower half of the picture so that white weather text stays readable.
 */
public class ShadowSticker extends Sticker {
    private final Paint paint = new Paint();

    @Override
    public void draw(Canvas canvas) {
        float top = canvas.getHeight() / 2f;
        // The gradient runs from transparent at the midline to the dark end color at the bottom
        // edge, which is exactly the span of the rectangle drawn below.
        paint.setShader(new LinearGradient(0, top, 0, canvas.getHeight(), Color.TRANSPARENT, 0x99000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0, top, canvas.getWidth(), canvas.getHeight(), paint);
    }
}
