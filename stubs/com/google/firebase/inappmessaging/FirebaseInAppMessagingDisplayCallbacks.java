package com.google.firebase.inappmessaging;

/** Stand-in for Firebase In-App Messaging (not served): only the members that the project's files call. */
public class FirebaseInAppMessagingDisplayCallbacks {
    /**
     * Only one constant in this stub; the real enum also has auto, click and swipe.
     */
    public enum InAppMessagingDismissType { UNKNOWN_DISMISS_TYPE }
    public enum InAppMessagingErrorReason { UNSPECIFIED_RENDER_ERROR }
}
