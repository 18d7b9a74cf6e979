package com.google.firebase.inappmessaging;

/** Stand-in for Firebase In-App Messaging (not served): only the members that the project's files call. */
public interface FirebaseInAppMessagingDisplay {
    void displayMessage(com.google.firebase.inappmessaging.model.InAppMessage message, com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks callbacks);
}
