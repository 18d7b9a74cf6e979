package com.google.firebase.firestore;

/** Stand-in for Firebase Firestore internals (not served): only the members that the project's files call. */
public class FirebaseFirestore {
    public static Object c(FirebaseFirestore a, java.util.concurrent.Executor b, com.google.firebase.firestore.Transaction.Function c, com.google.firebase.firestore.core.Transaction d) { return null; }
}
