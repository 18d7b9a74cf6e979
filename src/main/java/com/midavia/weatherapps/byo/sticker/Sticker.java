/*
 * StickerView calls draw on each sticker, in the order added, over a copy of its picture.
 */
package com.midavia.weatherapps.byo.sticker;

import android.graphics.Canvas;

/**
 * Something drawn over the picture of the result screen, on a canvas of the picture's size.
 */
public abstract class Sticker {
    public abstract void draw(Canvas canvas);
}
