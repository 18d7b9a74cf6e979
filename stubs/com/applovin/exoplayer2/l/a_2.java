package com.applovin.exoplayer2.l;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class a_2 {
    public static <X> X b(X x) { if (x == null) throw new NullPointerException(); return x; }
}
