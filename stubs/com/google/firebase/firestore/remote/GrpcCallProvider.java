package com.google.firebase.firestore.remote;

/** Stand-in for Firebase Firestore internals (not served): only the members that the project's files call. */
public class GrpcCallProvider {
    public static Object c(GrpcCallProvider a, io.grpc.MethodDescriptor b, com.google.android.gms.tasks.Task c) { return null; }
}
