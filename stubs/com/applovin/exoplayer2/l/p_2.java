package com.applovin.exoplayer2.l;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class p_2 {
    public interface a_2<X> { void invoke(X listener); }
    public interface b_2<X> { void invoke(X listener, com.applovin.exoplayer2.l.m_2 flags); }
}
