/*
 * Records the vertical offset on every scroll change and forwards the change to one optional
 * listener. Setting a new listener replaces the old one.
 */
package com.midavia.weatherapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change to its listener and remembers the last offset.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;
    private int lastScrollY;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    public int getLastScrollY() {
        return lastScrollY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Stored before the listener runs, so getLastScrollY already returns the new offset inside
        // the callback. t is the new top offset in pixels.
        lastScrollY = t;
        // Null until setScrollViewListener is called; passing null there stops the notifications.
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
    }
}
