/*
 * Forwards a captured b_2.a_2 and an e_2, with the callback argument, to one of four static
 * targets picked by the kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;

public final class r_2 implements p_2.a_2 {

    public final int b;
    public final b_2.a_2 c;
    public final e_2 d;

    /**
     * The kind is stored before the switch, and every branch stores the same pair, so only invoke
     * is affected by the kind.
     */
    public r_2(b_2.a_2 eventTime, e_2 counters, int kind) {
        this.b = kind;
        switch (kind) {
            case 1:
                this.c = eventTime;
                this.d = counters;
                return;
            case 2:
                this.c = eventTime;
                this.d = counters;
                return;
            default:
                this.c = eventTime;
                this.d = counters;
                return;
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object object) {
        // Kinds 0, 1 and 2 map to R, G and s; any other kind, for example 3, maps to j0.
        switch (this.b) {
            case 0:
                a_2.R(this.c, this.d, (b_2) object);
                return;
            case 1:
                a_2.G(this.c, this.d, (b_2) object);
                return;
            case 2:
                a_2.s(this.c, this.d, (b_2) object);
                return;
            default:
                a_2.j0(this.c, this.d, (b_2) object);
                return;
        }
    }
}
