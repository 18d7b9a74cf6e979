package com.smaato.sdk.richmedia.mraid.interactor;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class MraidInteractor {
    public void handleVisibilityParamsCheck() {}
}
