package app.home;

import android.app.Dialog;
import android.view.View;

/** The Class DismissClickListener. */
public final class DismissClickListener implements View.OnClickListener {

  /** The dialog. */
  public final Dialog dialog;

  /** The action. */
  public final int action;

  /**
   * Instantiates a new dismiss click listener.
   *
   * @param dialog the dialog
   * @param action the action
   */
  public DismissClickListener(final Dialog dialog, final int action) {
    this.action = action;
    this.dialog = dialog;
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(final View v) {
    // Both branches only dismiss the dialog. Any code other than 0 takes the default branch.
    switch (this.action) {
      case 0 -> this.dialog.dismiss();
      default -> {
        this.dialog.dismiss();
      }
    }
  }
}
