// Stand-in for the Taboola SDK (not served): the feed's listener; a click is left to the SDK by default.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
    public boolean onItemClick(String placementName, String clickUrl, String thumbnailUrl, boolean organic, String itemId) {
        return true;
    }
}
