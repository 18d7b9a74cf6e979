package com.google.firebase.firestore;

/** Stand-in for Firebase Firestore internals (not served): only the members that the project's files call. */
public class AggregateQuery {
    public static Object a(AggregateQuery a, com.google.android.gms.tasks.TaskCompletionSource b, com.google.android.gms.tasks.Task c) { return null; }
}
