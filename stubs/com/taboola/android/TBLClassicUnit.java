// Stand-in for the Taboola SDK (not served): a feed unit that fetches nothing and shows nothing.
package com.taboola.android;

import android.content.Context;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicUnit extends FrameLayout {
    final TBLClassicListener listener;

    TBLClassicUnit(Context context, TBLClassicListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Empty here; the Taboola SDK fetches and shows content.
     */
    public void fetchContent() {
    }
}
