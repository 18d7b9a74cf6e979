/*
 * Captures a b_2.a_2 and a String and forwards them, with the callback argument, to a_2.c when the
 * kind is 0 or to a_2.E otherwise.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class v_2 implements p_2.a_2 {

    public final int b;
    public final b_2.a_2 c;
    public final String d;

    public v_2(b_2.a_2 eventTime, String text, int kind) {
        this.b = kind;
        this.c = eventTime;
        this.d = text;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object object) {
        // The String is passed through unchanged and unchecked, including when it is null.
        switch (this.b) {
            case 0:
                a_2.c(this.c, this.d, (b_2) object);
                return;
            default:
                a_2.E(this.c, this.d, (b_2) object);
                return;
        }
    }
}
