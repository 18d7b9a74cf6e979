/*
 * Supplies the listener for the paywall upgrade dialog's cancel button. It only calls cancel on
 * the dialog passed in, so the single privately built instance can serve any dialog.
 */
package app.subscription;

import app.util.MessageDialog;

/**
 * Cancel button of the paywall's upgrade dialog: just closes the dialog.
 */
public final class PaywallCancelListener implements MessageDialog.CancellableListener {

    /**
     * Stateless, so a single shared instance serves every dialog.
     */
    public static final PaywallCancelListener INSTANCE = new PaywallCancelListener();

    @Override
    public void onCancel(MessageDialog messageDialog) {
        messageDialog.cancel();
    }

    private PaywallCancelListener() {}
}
