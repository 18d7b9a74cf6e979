package com.applovin.exoplayer2.c;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class e_2 {
}
