package com.applovin.exoplayer2.e.a;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class a_2 {
    public static com.applovin.exoplayer2.e.h_2[] e() { return new com.applovin.exoplayer2.e.h_2[0]; }
}
