/*
 * Captures a b_2.a_2, a String and two longs and forwards them in that order, with the callback
 * argument, to a_2.t for kind 0 or to a_2.H for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class w_2 implements p_2.a_2 {

    public final int b;
    public final b_2.a_2 c;
    public final String d;
    public final long e;
    public final long f;

    public w_2(b_2.a_2 eventTime, String text, long startTime, long endTime, int kind) {
        this.b = kind;
        this.c = eventTime;
        this.d = text;
        this.e = startTime;
        this.f = endTime;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object object) {
        // For example, kind 1 with startTime 10 and endTime 20 calls a_2.H(c, d, 10, 20, arg); the
        // longs are never swapped or checked here.
        switch (this.b) {
            case 0:
                a_2.t(this.c, this.d, this.e, this.f, (b_2) object);
                return;
            default:
                a_2.H(this.c, this.d, this.e, this.f, (b_2) object);
                return;
        }
    }
}
