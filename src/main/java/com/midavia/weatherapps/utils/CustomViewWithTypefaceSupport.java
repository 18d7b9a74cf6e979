package com.midavia.weatherapps.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CustomViewWithTypefaceSupport extends View {
    private Paint paint = new Paint();
    private Rect textBounds;
    private int measuredHeight;
    private int measuredWidth;

    /**
     * Text size 50 is in pixels, so it does not scale with screen density.
     */
    public CustomViewWithTypefaceSupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(50);
        textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        String text = "This is a custom view with setTypeface support";
        // The baseline sits at -top plus top padding, so the tallest glyph starts at the top
        // padding.
        canvas.drawText(text, 0, -fm.top + getPaddingTop(), paint);
    }

    /**
     * Reports the sizes of the text that onDraw draws, with the padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        String text = "This is a custom view with setTypeface support";
        paint.getTextBounds(text, 0, text.length(), textBounds);
        measuredWidth = getPaddingLeft() + textBounds.left + textBounds.right +
                getPaddingRight();
        // Height is the font's full top-to-bottom span and the vertical padding. For example, top
        // -50 and bottom 13 give 63, with fractions truncated, when there is no padding.
        measuredHeight = (int) (Math.abs(fm.top) + fm.bottom) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
