// Stands in for Firebase App Check interop (not served): the token provider type.
package com.google.firebase.appcheck.interop;

/**
 * Declares none of the real interface's methods.
 */
public interface InteropAppCheckTokenProvider {
}
