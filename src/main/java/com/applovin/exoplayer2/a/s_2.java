/*
 * Forwards a captured b_2.a_2 and two objects named loadEventInfo and mediaLoadData, with the
 * callback argument, to one of three static targets chosen by the kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class s_2 implements p_2.a_2 {

    public final int b;
    public final b_2.a_2 c;
    public final com.applovin.exoplayer2.h.j_2 d;
    public final com.applovin.exoplayer2.h.m_2 e;

    /**
     * Both branches store identical values; kind 0 and anything other than 1 go through default.
     */
    public s_2(b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData, int kind) {
        this.b = kind;
        switch (kind) {
            case 1:
                this.c = eventTime;
                this.d = loadEventInfo;
                this.e = mediaLoadData;
                return;
            default:
                this.c = eventTime;
                this.d = loadEventInfo;
                this.e = mediaLoadData;
                return;
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object object) {
        // Kind 0 calls J and kind 1 calls r; kind 2 or any other value calls L, with the same
        // argument order in every case.
        switch (this.b) {
            case 0:
                a_2.J(this.c, this.d, this.e, (b_2) object);
                return;
            case 1:
                a_2.r(this.c, this.d, this.e, (b_2) object);
                return;
            default:
                a_2.L(this.c, this.d, this.e, (b_2) object);
                return;
        }
    }
}
