/*
 * Loads a web page into a text view. onCreateView queues a Volley GET for the url argument, and
 * ScrapeResponseListener passes the body to onPageLoaded or the error to onPageLoadFailed.
 * onPageLoaded keeps only the page's main section and stores it in preferences. It then rewrites
 * the support mail link to carry a prefilled subject, puts the user's id into the support-id line
 * and renders the result as HTML. Taps on links go through FragmentLinkMovementMethod: mail links
 * schedule a log upload and open a mail app, and other links open in a viewing app.
 */
package com.midavia.weatherapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.safedk.android.utils.Logger;
import com.midavia.weatherapps.utils.WeatherUtils;

import app.storage.AppPrefs;
import app.storage.VolleyRequestManager;
import app.wallpaper.WallpaperDb;

import java.util.Locale;
import java.util.Objects;

public class WebScrapeFragment extends androidx.fragment.app.Fragment {
    /**
     * Header text and page address, read from the fragment arguments in onCreate. Each is null if
     * the arguments lack it.
     */
    private String title;
    private String url;
    private TextView contentText;

    /**
     * Handles link taps itself instead of leaving them to LinkMovementMethod. Instances must be
     * FragmentLinkMovementMethod, because onTouchEvent casts itself to that type to reach the
     * fragment.
     */
    public abstract static class SupportLinkMovementMethod extends LinkMovementMethod {

