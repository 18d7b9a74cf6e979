package com.google.internal.firebase.inappmessaging.v1.sdkserving;

/** Stand-in for Firebase In-App Messaging protos (not served): only the members that the project's files call. */
public class CampaignImpression {
}
