package com.google.firebase.firestore.util;

/** Stand-in for Firebase Firestore internals (not served): only the members that the project's files call. */
public class AsyncQueue {
    public static void e(java.util.concurrent.Callable a, java.util.concurrent.Executor b, com.google.android.gms.tasks.TaskCompletionSource c) {}
    public static void g(Runnable a, Throwable[] b, java.util.concurrent.Semaphore c) {}
}
