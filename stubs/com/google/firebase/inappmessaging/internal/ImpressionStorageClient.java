package com.google.firebase.inappmessaging.internal;

/** Stand-in for Firebase In-App Messaging (not served): only the members that the project's files call. */
public class ImpressionStorageClient {
    public static Object a(ImpressionStorageClient a, com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression b, com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList c) { return null; }
    public static Object f(ImpressionStorageClient a, java.util.HashSet b, com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList c) { return null; }
}
