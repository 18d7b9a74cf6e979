package com.smaato.sdk.richmedia.mraid.presenter;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class MraidPresenterImpl {
    public static void a(MraidPresenterImpl a, android.view.View b, android.content.Context c) {}
}
