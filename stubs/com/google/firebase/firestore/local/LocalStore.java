package com.google.firebase.firestore.local;

/** Stand-in for Firebase Firestore internals (not served): only the members that the project's files call. */
public class LocalStore {
    public static Object h(LocalStore a, com.google.firebase.database.collection.ImmutableSortedMap b, com.google.firebase.firestore.local.TargetData c) { return null; }
    public static Object o(LocalStore a, com.google.firebase.firestore.remote.RemoteEvent b, com.google.firebase.firestore.model.SnapshotVersion c) { return null; }
}
