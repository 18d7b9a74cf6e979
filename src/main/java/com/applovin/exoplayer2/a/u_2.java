/*
 * Captures a b_2.a_2 and an Exception and forwards both, with the callback argument, to one of
 * four static targets selected by the kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class u_2 implements p_2.a_2 {

    public final int b;
    public final b_2.a_2 c;
    public final Exception d;

    /**
     * The switch stores the same pair in every branch, so the kind only changes dispatch.
     */
    public u_2(b_2.a_2 eventTime, Exception error, int kind) {
        this.b = kind;
        switch (kind) {
            case 1:
                this.c = eventTime;
                this.d = error;
                return;
            case 2:
                this.c = eventTime;
                this.d = error;
                return;
            default:
                this.c = eventTime;
                this.d = error;
                return;
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object object) {
        // Kinds 0, 1 and 2 pick K, o and T; 3 or any other value picks x. The exception is
        // forwarded as captured, without wrapping.
        switch (this.b) {
            case 0:
                a_2.K(this.c, this.d, (b_2) object);
                return;
            case 1:
                a_2.o(this.c, this.d, (b_2) object);
                return;
            case 2:
                a_2.T(this.c, this.d, (b_2) object);
                return;
            default:
                a_2.x(this.c, this.d, (b_2) object);
                return;
        }
    }
}
