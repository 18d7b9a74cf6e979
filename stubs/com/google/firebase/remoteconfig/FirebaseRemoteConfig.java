package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config (not served): only the members that the project's files call. */
public class FirebaseRemoteConfig {
    public static Object g(FirebaseRemoteConfig a, com.google.android.gms.tasks.Task b, com.google.android.gms.tasks.Task c, com.google.android.gms.tasks.Task d) { return null; }
}
