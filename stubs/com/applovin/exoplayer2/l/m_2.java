package com.applovin.exoplayer2.l;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class m_2 {
    private final android.util.SparseBooleanArray flags = new android.util.SparseBooleanArray();
    public int a() { return flags.size(); }
    public int b(int index) { return flags.keyAt(index); }
}
