package com.google.firebase.inappmessaging.internal;

/** Stand-in for Firebase In-App Messaging (not served): only the members that the project's files call. */
public class InAppMessageStreamManager {
    public static Object n(InAppMessageStreamManager a, streams.StreamSource b, com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList c) { return null; }
    public static Object s(InAppMessageStreamManager a, com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList b, InstallationIdResult c) { return null; }
}
