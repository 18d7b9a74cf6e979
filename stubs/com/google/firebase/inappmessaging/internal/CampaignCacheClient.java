package com.google.firebase.inappmessaging.internal;

/** Stand-in for Firebase In-App Messaging (not served): only the members that the project's files call. */
public class CampaignCacheClient {
    public static void d(CampaignCacheClient a, com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse b) {}
}
