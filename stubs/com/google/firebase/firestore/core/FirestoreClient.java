package com.google.firebase.firestore.core;

/** Stand-in for Firebase Firestore internals (not served): only the members that the project's files call. */
public class FirestoreClient {
    public static void g(FirestoreClient a, java.util.List b, com.google.android.gms.tasks.TaskCompletionSource c) {}
    public static void i(FirestoreClient a, String b, com.google.android.gms.tasks.TaskCompletionSource c) {}
    public static void r(FirestoreClient a, com.google.firebase.firestore.core.Query b, com.google.android.gms.tasks.TaskCompletionSource c) {}
    public static void v(FirestoreClient a, com.google.firebase.firestore.bundle.BundleReader b, com.google.firebase.firestore.LoadBundleTask c) {}
}
