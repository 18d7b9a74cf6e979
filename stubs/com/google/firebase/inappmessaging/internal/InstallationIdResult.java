package com.google.firebase.inappmessaging.internal;

/** Stand-in for Firebase In-App Messaging (not served): only the members that the project's files call. */
public class InstallationIdResult {
}
