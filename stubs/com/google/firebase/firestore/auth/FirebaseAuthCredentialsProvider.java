package com.google.firebase.firestore.auth;

/** Stand-in for Firebase Firestore internals (not served): only the members that the project's files call. */
public class FirebaseAuthCredentialsProvider {
    public static Object a(FirebaseAuthCredentialsProvider a, int b, com.google.android.gms.tasks.Task c) { return null; }
}
