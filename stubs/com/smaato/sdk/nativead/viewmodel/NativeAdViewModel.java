package com.smaato.sdk.nativead.viewmodel;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class NativeAdViewModel {
    public void launchPrivacyUrl() {}
}
