/*
 * Holds static no-op bodies for the callbacks of the listener type g_2; each method takes the
 * listener first and returns without reading any argument.
 */
package com.applovin.exoplayer2.b;

import androidx.annotation.Nullable;

/* Empty default implementations of the listener callbacks. */
public final class A_2 {
    public static void a(g_2 listener, int value, long first, long second) {
    }

    public static void b(g_2 listener, long time) {
    }

    @Deprecated
    public static void c(g_2 listener, com.applovin.exoplayer2.v_2 format) {
    }

    public static void d(g_2 listener, boolean flag) {
    }

    /**
     * The format may be null; since the body is empty, that case needs no handling.
     */
    public static void e(g_2 listener, @Nullable com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h evaluation) {
    }

    public static void f(g_2 listener, Exception exception) {
    }

    public static void g(g_2 listener, String name) {
    }

    public static void h(g_2 listener, String name, long first, long second) {
    }

    /**
     * Same signature as k; the two differ only by name.
     */
    public static void i(g_2 listener, com.applovin.exoplayer2.c.e_2 counters) {
    }

    public static void j(g_2 listener, Exception exception) {
    }

    public static void k(g_2 listener, com.applovin.exoplayer2.c.e_2 counters) {
    }
}
