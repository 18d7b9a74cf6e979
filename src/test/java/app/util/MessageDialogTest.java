/*
 * Builds a MessageDialog with custom button texts and listeners and shows it. It then checks that
 * the confirm button passes the dialog itself to the confirm listener, and that the cancel button,
 * wired to MessageDialog::cancel, closes the dialog.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.midavia.weatherapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Test
    public void confirmAndCancelReachTheCallersListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda record the dialog, because lambdas can only capture
        // effectively final locals.
        MessageDialog[] confirmed = new MessageDialog[1];
        // Built the way the manage-subscription row builds it.
        MessageDialog dialog = new MessageDialog(activity, 3);
        dialog.setCancelText("Go Back");
        dialog.setConfirmText("Continue");
        dialog.showCancelButton(true);
        // The method reference receives the dialog and calls cancel on it, which is what closes it
        // later.
        dialog.setCancelListener(MessageDialog::cancel);
        dialog.setConfirmListener(d -> confirmed[0] = d);
        dialog.show();
        dialog.findViewById(R.id.message_dialog_btn_id_confirm).performClick();
        // Only the instance handed to the listener is checked here; the dialog is expected to stay
        // open until the cancel click below.
        assertSame(dialog, confirmed[0]);
        dialog.findViewById(R.id.message_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
