package com.smaato.sdk.interstitial.viewmodel;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class EventListenerNotifications {
    public static void e(EventListenerNotifications a, com.smaato.sdk.interstitial.EventListener b, Throwable c) {}
    public static void n(EventListenerNotifications a, String b, String c, com.smaato.sdk.interstitial.EventListener d) {}
}
