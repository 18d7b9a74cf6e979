package com.applovin.exoplayer2.e;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public interface l_2 {
    com.applovin.exoplayer2.e.h_2[] a(android.net.Uri uri, java.util.Map map);
    com.applovin.exoplayer2.e.h_2[] createExtractors();
}
