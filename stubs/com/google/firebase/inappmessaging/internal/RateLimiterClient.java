package com.google.firebase.inappmessaging.internal;

/** Stand-in for Firebase In-App Messaging (not served): only the members that the project's files call. */
public class RateLimiterClient {
    public static Object c(RateLimitProto.RateLimit a, com.google.firebase.inappmessaging.model.RateLimit b, RateLimitProto.Counter c) { return null; }
    public static void d(RateLimiterClient a, RateLimitProto.RateLimit b) {}
}
