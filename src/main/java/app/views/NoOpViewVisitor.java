/*
 * ViewVisitor whose visit ignores both the action list and the action.
 */
package app.views;

import app.mvp.BaseView;
import app.viewstate.ViewAction;

import java.util.List;

public class NoOpViewVisitor implements ViewVisitor {

    @Override
    public <View extends BaseView> void visit(List<ViewAction<View>> view, ViewAction<View> visitable) {

    }
}
