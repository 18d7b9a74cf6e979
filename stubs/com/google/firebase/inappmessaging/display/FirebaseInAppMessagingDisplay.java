package com.google.firebase.inappmessaging.display;

/** Stand-in for Firebase In-App Messaging (not served): only the members that the project's files call. */
public class FirebaseInAppMessagingDisplay {
    public static void a(FirebaseInAppMessagingDisplay a, android.app.Activity b, com.google.firebase.inappmessaging.model.InAppMessage c, com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks d) {}
}
