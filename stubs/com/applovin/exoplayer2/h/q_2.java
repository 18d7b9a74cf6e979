package com.applovin.exoplayer2.h;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class q_2 {
    public static class a_2 {
        public static void c(a_2 a, com.applovin.exoplayer2.h.q_2 b, com.applovin.exoplayer2.h.m_2 c) {}
    }
}
