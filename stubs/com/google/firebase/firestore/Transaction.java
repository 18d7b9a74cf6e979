package com.google.firebase.firestore;

/** Stand-in for Firebase Firestore internals (not served): only the members that the project's files call. */
public class Transaction {
    /**
     * Declares no apply method, unlike Firestore's.
     */
    public interface Function {}
}
