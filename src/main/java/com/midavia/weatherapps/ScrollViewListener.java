/*
 * Callback through which an ObservableScrollView reports each change of its scroll position.
 */
package com.midavia.weatherapps;

/**
 * Listener of an ObservableScrollView's scroll position.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
