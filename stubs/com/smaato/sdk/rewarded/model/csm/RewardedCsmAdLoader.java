package com.smaato.sdk.rewarded.model.csm;

/** Stand-in for the Smaato ad SDK (not served): only the members that the project's files call. */
public class RewardedCsmAdLoader {
    public void loadAd() {}
}
