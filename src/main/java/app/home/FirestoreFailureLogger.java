package app.home;

import android.util.Log;

import logging.ErrorLogger;

import com.google.android.gms.tasks.OnFailureListener;

/** The Class FirestoreFailureLogger. */
public final class FirestoreFailureLogger implements OnFailureListener {

  /** The Constant INSTANCE. */
  public static final FirestoreFailureLogger INSTANCE = new FirestoreFailureLogger();

  /**
   * Instantiates a new firestore failure logger.
   */
  private FirestoreFailureLogger() {}

  /* (non-Javadoc)
   * @see com.google.android.gms.tasks.OnFailureListener#onFailure(java.lang.Exception)
   */
  @Override
  public void onFailure(final Exception exception) {
    // The failure goes both to logcat and to ErrorReporter. The listener holds no state, so the
    // single INSTANCE serves every task.
    Log.w("HomeActivityDebug", "Error writing document", exception);
    ErrorLogger.log(exception);
  }
}
