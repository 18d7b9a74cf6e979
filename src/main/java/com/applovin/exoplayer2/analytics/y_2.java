/*
 * Supplies static no-op bodies for the callbacks of the listener type b_2: every method takes the
 * listener instance first, then the callback's own arguments, and returns at once without reading
 * any of them. Because nothing is stored or checked, calls can come in any order and any number of
 * times, and null arguments raise no exception here. Several methods share a signature and differ
 * only by name, so the name alone decides which callback a caller stands in for.
 */
package com.applovin.exoplayer2.analytics;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.h.ad;

import java.io.IOException;

/* Empty default implementations of the listener callbacks. */
public final class y_2 {
    /**
     * Same parameter list as Q; the format argument is marked nullable and is ignored like the
     * rest, so a missing format is accepted.
     */
    public static void A(b_2 analyticsListener, b_2.a_2 eventTime, @Nullable com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h evaluation) {
    }

    /**
     * Takes the exception as a value rather than throwing it; the body does nothing, so the error
     * is neither logged nor rethrown.
     */
    public static void B(b_2 analyticsListener, b_2.a_2 eventTime, Exception exception) {
    }

    /**
     * The Object and long arguments are both discarded, and no type check is made on value.
     */
    public static void C(b_2 analyticsListener, b_2.a_2 eventTime, Object value, long time) {
    }

    public static void D(b_2 analyticsListener, b_2.a_2 eventTime, String name) {
    }

    /**
     * Marked deprecated, yet it still compiles and runs as a no-op; F takes the same leading
     * arguments plus a second long.
     */
    @Deprecated
    public static void E(b_2 analyticsListener, b_2.a_2 eventTime, String name, long time) {
    }

    public static void F(b_2 analyticsListener, b_2.a_2 eventTime, String name, long first, long second) {
    }

    public static void G(b_2 analyticsListener, b_2.a_2 eventTime, boolean flag) {
    }

    @Deprecated
    public static void H(b_2 analyticsListener, b_2.a_2 eventTime, boolean flag, int value) {
    }

    /**
     * Unlike the others, it receives the player and an events object instead of an event time;
     * neither is read.
     */
    public static void I(b_2 analyticsListener, an player, b_2.b_3 events) {
    }

    @Deprecated
    public static void J(b_2 analyticsListener, b_2.a_2 eventTime) {
    }

    public static void K(b_2 analyticsListener, b_2.a_2 eventTime, int value) {
    }

    public static void L(b_2 analyticsListener, b_2.a_2 eventTime, int value, long first, long second) {
    }

    /**
     * Deprecated variant that carries an int type next to the counters object; N takes the
     * counters without the type.
     */
    @Deprecated
    public static void M(b_2 analyticsListener, b_2.a_2 eventTime, int type, e_2 counters) {
    }

    public static void N(b_2 analyticsListener, b_2.a_2 eventTime, e_2 counters) {
    }

    /**
     * One of three methods with this exact parameter list, together with a0 and v; w extends it
     * with an IOException and a flag.
     */
    public static void O(b_2 analyticsListener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
    }

    @Deprecated
    public static void P(b_2 analyticsListener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format) {
    }

    public static void Q(b_2 analyticsListener, b_2.a_2 eventTime, @Nullable com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h evaluation) {
    }

    public static void R(b_2 analyticsListener, b_2.a_2 eventTime, Exception exception) {
    }

    public static void S(b_2 analyticsListener, b_2.a_2 eventTime, String name) {
    }

    @Deprecated
    public static void T(b_2 analyticsListener, b_2.a_2 eventTime, String name, long time) {
    }

    public static void U(b_2 analyticsListener, b_2.a_2 eventTime, String name, long first, long second) {
    }

    public static void V(b_2 analyticsListener, b_2.a_2 eventTime, boolean flag) {
    }

    /**
     * Non-deprecated counterpart of the deprecated H, with the same boolean and int arguments.
     */
    public static void W(b_2 analyticsListener, b_2.a_2 eventTime, boolean flag, int value) {
    }

    @Deprecated
    public static void X(b_2 analyticsListener, b_2.a_2 eventTime) {
    }

    public static void Y(b_2 analyticsListener, b_2.a_2 eventTime, int value) {
    }

    public static void Z(b_2 analyticsListener, b_2.a_2 eventTime, e_2 counters) {
    }

    @Deprecated
    public static void a(b_2 analyticsListener, b_2.a_2 eventTime) {
    }

    public static void a0(b_2 analyticsListener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
    }

    public static void b(b_2 analyticsListener, b_2.a_2 eventTime, float value) {
    }

    public static void b0(b_2 analyticsListener, b_2.a_2 eventTime, Exception exception) {
    }

