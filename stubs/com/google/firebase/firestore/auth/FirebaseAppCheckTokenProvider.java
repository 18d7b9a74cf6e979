// Stands in for Firestore's App Check token provider (firebase-firestore, not served): it keeps the
// provider it is handed and the latest token result.
package com.google.firebase.firestore.auth;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.inject.Provider;

public class FirebaseAppCheckTokenProvider {
    private InteropAppCheckTokenProvider provider;
    private AppCheckTokenResult lastResult;

    public static void b(FirebaseAppCheckTokenProvider self, Provider<InteropAppCheckTokenProvider> provider) {
        self.provider = provider.get();
    }

    public static void c(FirebaseAppCheckTokenProvider self, AppCheckTokenResult result) {
        self.lastResult = result;
    }
}
