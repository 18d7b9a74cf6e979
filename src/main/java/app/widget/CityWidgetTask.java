/*
 * Carries out UI steps for CitySelectionFragment on the main thread. Type 0 opens the ad loading
 * dialog, type 1 opens a non-cancelable dialog offering to retry the location lookup, and type 2
 * ends the ad wait after a timeout. The fragment posts types 0 and 1 to a main-looper handler,
 * while TimeoutTask hands type 2 to runOnUiThread.
 */
package app.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.midavia.weatherapps.R;

public final class CityWidgetTask implements Runnable {

    /**
     * Chooses the branch in run; any value other than 0 and 1 takes the timeout branch.
     */
    public final int type;
    /**
     * A CitySelectionFragment for types 0 and 1 and a TimeoutTask for type 2; run casts it by
     * type, so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public CityWidgetTask(CitySelectionFragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }

    /**
     * Fixes type 2, so timeout tasks always reach the default branch.
     */
    public CityWidgetTask(CitySelectionFragment.TimeoutTask timeoutTask) {
        this.type = 2;
        this.target = timeoutTask;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                CitySelectionFragment f = (CitySelectionFragment)target;
                // Show full screen progress dialog
                f.progressDialog = ProgressDialog.show(f.getActivity(), null, null, true, false);
                f.progressDialog.setContentView(R.layout.dialog_interstitial_ad_loading);

                if (f.progressDialog.getWindow() != null) {
                    f.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                f.progressDialog.setContentView(R.layout.dialog_interstitial_ad_loading);
                f.progressDialog.setCanceledOnTouchOutside(false);
                break;
            }
            case 1: {
                CitySelectionFragment f = (CitySelectionFragment)target;
                
                Bundle bundle = new Bundle();
                Dialog dialog;

                dialog = new Dialog(f.getActivity());

                // Removes the title from the dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so only button_ok or button_proceed closes it.
                dialog.setCancelable(false);

                dialog.setContentView(R.layout.dialog_download);
                dialog.findViewById(R.id.txt_message).setVisibility(View.GONE);
                ((TextView) dialog.findViewById(R.id.dlg_title)).setText(R.string.str_download_widgets_title);
                ((Button) dialog.findViewById(R.id.button_proceed)).setText(R.string.str_download_widgets_btn_label);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                dialog.findViewById(R.id.button_ok)
                        .setOnClickListener(v -> dialog.dismiss());

                dialog.findViewById(R.id.button_proceed).setOnClickListener(v -> CitySelectionFragment.retryLocation(f, dialog, v));
                dialog.show();
                break;
            }
            default: {
                // Stops the timer first so no later tick repeats the save. It then closes the
                // loading dialog, saves the free widget, finishes and resets the ad backoff.
                CitySelectionFragment.TimeoutTask task = (CitySelectionFragment.TimeoutTask)target;
                CitySelectionFragment.stopTimer(task.fragment);
                ProgressDialog progressDialog = task.fragment.progressDialog;
                if (progressDialog != null)
                    progressDialog.dismiss();
                CitySelectionFragment.finishSetup(task.fragment);
                CitySelectionFragment.setAdRetryCount(task.fragment, 0);
                break;
            }
        }
    }
}
