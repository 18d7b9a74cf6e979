/*
 * Exposes four views as public final fields and holds a bindable LargeViewModel.
 * LargeViewBindingImpl implements setViewModel by rebinding click listeners and visibilities.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LargeViewModel;

public abstract class LargeViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final RelativeLayout container;

  @Bindable
  protected LargeViewModel viewModel;

  /**
   * Views are assigned by position, and LargeViewBindingImpl passes them as casts from its
   * bindings array, so the two orders must match.
   */
  protected LargeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appBar, AppCompatImageView backButton, TextView shareText,
      ImageView photoView, RelativeLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.shareText = shareText;
    this.photoView = photoView;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable LargeViewModel viewModel);
}
