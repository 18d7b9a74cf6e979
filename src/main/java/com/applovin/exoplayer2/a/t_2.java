/*
 * Forwards a captured b_2.a_2, a v_2 and an h, plus the callback argument, to a_2.l for kind 0 or
 * to a_2.F for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class t_2 implements p_2.a_2 {

    public final int b;
    public final b_2.a_2 c;
    public final com.applovin.exoplayer2.v_2 d;
    public final com.applovin.exoplayer2.c.h e;

    public t_2(b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h evaluation, int kind) {
        this.b = kind;
        this.c = eventTime;
        this.d = format;
        this.e = evaluation;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object object) {
        // Only 0 is singled out, so every non-zero kind, negative ones included, takes the default
        // branch.
        switch (this.b) {
            case 0:
                a_2.l(this.c, this.d, this.e, (b_2) object);
                return;
            default:
                a_2.F(this.c, this.d, this.e, (b_2) object);
                return;
        }
    }
}
