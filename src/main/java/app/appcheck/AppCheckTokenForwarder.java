/*
 * Adapts two Firebase callback interfaces onto one FirebaseAppCheckTokenProvider held from
 * construction. A token change is passed to the provider class's static c method, and a deferred
 * provider becoming available is passed to its static b method. In both cases the held provider is
 * the first argument.
 */
package app.appcheck;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** Forwards app check token changes and provider availability to the token provider. */
public final class AppCheckTokenForwarder
    implements AppCheckTokenListener, Deferred.DeferredHandler<InteropAppCheckTokenProvider> {
  public final FirebaseAppCheckTokenProvider tokenProvider;

  public AppCheckTokenForwarder(FirebaseAppCheckTokenProvider tokenProvider, int kind) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public void onAppCheckTokenChanged(AppCheckTokenResult tokenResult) {
    // Each token result goes to the same provider instance that was given at construction.
    FirebaseAppCheckTokenProvider.c(tokenProvider, tokenResult);
  }

  @Override
  public void handle(Provider<InteropAppCheckTokenProvider> provider) {
    // The provider handle is handed over as received, so b decides when to resolve it.
    FirebaseAppCheckTokenProvider.b(tokenProvider, provider);
  }
}
