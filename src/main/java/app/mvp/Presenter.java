package app.mvp;

/**
 * Base of the presenters that drive a view of type V.
 */
public abstract class Presenter<V extends BaseView> {
}
