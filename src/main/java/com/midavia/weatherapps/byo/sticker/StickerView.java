/*
 * Keeps a picture and an ordered sticker list, and calls invalidate on every change. onDraw and
 * createBitmap share one composition, so the screen matches the exported bitmap.
 */
package com.midavia.weatherapps.byo.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture with the stickers placed on it; renders both into one bitmap of the picture's size.
 */
public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private Bitmap picture;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
        invalidate();
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        invalidate();
    }

    public Bitmap createBitmap() {
        // copy with mutable true gives a writable ARGB_8888 bitmap, so stickers never touch the
        // original picture; a picture must be set first.
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture != null) {
            // A fresh composite is built on every draw and stretched to the view bounds.
            canvas.drawBitmap(createBitmap(), null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
