package com.applovin.exoplayer2.d;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class g_2 {
    public static class a_2 {
        public static void a(a_2 a, com.applovin.exoplayer2.d.g_2 b, Exception c) {}
    }
}
