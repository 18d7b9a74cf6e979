/*
 * Defers one analytics callback. The constructor stores a snapshot and a type number, and when
 * invoke is later handed a listener it casts the listener to b_2 and passes both to the static a_2
 * method that the type selects.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class c_2 implements p_2.a_2 {

    // Selects which collector callback invoke() forwards to.
    public final int b;

    /**
     * The snapshot passed on every invoke call; it is set once and reused for every listener the
     * instance is invoked with.
     */
    public final b_2.a_2 c;

    /**
     * Each branch stores eventTime unchanged, so instances differ only in b.
     */
    public c_2(b_2.a_2 eventTime, int type) {
        b = type;
        switch (type) {
            default: {
                this.c = eventTime;
                return;
            }
            case 2: {
                this.c = eventTime;
                return;
            }
            case 4: {
                this.c = eventTime;
                return;
            }
            case 5: {
                this.c = eventTime;
                return;
            }
            case 3: {
                this.c = eventTime;
                return;
            }
            case 1: {
                this.c = eventTime;
                return;
            }
            case 6: {
                this.c = eventTime;
            }
        }
    }

    @Override
    public final void invoke(Object listener) {
        b_2.a_2 eventTime = this.c;
        // A listener that is not a b_2 causes a ClassCastException here.
        b_2 analyticsListener = (b_2) listener;
        // Types 0 to 5 have their own cases; 6 and any other value fall to default, so a c_2 built
        // with type 6 calls a_2.I.
        switch (b) {
            default: {
                a_2.I(eventTime, analyticsListener);
                return;
            }
            case 1: {
                a_2.p(eventTime, analyticsListener);
                return;
            }
            case 2: {
                a_2.m(eventTime, analyticsListener);
                return;
            }
            case 3: {
                a_2.P(eventTime, analyticsListener);
                return;
            }
            case 4: {
                a_2.h(eventTime, analyticsListener);
                return;
            }
            case 5: {
                a_2.c0(eventTime, analyticsListener);
                return;
            }
            case 0: {
                a_2.q(eventTime, analyticsListener);
            }
        }
    }
}
