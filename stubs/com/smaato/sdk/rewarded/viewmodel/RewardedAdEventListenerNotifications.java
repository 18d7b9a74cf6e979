package com.smaato.sdk.rewarded.viewmodel;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class RewardedAdEventListenerNotifications {
    public static void f(RewardedAdEventListenerNotifications a, com.smaato.sdk.rewarded.EventListener b, Throwable c) {}
}
