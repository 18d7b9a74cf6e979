package app.support2;

import android.view.View;
import android.widget.Button;

import app.util.RequestUtilsKt;

import java.lang.reflect.Field;

/**
 * Hooks and adds logging to the click listeners
 */
public class ClickListenerHook extends InteractionLogger {

    private ClickDelegate hook;

    private View view;

    public ClickListenerHook(com.bugfender.sdk.A_2 logger, boolean enabled, boolean verbose) {
        super(logger, enabled, verbose);
    }

    @Override
    public <T extends View> void attach(T view) {
        // Stored even for views that aren't clickable. detach relies on this and requires this
        // method to have run first.
        this.view = view;
        if (view.isClickable()) {
            View.OnClickListener original = null;
            // View has no public getter for its click listener, so the listener is read through
            // the private mListenerInfo and mOnClickListener fields.
            try {
                Class<?> aClass = Class.forName("android.view.View");
                Field listenerInfo = aClass.getDeclaredField("mListenerInfo");
                Object o = null;
                if (listenerInfo != null) {
                    listenerInfo.setAccessible(true);
                    o = listenerInfo.get(view);
                }
                Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
                Field onClickField = listenerInfoClass.getDeclaredField("mOnClickListener");
                if (onClickField != null && o != null) {
                    original = (View.OnClickListener) onClickField.get(o);
                }
                view.setOnClickListener(hook = new ClickDelegate(original));
            } catch (NoSuchFieldException e) {
                // On any lookup failure the hook is not installed, so the view keeps its own
                // listener and its clicks are not logged.
                RequestUtilsKt.logErrorMessage("Reflection", "No Such Field.");
            } catch (IllegalAccessException e) {
                RequestUtilsKt.logErrorMessage("Reflection", "Illegal Access.");
            } catch (ClassNotFoundException e) {
                RequestUtilsKt.logErrorMessage("Reflection", "Class Not Found.");
            }
        }
    }

    @Override
    public void detach() {
        // Puts back the listener that the hook replaced; an unhooked view is left as it is.
        if (hook != null) {
            view.setOnClickListener(hook.delegate);
        }
        view = null;
        if (hook != null) {
            hook.clear();
            hook = null;
        }
        super.detach();
    }

    private class ClickDelegate implements View.OnClickListener {

        private View.OnClickListener delegate;

        ClickDelegate(View.OnClickListener original) {
            delegate = original;
        }

        /**
         * After clear, clicks are still logged but no longer reach the original listener.
         */
        public void clear() {
            delegate = null;
        }

        @Override
        public void onClick(View v) {
            // Only a Button has a text to log; for any other view the text is null.
            Button vb = v instanceof Button ? (Button) v : null;

            String viewDescription = "OnClick in Button with { id: " + v.getId() +
                    ", text: " + (vb != null ? vb.getText() : null) + " }";

            ClickListenerHook.this.logInteraction(viewDescription);
            if (delegate != null) {
                delegate.onClick(v);
            }
        }
    }

}
