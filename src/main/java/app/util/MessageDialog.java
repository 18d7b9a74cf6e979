/*
 * Builds a dialog from the message_dialog layout without a window title and exposes setters that
 * fill its views. Many setters are aliases that forward to one base method. For example,
 * setMessage and setMessageText go to setContentText, and four confirm and four cancel listener
 * setters go to setConfirmListener and setCancelListener. The two click handlers are installed
 * once in the constructor and read the listener fields at click time. Listeners can therefore be
 * set or replaced in any order, before or after the dialog is shown.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midavia.weatherapps.R;

/**
 * A message dialog with a title, content, optional description and image, a confirm button and
 * an optional cancel button. The type picks the title color: 0 normal, 2 success, 3 error or
 * warning. A button without a listener dismisses the dialog.
 */
public class MessageDialog extends Dialog {

    /**
     * The same single method is called for both the confirm and the cancel button, with the dialog
     * itself as argument.
     */
    public interface CancellableListener {
        void onCancel(MessageDialog dialog);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView descriptionView;
    private final ImageView imageView;
    private final Button confirmButton;
    private final Button cancelButton;
    private CancellableListener confirmListener;
    private CancellableListener cancelListener;

    public MessageDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_dialog);
        titleView = findViewById(R.id.message_dialog_title);
        contentView = findViewById(R.id.message_dialog_content);
        descriptionView = findViewById(R.id.message_dialog_description);
        imageView = findViewById(R.id.dialog_top_button);
        confirmButton = findViewById(R.id.message_dialog_btn_id_confirm);
        cancelButton = findViewById(R.id.message_dialog_cancel);
        // Any type other than 2 or 3 keeps the layout's own title color. Types 2 and 3 replace it
        // with fixed RGB colors.
        if (type == 2) titleView.setTextColor(Color.rgb(46, 125, 50));
        else if (type == 3) titleView.setTextColor(Color.rgb(198, 40, 40));
        confirmButton.setOnClickListener(v -> {
            // A set listener replaces the default dismiss, so it must close the dialog itself if
            // the dialog should close.
            if (confirmListener != null) confirmListener.onCancel(this);
            else dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel(this);
            else dismiss();
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setMessage(String text) {
        setContentText(text);
    }

    public void setMessageText(String text) {
        setContentText(text);
    }

    public void setDescriptionText(String text) {
        descriptionView.setText(text);
        // Setting a description also makes its view visible. No setter here hides it again.
        descriptionView.setVisibility(View.VISIBLE);
    }

    public void setCustomImage(int drawableRes) {
        imageView.setImageResource(drawableRes);
        // The image view likewise becomes visible once an image is set.
        imageView.setVisibility(View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setPositiveButtonText(String text) {
        setConfirmText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
        // Giving the cancel button text also shows it, as setting a cancel listener does.
        showCancelButton(true);
    }

    public void setNegativeButtonText(String text) {
        setCancelText(text);
    }

    public void showCancelButton(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setConfirmListener(CancellableListener listener) {
        // Passing null restores the default dismiss on confirm.
        confirmListener = listener;
    }

    public void setPositiveListener(CancellableListener listener) {
        setConfirmListener(listener);
    }

    public void setConfirmClickListener(CancellableListener listener) {
        setConfirmListener(listener);
    }

    public void setConfirmAction(CancellableListener listener) {
        setConfirmListener(listener);
    }

    public void setCancelListener(CancellableListener listener) {
        cancelListener = listener;
        // Shows the cancel button even when the listener passed is null. In that case the button
        // just dismisses.
        showCancelButton(true);
    }

    public void setNegativeListener(CancellableListener listener) {
        setCancelListener(listener);
    }

    public void setCancelClickListener(CancellableListener listener) {
        setCancelListener(listener);
    }

    public void setCancelAction(CancellableListener listener) {
        setCancelListener(listener);
    }
}
