package app.mvp;

/**
 * Marks a view that presenters send commands to.
 */
public interface BaseView {
}