        @Override
        public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
            // Only a finger lift acts on links; presses and moves are left to LinkMovementMethod.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return super.onTouchEvent(textView, spannable, event);
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The touch point becomes a layout coordinate by subtracting padding and adding
            // scroll. A tap at x=120 with 20 px left padding and no scroll lands at layout x=100.
            int textX = x - textView.getTotalPaddingLeft();
            int textY = y - textView.getTotalPaddingTop();
            int layoutX = textX + textView.getScrollX();
            int layoutY = textY + textView.getScrollY();
            Layout layout = textView.getLayout();
            // The line under layoutY and the character nearest layoutX give the text offset. Spans
            // covering that offset are the tapped links, and the first one is used.
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(layoutY), layoutX);
            URLSpan[] links = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, URLSpan.class);
            if (links.length != 0) {
                String url = links[0].getURL();
                FragmentLinkMovementMethod linkMethod = (FragmentLinkMovementMethod) this;
                // Any URL containing mailto: is replaced by a fixed mail link whose subject holds
                // the app name, the user id and a DEV marker when dev mode is on. A log upload is
                // scheduled first.
                if (url.contains("mailto:")) {
                    WeatherUtils.scheduleLogUpload(linkMethod.fragment.getActivity());
                    String devMode = WallpaperDb.isDevMode(linkMethod.fragment.requireContext()) ? "DEV" : "";
                    String mailto = String.format(Locale.US, "mailto:%s?subject=%s Help! - %s (%s%s)",
                            "help@company.example",
                            linkMethod.fragment.getActivity().getString(R.string.app_name),
                            WeatherUtils.getUserId(linkMethod.fragment.getActivity()),
                            devMode,
                            "5.8.4");
                    // ACTION_SENDTO with a mailto URI limits the choice of target to mail apps.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(mailto));
                    // Without a mail app the tap does nothing, and so does a link that no app
                    // opens.
                    try {
                        safeStartActivity(linkMethod.fragment, intent);
                    } catch (ActivityNotFoundException e) {
                        // no app can handle the mail intent
                    }
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        safeStartActivity(linkMethod.fragment, browserIntent);
                    } catch (ActivityNotFoundException e) {
                        // no app can handle the link
                    }
                }

            }
            // Returns true for every lift, on a link or not, so the event counts as handled.
            return true;
        }
        /**
         * Same guard as SettingsFragment.safeStartActivity: it logs, skips a null intent, and lets
         * ActivityNotFoundException reach the callers above, which catch it.
         */
        public static void safeStartActivity(Fragment fragment, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
            if (intent == null)
                return;
            fragment.startActivity(intent);
            }

    }

    /**
     * Runs on the Volley response and calls requireContext and getActivity, so the fragment must
     * still be attached when the page arrives.
     */
    public static void onPageLoaded(WebScrapeFragment webScrapeFragment, String page) {
        Objects.requireNonNull(webScrapeFragment);
        // Keeps the text from "<main id=" up to, but not including, "</main>". A page missing
        // either marker shows as a failed load.
        if (!page.contains("<main id=") || !page.contains("</main>")) {
            onPageLoadFailed(webScrapeFragment, null);
            return;
        }
        // Both indexOf calls find the first occurrence of each marker. For "a<main
        // id=x>hi</main>b" the result is "<main id=x>hi".
        String mainSection = page.substring(page.indexOf("<main id="), page.indexOf("</main>"));
        // The raw main section, before any rewriting, is stored under privacy_policy_opt_out.
        SharedPreferences.Editor edit = AppPrefs.getPrefs(webScrapeFragment.requireContext()).edit();
        edit.putString("privacy_policy_opt_out", mainSection);
        edit.apply();
        String devMode = WallpaperDb.isDevMode(webScrapeFragment.requireContext()) ? "DEV" : "";
        // The mailto link is rewritten before the bare address so this replace still finds its
        // full pattern. The next replace then catches plain-text mentions of the support address.
        String withMailSubject = mainSection.replace("mailto:support@company.example", String.format(Locale.US,"mailto:%s?subject=%s Help! - %s (%s%s)", "help@company.example", webScrapeFragment.getActivity().getString(R.string.app_name), WeatherUtils.getUserId(webScrapeFragment.getActivity()), devMode, "5.8.4"));
        String content = withMailSubject.replace("support@company.example", "help@company.example");
        // The page's fixed support-id line is swapped for this user's id; if that exact text is
        // absent, nothing changes.
        if (content.contains("My Support Id is:<br>A1B2C3")) {
            content = content.replace("My Support Id is:<br>A1B2C3", String.format(Locale.US,"My Support Id is:<br>%s", WeatherUtils.getUserId(webScrapeFragment.getActivity())));
        }
        Spanned fromHtml = Html.fromHtml(content);
        webScrapeFragment.contentText.setText(fromHtml);
        SharedPreferences.Editor edit2 = AppPrefs.getPrefs(webScrapeFragment.requireContext()).edit();
        edit2.putString("privacy_policy_opt_out", mainSection);
        edit2.apply();
        // Set after setText so taps on the rendered URLSpans go through the custom handler.
        webScrapeFragment.contentText.setMovementMethod(new FragmentLinkMovementMethod(webScrapeFragment));
    }

    /**
     * Shows the same fixed text whatever the error, and also when onPageLoaded rejects a page
     * without a main section.
     */
    public static void onPageLoadFailed(WebScrapeFragment webScrapeFragment, VolleyError volleyError) {
        webScrapeFragment.contentText.setText("Failed to load");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_webscrape, container, false);
        ((TextView) inflate.findViewById(R.id.headerText)).setText(title);
        ((ImageView) inflate.findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button pops the fragment back stack, returning to the previous screen.
                WebScrapeFragment.this.getFragmentManager().popBackStack();
            }
        });
        contentText = inflate.findViewById(R.id.contentLabel);
        // The loading text stays until onPageLoaded or onPageLoadFailed replaces it.
        contentText.setText(getActivity().getString(R.string.glbl_loading__body));
        // The same listener class serves as both success and error listener. The request is tagged
        // SettingsWebScrapeFragment in the shared queue.
        VolleyRequestManager.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, url, new ScrapeResponseListener(this, 0), new ScrapeResponseListener(this, 1)), "SettingsWebScrapeFragment", requireContext());
        return inflate;
    }
}
