/*
 * Listener adapter: when the dialog reports onCancel, it calls
 * PaywallFragment.dismissAndFetchOfferings with the stored fragment and that dialog.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import app.subscription.PaywallFragment;
import app.util.MessageDialog;

/**
 * Confirm action of the paywall's upgrade dialog: closes the dialog and loads the offerings again.
 */
public final class w_2 implements MessageDialog.CancellableListener {
    public final PaywallFragment c;

    public w_2(PaywallFragment paywallFragment) {
        this.c = paywallFragment;
    }

    @Override
    public void onCancel(MessageDialog messageDialog) {
        PaywallFragment.dismissAndFetchOfferings(this.c, messageDialog);
    }
}
