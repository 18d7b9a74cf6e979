package app.largeview;

/**
 * Host of the large image screen's view model.
 */
public interface LargeViewCallbacks {
}
