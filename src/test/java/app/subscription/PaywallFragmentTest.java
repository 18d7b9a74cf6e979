/*
 * Hosts PaywallFragment in a bare FragmentActivity and runs the main looper. It then gathers every
 * TextView text in the fragment's view tree and checks that the yearly price string is among them.
 */
package app.subscription;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import testing.FreshState;

@RunWith(RobolectricTestRunner.class)
public class PaywallFragmentTest {

    @Before
    public void freshState() {
        FreshState.reset();
    }

    /**
     * Walks the tree depth-first, adding the text of every TextView, Buttons included since they
     * extend TextView, and recursing into ViewGroup children in order. All other views add
     * nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void showsThePriceOfTheSelectedYearlyPackage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaywallFragment fragment = PaywallFragment.newInstance(7, 2);
        // commitNow adds the fragment synchronously so getView is non-null afterwards, and idle
        // then runs anything the fragment posted to the main looper before the texts are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        texts(fragment.getView(), shown);
        // The message is the full list of texts, so a failure shows what was actually displayed.
        assertTrue(shown.toString(), shown.contains("$29.99/year"));
    }
}
