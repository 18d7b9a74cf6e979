package app.result;

/**
 * Host of the result screen's view model.
 */
public interface ResultViewCallbacks {
}
