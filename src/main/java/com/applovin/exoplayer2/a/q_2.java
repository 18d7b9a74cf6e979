/*
 * Captures a b_2.a_2, an int and two longs and forwards them in that order, with the callback
 * argument, to one of two static targets chosen by the kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class q_2 implements p_2.a_2 {

    public final int b;
    public final b_2.a_2 c;
    public final int d;
    public final long e;
    public final long f;

    public q_2(b_2.a_2 eventTime, int id, long startTime, long endTime, int kind) {
        this.b = kind;
        this.c = eventTime;
        this.d = id;
        this.e = startTime;
        this.f = endTime;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object object) {
        // Kind 0 calls a_2.a0 and any other kind, for example 1 or 7, calls a_2.D; in both,
        // startTime stays ahead of endTime.
        switch (this.b) {
            case 0:
                a_2.a0(this.c, this.d, this.e, this.f, (b_2) object);
                return;
            default:
                a_2.D(this.c, this.d, this.e, this.f, (b_2) object);
                return;
        }
    }
}
