package com.google.firebase.messaging;

/** Stand-in for Firebase Cloud Messaging (not served): only the members that the project's files call. */
public class EnhancedIntentService {
    public static void b(EnhancedIntentService a, android.content.Intent b, com.google.android.gms.tasks.TaskCompletionSource c) {}
}
