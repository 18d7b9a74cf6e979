package callback;

/**
 * Marker for screens that host a view model.
 */
public interface ViewModelHost {
}
