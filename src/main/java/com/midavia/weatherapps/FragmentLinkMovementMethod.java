/*
 * Attaches the link-tap handling of SupportLinkMovementMethod to one WebScrapeFragment, whose
 * activity it uses to launch intents.
 */
package com.midavia.weatherapps;

class FragmentLinkMovementMethod extends WebScrapeFragment.SupportLinkMovementMethod {
    final WebScrapeFragment fragment;

    FragmentLinkMovementMethod(WebScrapeFragment webScrapeFragment) {
        super();
        this.fragment = webScrapeFragment;
    }
}
