/*
 * Replaces the parent's height limit with a large AT_MOST bound, so the list sizes itself to fit
 * every row and leaves scrolling to an enclosing container.
 */
package com.midavia.weatherapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView inside a scroll view: it measures all its rows instead of scrolling them.
 */
public class NonScollingListView extends ListView {

    public NonScollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode. AT_MOST lets ListView add up every row's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
