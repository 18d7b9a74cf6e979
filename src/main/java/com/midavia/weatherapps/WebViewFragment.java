/*
 * Shows a page in a WebView, with the url and title read from the fragment arguments and a back
 * button in the header.
 */
package com.midavia.weatherapps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.smaato.sdk.core.mvvm.view.a_2;

public class WebViewFragment extends androidx.fragment.app.Fragment {
    private String pageUrl;
    private String pageTitle;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageUrl = getArguments().getString("url");
            pageTitle = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = inflate.findViewById(R.id.webview);
        // Clears the WebView cache, including files on disk, before loading, so each newly created
        // view fetches the page again.
        webView.clearCache(true);
        ((TextView) inflate.findViewById(R.id.headerText)).setText(pageTitle);
        ((ImageView) inflate.findViewById(R.id.backButton)).setOnClickListener(new a_2(this));

        webView.loadUrl(pageUrl);
        return inflate;
    }
}
