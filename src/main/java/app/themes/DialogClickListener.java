/*
 * Handles clicks on the two buttons of the ad-failure dialog. Action 0 retries the rewarded ad
 * through the fragment, and any other action abandons the pending ad and closes the dialog.
 */
package app.themes;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final ThemesFragment fragment;
    public final Dialog dialog;

    public DialogClickListener(ThemesFragment f, Dialog dialog, int action) {
        this.action = action;
        this.fragment = f;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ThemesFragment.onRetryAdClick(this.fragment, this.dialog, view);
                return;
            default:
                // Clearing both flags stops a later ad load from showing itself and lets the next
                // theme tap start loading again.
                this.fragment.rewardedVideoLoading = false;
                this.fragment.adLoading = false;
                this.dialog.dismiss();
                return;
        }
    }
}
