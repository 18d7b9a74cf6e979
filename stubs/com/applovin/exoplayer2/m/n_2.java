package com.applovin.exoplayer2.m;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class n_2 {
    public static class a_2 {
        public static void b(a_2 a, String b, long c, long d) {}
        public static void c(a_2 a, com.applovin.exoplayer2.v_2 b, com.applovin.exoplayer2.c.h c) {}
    }
}
