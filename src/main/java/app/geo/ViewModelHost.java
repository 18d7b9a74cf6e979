package app.geo;

/**
 * Marker of a screen that hosts a view model and takes its navigation calls (the shuffle picker).
 */
public interface ViewModelHost {
}
