// Stands in for the Smaato SDK's core module (com.smaato.sdk.core.injections, not served): the provider
// bodies its DI registrations call. The SDK's ads are not rebuilt, so no provider builds an object.
package com.smaato.sdk.core.injections;

import com.smaato.sdk.core.di.DiConstructor;

/**
 * Every method here ignores its arguments and returns null, unlike the Smaato SDK, where a
 * registered provider builds and returns its object; any ClassFactory whose get forwards to one of
 * these methods therefore hands out null.
 */
public class CoreModuleInterface {
    public static Object w(CoreModuleInterface module, DiConstructor diConstructor) {
        return null;
    }

    public static Object t(CoreModuleInterface module, DiConstructor diConstructor) {
        return null;
    }

    public static Object C(CoreModuleInterface module, DiConstructor diConstructor) {
        return null;
    }

    public static Object A(DiConstructor diConstructor) {
        return null;
    }

    public static Object B(DiConstructor diConstructor) {
        return null;
    }

    public static Object D(DiConstructor diConstructor) {
        return null;
    }

    public static Object E(DiConstructor diConstructor) {
        return null;
    }

    public static Object G(DiConstructor diConstructor) {
        return null;
    }

    public static Object I(DiConstructor diConstructor) {
        return null;
    }

    public static Object J(DiConstructor diConstructor) {
        return null;
    }

    public static Object K(DiConstructor diConstructor) {
        return null;
    }

    public static Object L(DiConstructor diConstructor) {
        return null;
    }

    public static Object O(DiConstructor diConstructor) {
        return null;
    }

    public static Object a(DiConstructor diConstructor) {
        return null;
    }

    public static Object b(DiConstructor diConstructor) {
        return null;
    }

    public static Object c(DiConstructor diConstructor) {
        return null;
    }

    public static Object d(DiConstructor diConstructor) {
        return null;
    }

    public static Object e(DiConstructor diConstructor) {
        return null;
    }

    public static Object f(DiConstructor diConstructor) {
        return null;
    }

    public static Object g(DiConstructor diConstructor) {
        return null;
    }

    public static Object h(DiConstructor diConstructor) {
        return null;
    }

    public static Object i(DiConstructor diConstructor) {
        return null;
    }

    public static Object j(DiConstructor diConstructor) {
        return null;
    }

    public static Object k(DiConstructor diConstructor) {
        return null;
    }

    public static Object l(DiConstructor diConstructor) {
        return null;
    }

    public static Object m(DiConstructor diConstructor) {
        return null;
    }

    public static Object n(DiConstructor diConstructor) {
        return null;
    }

    public static Object o(DiConstructor diConstructor) {
        return null;
    }

    public static Object p(DiConstructor diConstructor) {
        return null;
    }

    public static Object q(DiConstructor diConstructor) {
        return null;
    }

    public static Object r(DiConstructor diConstructor) {
        return null;
    }

    public static Object s(DiConstructor diConstructor) {
        return null;
    }

    public static Object u(DiConstructor diConstructor) {
        return null;
    }

    public static Object v(DiConstructor diConstructor) {
        return null;
    }

    public static Object x(DiConstructor diConstructor) {
        return null;
    }

    public static Object y(DiConstructor diConstructor) {
        return null;
    }

    public static Object z(DiConstructor diConstructor) {
        return null;
    }

}
