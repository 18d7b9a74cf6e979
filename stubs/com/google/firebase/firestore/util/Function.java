package com.google.firebase.firestore.util;

/** Stand-in for Firebase Firestore internals (not served): only the members that the project's files call. */
public interface Function {
    Object apply(Object value);
}
