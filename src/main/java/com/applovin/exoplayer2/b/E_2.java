/*
 * Defers one call taking a target, a string and two long values until run. b records which
 * constructor built the instance, and run sends the fields, unchanged and in order, to g_2.a_2.e
 * for tag 0 or to n_2.a_2.b otherwise.
 */
package com.applovin.exoplayer2.b;

/* Runs one of two callbacks taking a string and two long values. */
public final class E_2 implements Runnable {
    public final int b;
    public final Object c;
    public final String d;
    public final long e;
    public final long f;

    public E_2(g_2.a_2 c, String d, long e, long f) {
        this.b = 0;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public E_2(com.applovin.exoplayer2.m.n_2.a_2 c, String d, long e, long f) {
        this.b = 1;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 0:
                g_2.a_2.e((g_2.a_2) this.c, this.d, this.e, this.f);
                return;
            // Reached only by tag 1.
            default:
                com.applovin.exoplayer2.m.n_2.a_2.b((com.applovin.exoplayer2.m.n_2.a_2) this.c, this.d, this.e, this.f);
                return;
        }
    }
}
