// Stands in for Firebase App Check (com.google.firebase:firebase-appcheck, not served): a token result.
package com.google.firebase.appcheck;

public abstract class AppCheckTokenResult {
}
