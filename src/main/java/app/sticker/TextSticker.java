/*
 * Draws its current text in white, anti-aliased and centered on the canvas's horizontal middle,
 * and sizes it from the canvas on each draw. The text starts empty.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.midavia.weatherapps.byo.sticker.Sticker;

/**
 * A line of text across the top of the picture.
 */
public class TextSticker extends Sticker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextSticker() {
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setTextSize(canvas.getHeight() / 12f);
        // Text size is a twelfth of the height and the baseline sits at a sixth. For example, on a
        // 1200 px tall canvas the text is 100 px with its baseline 200 px from the top.
        canvas.drawText(text, canvas.getWidth() / 2f, canvas.getHeight() / 6f, paint);
    }
}
