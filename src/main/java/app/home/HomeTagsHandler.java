package app.home;

import com.onesignal.OneSignal;
import com.midavia.weatherapps.ui.home.HomeActivity;

import org.json.JSONObject;

/** The Class HomeTagsHandler. */
public final class HomeTagsHandler implements OneSignal.OSGetTagsHandler {

  /** The activity. */
  public final HomeActivity activity;

  /**
   * Instantiates a new home tags handler.
   *
   * @param activity the activity
   */
  public HomeTagsHandler(final HomeActivity activity) {
    this.activity = activity;
  }

  /* (non-Javadoc)
   * @see com.onesignal.OneSignal.OSGetTagsHandler#tagsAvailable(org.json.JSONObject)
   */
  @Override
  public void tagsAvailable(JSONObject tags) {
    // Each delivery replaces the activity's tags with the object given here.
    this.activity.tags = tags;
  }
}
