/*
 * Holds one sticker tool. The icon and type are fixed at construction, while the sticker it places
 * starts as null and is attached later through setSticker.
 */
package app.sticker;

import android.graphics.drawable.Drawable;

import com.midavia.weatherapps.byo.sticker.Sticker;

/**
 * One tool of the result screen's sticker list: its icon, its type and the sticker it places.
 */
public class StickerItem {
    public final Drawable icon;
    public final int type;
    private Sticker sticker;

    public StickerItem(Drawable icon, int type) {
        this.icon = icon;
        this.type = type;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

    public Sticker getSticker() {
        return sticker;
    }
}
