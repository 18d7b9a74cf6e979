/*
 * Callback receiving a list of view actions plus one action.
 */
package app.views;

import app.mvp.BaseView;
import app.viewstate.ViewAction;

import java.util.List;

public interface ViewVisitor {

    <View extends BaseView> void visit(List<ViewAction<View>> view, ViewAction<View> visitable);
}
