// Stand-in for the Taboola SDK (not served): builds empty feed units.
package com.taboola.android;

import android.content.Context;

import com.taboola.android.listeners.TBLClassicListener;

public class Taboola {
    public static ClassicPage getClassicPage(String mediaId, String pageType) {
        return new ClassicPage();
    }

    public static class ClassicPage {
        /**
         * Placement, mode and placementType are ignored, unlike in Taboola.
         */
        public TBLClassicUnit build(Context context, String placement, String mode, int placementType, TBLClassicListener listener) {
            return new TBLClassicUnit(context, listener);
        }
    }
}
