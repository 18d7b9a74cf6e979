/*
 * Relays the result of a Volley string request to WebScrapeFragment: a successful body goes to
 * onPageLoaded and an error goes to onPageLoadFailed, both for the fragment given at construction.
 */
package com.midavia.weatherapps;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ScrapeResponseListener implements Response.Listener, Response.ErrorListener {

    public final WebScrapeFragment fragment;

    public ScrapeResponseListener(WebScrapeFragment fragment, int i) {
        this.fragment = fragment;

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        WebScrapeFragment.onPageLoadFailed(fragment, volleyError);
    }

    @Override
    public void onResponse(Object o) {
        WebScrapeFragment.onPageLoaded(fragment, (String) o);
    }
}
