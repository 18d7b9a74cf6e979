package app.viewstate;

import app.mvp.BaseView;

/**
 * One command applied to a view.
 */
public interface ViewAction<V extends BaseView> {
}
