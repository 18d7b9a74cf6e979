package com.google.firebase.inappmessaging.model;

/** Stand-in for Firebase In-App Messaging (not served): only the members that the project's files call. */
public class InAppMessage {
}
