// Stand-in for Firebase Performance (not served): URL connections are returned as they are, unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
