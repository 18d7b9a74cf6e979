/*
 * Captures a b_2.a_2, a boolean and an int and forwards them, with the callback argument, to a_2.W
 * for kind 0 or to a_2.d for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class x_2 implements p_2.a_2 {

    public final int b;
    public final b_2.a_2 c;
    public final boolean d;
    public final int e;

    public x_2(b_2.a_2 eventTime, boolean flag, int count, int kind) {
        this.b = kind;
        this.c = eventTime;
        this.d = flag;
        this.e = count;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object object) {
        // Both targets get the boolean before the int, matching the field order, and no value is
        // validated here.
        switch (this.b) {
            case 0:
                a_2.W(this.c, this.d, this.e, (b_2) object);
                return;
            default:
                a_2.d(this.c, this.d, this.e, (b_2) object);
                return;
        }
    }
}
