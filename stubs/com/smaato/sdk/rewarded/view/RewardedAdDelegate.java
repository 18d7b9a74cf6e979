package com.smaato.sdk.rewarded.view;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class RewardedAdDelegate {
    public static void o(RewardedAdDelegate a) {}
}
