/*
 * Checks that ClickListenerHook and SeekBarTracker, each built with an A_2 and two true flags,
 * keep a view's own listener working. The listener must fire both while the hook is attached and
 * after detach, so attaching doesn't swallow events and detaching doesn't remove the app's
 * listener.
 */
package app.support2;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.bugfender.sdk.A_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InteractionLoggerTest {

    @Test
    public void hookedImageClicksReachItsListenerBeforeAndAfterDetach() {
        List<String> clicks = new ArrayList<>();
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        image.setOnClickListener(v -> clicks.add("click"));
        ClickListenerHook hook = new ClickListenerHook(new A_2(), true, true);
        hook.attach(image);
        // The click while hooked must still reach the lambda, and so must the click after detach,
        // so the list ends with two entries.
        image.performClick();
        hook.detach();
        image.performClick();
        assertEquals(List.of("click", "click"), clicks);
    }

    @Test
    public void seekBarKeepsItsListenerAfterDetach() {
        List<Integer> seen = new ArrayList<>();
        SeekBar bar = new SeekBar(RuntimeEnvironment.getApplication());
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                seen.add(progress);
            }
            @Override public void onStartTrackingTouch(SeekBar s) {
            }
            @Override public void onStopTrackingTouch(SeekBar s) {
            }
        });
        SeekBarTracker tracker = new SeekBarTracker(new A_2(), true, true);
        tracker.attach(bar);
        // setProgress from code calls onProgressChanged with fromUser false. The listener records
        // 10 while tracked and 20 after detach.
        bar.setProgress(10);
        tracker.detach();
        bar.setProgress(20);
        assertEquals(List.of(10, 20), seen);
    }
}
