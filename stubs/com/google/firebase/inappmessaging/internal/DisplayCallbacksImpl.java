package com.google.firebase.inappmessaging.internal;

/** Stand-in for Firebase In-App Messaging (not served): only the members that the project's files call. */
public class DisplayCallbacksImpl {
    public static void f(DisplayCallbacksImpl a, com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason b) {}
    public static void i(DisplayCallbacksImpl a, com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType b) {}
    public static void j(DisplayCallbacksImpl a, com.google.firebase.inappmessaging.model.Action b) {}
}
