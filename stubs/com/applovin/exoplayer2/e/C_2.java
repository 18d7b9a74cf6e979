package com.applovin.exoplayer2.e;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class C_2 {
    public static h_2[] a(l_2 factory, android.net.Uri uri, java.util.Map map) { return factory.createExtractors(); }
}
