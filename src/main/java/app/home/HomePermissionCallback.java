/*
 * Handles two callbacks for the home activity. One is the result of a multi-permission request,
 * which stores whether location use is allowed and may trigger a weather refresh. The other is
 * completion of a Play Core task, which records that the in-app review was shown.
 */
package app.home;

import android.Manifest;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.storage.AppPrefs;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.midavia.weatherapps.ui.home.HomeActivity;

import java.util.Map;

/** The Class HomePermissionCallback. */
public final class HomePermissionCallback
    implements ActivityResultCallback<Map<String, Boolean>>, OnCompleteListener<Void> {

  /** The activity. */
  public final HomeActivity activity;

  /**
   * Instantiates a new home permission callback.
   *
   * @param activity the activity
   * @param kind the kind
   */
  public HomePermissionCallback(final HomeActivity activity, final int kind) {
    this.activity = activity;
  }

  /**
   * (non-Javadoc).
   *
   * @see androidx.activity.result.ActivityResultCallback#onActivityResult(java.lang.Object)
   */
  @Override
  public void onActivityResult(final Map<String, Boolean> permissions) {

    // The map holds only the permissions that were requested. A missing key gives null, which
    // counts as not granted, just like false.
    final Boolean fineLocationGranted = permissions.get(Manifest.permission.ACCESS_FINE_LOCATION);
    final Boolean coarseLocationGranted =
        permissions.get(Manifest.permission.ACCESS_COARSE_LOCATION);

    // Either permission is enough. For example, fine denied and coarse granted still stores "YES".
    if ((fineLocationGranted != null && fineLocationGranted)
        || (coarseLocationGranted != null && coarseLocationGranted)) {
      AppPrefs.setGpsEnabled(activity, "YES");
      // The refresh broadcast is sent only when the pager shows page index 0. On any other page
      // only the preference changes.
      if (HomeActivity.viewPager.getCurrentItem() == 0) {
        final Intent intent = new Intent("refresh_current_index_weather");
        intent.putExtra("source", "location permission granted");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
      }
    } else {
      // no location access granted.
      AppPrefs.setGpsEnabled(activity, "NO");
    }
  }

  /**
   * (non-Javadoc).
   *
   * @see com.google.android.play.core.tasks.OnCompleteListener#onComplete(com.google.android.play.core.tasks.Task)
   */
  @Override
  public void onComplete(final Task<Void> task) {
    // The flag is set on any completion, whether the task succeeded or failed.
    AppPrefs.setBoolean(activity, "in_app_review_shown", true);
  }
}
