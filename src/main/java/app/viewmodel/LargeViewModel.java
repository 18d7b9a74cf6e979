/*
 * Drives the large image screen. applyBundleArguments reads the selected image's file name, text
 * colour, position and weather from a Bundle into viewState and asks the host activity to show the
 * image. showLargeViewDialog then opens a download menu whose download button passes those
 * viewState fields back to the activity. Both methods cast callbacks to LargeActivity, so the
 * callbacks object must be that activity.
 */
package app.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.largeview.LargeViewCallbacks;
import app.model.DownloadItem;
import app.storage.BitmapStore;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.largeview.LargeActivity;
import java.io.File;

public class LargeViewModel extends ViewModel {

    public LargeViewCallbacks callbacks;
    public DownloadItem viewState;

    private Dialog dialog;
    Context context;

    /**
     * viewState starts as a DownloadItem built with false and null; applyBundleArguments fills in
     * its fields later.
     */
    public LargeViewModel(@NonNull LargeViewCallbacks callbacks, @NonNull Context context) {
        this.callbacks=callbacks;
        this.context=context;
        viewState=new DownloadItem(false,null);

    }

    /**
     * The anchor stays disabled while the menu is open and only the close button enables it again,
     * since the download button dismisses without doing so. The dialog is built once and reused,
     * but both listeners are set again on every call so they act on the current anchor.
     */
    public void showLargeViewDialog(@NonNull View anchor) {
        anchor.setEnabled(false);
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_downloadmenu);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTransformAnimation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dialog.dismiss();
                anchor.setEnabled(true);
            }
        });
        dialog.findViewById(R.id.downloadPng).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ((LargeActivity) callbacks).downloadImage(viewState.weatherName,viewState.position,viewState.targetFile,viewState.sourceFile);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A missing name or colour key makes trim throw NullPointerException, and non-numeric colour
     * text makes parseInt throw NumberFormatException.
     */
    public void applyBundleArguments(Bundle bundle) {
        String fileName = bundle.getString("Image File Name").trim();
        int textR = Integer.parseInt(bundle.getString("TEXT R").trim());
        int textG = Integer.parseInt(bundle.getString("TEXT G").trim());
        int textB = Integer.parseInt(bundle.getString("TEXT B").trim());
        int pos = bundle.getInt("pos");
        String weather = bundle.getString("weather");
        // The full image name is the thumbnail name with "thumb_" removed, so "thumb_sky.png"
        // gives "sky.png", while the source file keeps the thumbnail name. Both files are in the
        // same album directory.
        File imageFile = new File(BitmapStore.getAlbumDir("/themes/byo"), fileName.replace("thumb_", ""));
        File sourceImageFile = new File(BitmapStore.getAlbumDir("/themes/byo"), fileName);
        viewState.position=pos;
        viewState.notifyChange();
        viewState.weatherName=weather;
        viewState.notifyChange();
        // If the full image is missing, the target and source files stay unset and nothing is
        // shown, although position and weather were already updated.
        if (imageFile.exists()) {
            viewState.targetFile=imageFile;
            viewState.notifyChange();
            viewState.sourceFile=sourceImageFile;
            ((LargeActivity) callbacks).showImage(Uri.fromFile(imageFile));
            ((LargeActivity) callbacks).setTextColor(textR, textG, textB);
        }

    }
}