    public static void c(b_2 analyticsListener, b_2.a_2 eventTime, int value) {
    }

    public static void c0(b_2 analyticsListener, b_2.a_2 eventTime, boolean flag) {
    }

    public static void d(b_2 analyticsListener, b_2.a_2 eventTime, int first, int second) {
    }

    public static void d0(b_2 analyticsListener, b_2.a_2 eventTime) {
    }

    /**
     * Deprecated; takes three ints and a float factor, none of which is read.
     */
    @Deprecated
    public static void e(b_2 analyticsListener, b_2.a_2 eventTime, int first, int second, int third, float factor) {
    }

    @Deprecated
    public static void e0(b_2 analyticsListener, b_2.a_2 eventTime, int value) {
    }

    public static void f(b_2 analyticsListener, b_2.a_2 eventTime, int value, long time) {
    }

    public static void f0(b_2 analyticsListener, b_2.a_2 eventTime, e_2 counters) {
    }

    public static void g(b_2 analyticsListener, b_2.a_2 eventTime, int value, long first, long second) {
    }

    public static void g0(b_2 analyticsListener, b_2.a_2 eventTime, Exception exception) {
    }

    /**
     * Deprecated with the same arguments as M; callers of either observe no difference.
     */
    @Deprecated
    public static void h(b_2 analyticsListener, b_2.a_2 eventTime, int type, e_2 counters) {
    }

    @Deprecated
    public static void h0(b_2 analyticsListener, b_2.a_2 eventTime, boolean flag) {
    }

    /**
     * Deprecated; pairs an int type with the format argument, which P and z take alone.
     */
    @Deprecated
    public static void i(b_2 analyticsListener, b_2.a_2 eventTime, int type, com.applovin.exoplayer2.v_2 format) {
    }

    public static void i0(b_2 analyticsListener, b_2.a_2 eventTime) {
    }

    /**
     * Deprecated; the int type comes before the string and long arguments that E and T take.
     */
    @Deprecated
    public static void j(b_2 analyticsListener, b_2.a_2 eventTime, int type, String name, long time) {
    }

    public static void j0(b_2 analyticsListener, b_2.a_2 eventTime, int value) {
    }

    public static void k(b_2 analyticsListener, b_2.a_2 eventTime, long time) {
    }

    public static void k0(b_2 analyticsListener, b_2.a_2 eventTime, boolean flag) {
    }

    public static void l(b_2 analyticsListener, b_2.a_2 eventTime, long time, int value) {
    }

    public static void l0(b_2 analyticsListener, b_2.a_2 eventTime) {
    }

    /**
     * Only method here whose event time is marked nullable; a null event time is accepted because
     * the body never dereferences it.
     */
    public static void m(b_2 analyticsListener, @Nullable b_2.a_2 eventTime, ab item, int value) {
    }

    public static void m0(b_2 analyticsListener, b_2.a_2 eventTime, int value) {
    }

    public static void n(b_2 analyticsListener, b_2.a_2 eventTime, ac data) {
    }

    public static void n0(b_2 analyticsListener, b_2.a_2 eventTime) {
    }

    public static void o(b_2 analyticsListener, b_2.a_2 eventTime, ak value) {
    }

    public static void o0(b_2 analyticsListener, b_2.a_2 eventTime) {
    }

    public static void p(b_2 analyticsListener, b_2.a_2 eventTime, am parameters) {
    }

    public static void q(b_2 analyticsListener, b_2.a_2 eventTime, an.a_2 commands) {
    }

    /**
     * Receives two values of the same type, previous and current, plus an int; nothing compares
     * them.
     */
    public static void r(b_2 analyticsListener, b_2.a_2 eventTime, an.e_2 previous, an.e_2 current, int value) {
    }

    public static void s(b_2 analyticsListener, b_2.a_2 eventTime, e_2 counters) {
    }

    public static void t(b_2 analyticsListener, b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata) {
    }

    public static void u(b_2 analyticsListener, b_2.a_2 eventTime, ad groups, com.applovin.exoplayer2.j.h selection) {
    }

    public static void v(b_2 analyticsListener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
    }

    /**
     * Widest signature of the load callbacks; the IOException is passed in, not thrown, and the
     * boolean is ignored along with it.
     */
    public static void w(b_2 analyticsListener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData,
            IOException exception, boolean flag) {
    }

    public static void x(b_2 analyticsListener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
    }

    public static void y(b_2 analyticsListener, b_2.a_2 eventTime, com.applovin.exoplayer2.m.o_2 size) {
    }

    /**
     * Deprecated; same arguments as P, and equally empty.
     */
    @Deprecated
    public static void z(b_2 analyticsListener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format) {
    }
}
