package app.support2;

import android.view.View;
import android.widget.SeekBar;

import com.bugfender.sdk.A_2;

import java.lang.reflect.Field;

import app.util.RequestUtilsKt;

/**
 * Logs SeekBar progress changes and forwards every event to the listener that was set before
 * attach.
 */
public class SeekBarTracker extends InteractionLogger {
    private View seekBar;
    private SeekBarListenerProxy proxy;

    @Override
    public <T extends View> void attach(T target) {
        this.seekBar = target;
        SeekBar.OnSeekBarChangeListener delegate = null;

        // keeps the listener already set on the SeekBar so events still reach it
        try {
            // SeekBar has no public getter for its listener, so the private field is read. If
            // lookup fails, the error is logged and the proxy is not installed, so the earlier
            // listener keeps receiving events, unlogged.
            Class<?> clazz = Class.forName("android.widget.SeekBar");
            Field field = clazz.getDeclaredField("mOnSeekBarChangeListener");
            if (null != field) {
                field.setAccessible(true);
                delegate = (SeekBar.OnSeekBarChangeListener) field.get(target);
            }

            // Assumes target is a SeekBar; anything else throws ClassCastException.
            SeekBar.OnSeekBarChangeListener listener = proxy = new SeekBarTracker.SeekBarListenerProxy(delegate);
            ((SeekBar) target).setOnSeekBarChangeListener(listener);
        } catch (NoSuchFieldException ex) {
            RequestUtilsKt.logErrorMessage("Reflection", "No Such Field.");
        } catch (ClassNotFoundException ex) {
            RequestUtilsKt.logErrorMessage("Reflection", "Class Not Found.");
        } catch (IllegalAccessException ex) {
            RequestUtilsKt.logErrorMessage("Reflection", "Illegal Access.");
        }
    }

    public SeekBarTracker(A_2 logger, boolean enabled, boolean verbose) {
        super(logger, enabled, verbose);
    }

    /**
     * Puts back the listener that the proxy replaced; a SeekBar without the proxy is left as it is.
     */
    @Override
    public void detach() {
        if (proxy != null) {
            ((SeekBar) seekBar).setOnSeekBarChangeListener(proxy.delegate);
        }
        seekBar = null;
        super.detach();
    }

    private class SeekBarListenerProxy implements SeekBar.OnSeekBarChangeListener {
        private final SeekBar.OnSeekBarChangeListener delegate;

        public SeekBarListenerProxy(SeekBar.OnSeekBarChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Logged for every change, whether from the user or from code. getProgress() here
            // equals the progress argument.
            String message = new StringBuilder("OnProgressChanged in SeekBar with { id: ").append(seekBar.getId())
                    .append(", progress: ").append(seekBar.getProgress()).append(" }").toString();
            logInteraction(message);

            if (delegate != null) {
                delegate.onProgressChanged(seekBar, progress, fromUser);
            }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
            // Start and stop tracking are forwarded only, not logged.
            if (delegate != null) {
                delegate.onStartTrackingTouch(seekBar);
            }
        }
        @Override public void onStopTrackingTouch(SeekBar seekBar) {
            if (delegate != null) {
                delegate.onStopTrackingTouch(seekBar);
            }
        }
    }
}
