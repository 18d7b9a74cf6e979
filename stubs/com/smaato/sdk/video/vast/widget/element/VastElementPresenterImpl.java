package com.smaato.sdk.video.vast.widget.element;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class VastElementPresenterImpl {
    public static void b(VastElementPresenterImpl a) {}
}
