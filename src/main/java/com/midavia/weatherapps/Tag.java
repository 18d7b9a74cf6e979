package com.midavia.weatherapps;

/**
 * Listener of an ObservableScrollView's scroll position.
 */
public interface Tag {
    void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
