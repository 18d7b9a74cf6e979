/*
 * Custom view that holds one bitmap. onDraw and crop both go through cropFrame, so the region
 * shown stretched over the view is exactly the region crop copies out. setUri decodes a content
 * uri through the ContentResolver and passes the result, which may be null, to setBitmap, and
 * setBitmap triggers a redraw.
 */
package com.midavia.weatherapps.byo.cropme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Shows a picture scaled to fill the view and crops the part of it that the view frames: the
 * largest centred rectangle of the view's aspect ratio.
 */
public class CropView extends View {
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when onDraw scales the frame to the view size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Decodes the picture behind the uri; a uri that cannot be read leaves no picture.
     */
    public void setUri(Uri uri) {
        Bitmap decoded = null;
        // try-with-resources closes the stream. Any exception, such as an unreadable uri, leaves
        // decoded null, so the previous picture is cleared rather than kept.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setBitmap(decoded);
    }

    public void crop(OnCropListener listener) {
        if (bitmap == null) {
            listener.onFailure("No picture to crop");
            return;
        }
        // The frame depends on the view's current size, so cropping before layout returns the
        // whole picture.
        Rect frame = cropFrame();
        listener.onCropped(Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height()));
    }

    /**
     * The framed part of the picture, in picture pixels; the whole picture until the view is laid out.
     */
    Rect cropFrame() {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // Before layout a side is 0, which would otherwise divide by zero below.
        if (getWidth() == 0 || getHeight() == 0) {
            return new Rect(0, 0, bw, bh);
        }
        int w = bw;
        // Example: a 1000x800 picture in a 300x600 view first tries h = 1000*600/300 = 2000. That
        // is taller than 800, so h becomes 800 and w = 800*300/600 = 400, giving a frame 400 wide
        // starting at left 300, top 0. The long cast keeps the product from overflowing int.
        int h = (int) ((long) bw * getHeight() / getWidth());
        if (h > bh) {
            h = bh;
            w = Math.max(1, (int) ((long) bh * getWidth() / getHeight()));
        }
        int left = (bw - w) / 2;
        int top = (bh - h) / 2;
        // Each side is kept at least one pixel, because Bitmap.createBitmap rejects a zero width
        // or height.
        return new Rect(left, top, left + Math.max(1, w), top + Math.max(1, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, cropFrame(), new Rect(0, 0, getWidth(), getHeight()), paint);
        }
    }
}
