package com.applovin.exoplayer2.a;

/** Stand-in for the ad SDK AppLovin's renamed media-player copy (not served): only the members that the project's files call. */
public class a_2 {
    public static void A(com.applovin.exoplayer2.a.b_2.a_2 a, boolean b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void C(com.applovin.exoplayer2.a.b_2.a_2 a, long b, int c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void D(com.applovin.exoplayer2.a.b_2.a_2 a, int b, long c, long d, com.applovin.exoplayer2.a.b_2 l) {}
    public static void E(com.applovin.exoplayer2.a.b_2.a_2 a, String b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void F(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.v_2 b, com.applovin.exoplayer2.c.h c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void G(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.c.e_2 b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void H(com.applovin.exoplayer2.a.b_2.a_2 a, String b, long c, long d, com.applovin.exoplayer2.a.b_2 l) {}
    public static void I(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.a.b_2 l) {}
    public static void J(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.h.j_2 b, com.applovin.exoplayer2.h.m_2 c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void K(com.applovin.exoplayer2.a.b_2.a_2 a, Exception b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void L(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.h.j_2 b, com.applovin.exoplayer2.h.m_2 c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void M(com.applovin.exoplayer2.a.a_2 a, com.applovin.exoplayer2.an b, com.applovin.exoplayer2.a.b_2 l, com.applovin.exoplayer2.l.m_2 f) {}
    public static void N(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.h.ad b, com.applovin.exoplayer2.j.h c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void O(com.applovin.exoplayer2.a.b_2.a_2 a, boolean b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void P(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.a.b_2 l) {}
    public static void R(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.c.e_2 b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void S(com.applovin.exoplayer2.a.b_2.a_2 a, int b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void T(com.applovin.exoplayer2.a.b_2.a_2 a, Exception b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void U(com.applovin.exoplayer2.a.b_2.a_2 a, int b, long c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void V(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.ac b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void W(com.applovin.exoplayer2.a.b_2.a_2 a, boolean b, int c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void X(com.applovin.exoplayer2.a.b_2.a_2 a, int b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void Y(com.applovin.exoplayer2.a.b_2.a_2 a, boolean b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void Z(com.applovin.exoplayer2.a.b_2.a_2 a, int b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void a0(com.applovin.exoplayer2.a.b_2.a_2 a, int b, long c, long d, com.applovin.exoplayer2.a.b_2 l) {}
    public static void c(com.applovin.exoplayer2.a.b_2.a_2 a, String b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void c0(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.a.b_2 l) {}
    public static void d(com.applovin.exoplayer2.a.b_2.a_2 a, boolean b, int c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void d0(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.g.a_2 b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void e0(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.ab b, int c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void g0(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.ak b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void h(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.a.b_2 l) {}
    public static void h0(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.h.m_2 b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void i(com.applovin.exoplayer2.a.b_2.a_2 a, boolean b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void j(com.applovin.exoplayer2.a.b_2.a_2 a, long b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void j0(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.c.e_2 b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void k(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.am b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void l(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.v_2 b, com.applovin.exoplayer2.c.h c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void m(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.a.b_2 l) {}
    public static void n(com.applovin.exoplayer2.a.b_2.a_2 a, int b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void o(com.applovin.exoplayer2.a.b_2.a_2 a, Exception b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void p(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.a.b_2 l) {}
    public static void q(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.a.b_2 l) {}
    public static void r(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.h.j_2 b, com.applovin.exoplayer2.h.m_2 c, com.applovin.exoplayer2.a.b_2 l) {}
    public static void s(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.c.e_2 b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void t(com.applovin.exoplayer2.a.b_2.a_2 a, String b, long c, long d, com.applovin.exoplayer2.a.b_2 l) {}
    public static void u(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.an.a_2 b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void v(com.applovin.exoplayer2.a.b_2.a_2 a, com.applovin.exoplayer2.m.o_2 b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void w(com.applovin.exoplayer2.a.b_2.a_2 a, int b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void x(com.applovin.exoplayer2.a.b_2.a_2 a, Exception b, com.applovin.exoplayer2.a.b_2 l) {}
    public static void z(com.applovin.exoplayer2.a.b_2.a_2 a, Object b, long c, com.applovin.exoplayer2.a.b_2 l) {}
}
