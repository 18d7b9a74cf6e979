/*
 * Forwards a captured b_2.a_2, an int and a long to one of two static targets, keeping the
 * argument order the caller used at construction.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class n_2 implements p_2.a_2 {

    public final int b;
    public final b_2.a_2 c;
    public final int d;
    public final long e;

    /**
     * Two int arguments would match both constructors through widening and fail to compile as
     * ambiguous, so the long argument must be typed as a long.
     */
    public n_2(b_2.a_2 eventTime, int intValue, long longValue) {
        this.b = 0;
        this.c = eventTime;
        this.d = intValue;
        this.e = longValue;
    }

    public n_2(b_2.a_2 eventTime, long longValue, int intValue) {
        this.b = 1;
        this.c = eventTime;
        this.e = longValue;
        this.d = intValue;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object object) {
        // For example, new n_2(t, 5, 100L) sets kind 0 and calls a_2.U(t, 5, 100L, arg), while new
        // n_2(t, 100L, 5) sets kind 1 and calls a_2.C(t, 100L, 5, arg).
        switch (this.b) {
            case 0:
                a_2.U(this.c, this.d, this.e, (b_2) object);
                return;
            default:
                a_2.C(this.c, this.e, this.d, (b_2) object);
                return;
        }
    }
}
