/*
 * Exposes typed references to seven views of a crop layout and holds a bindable WeatherViewModel,
 * which subclasses bind through the abstract setViewModel. Callers get an instance from bind,
 * which hands an existing view hierarchy and the default binding component to ViewDataBinding and
 * casts the result. After that the public final fields can be used directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.midavia.weatherapps.byo.cropme.CropView;

import app.viewmodel.WeatherViewModel;

public abstract class CropBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final SeekBar rotateSeekBar;

  @Bindable
  protected WeatherViewModel viewModel;

  /**
   * Views are matched to fields by position, so a subclass must pass them in exactly this
   * parameter order or a field will hold the wrong widget.
   */
  protected CropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton,
      CropImageView cropImageView, CropView cropView, TextView titleText,
      RelativeLayout wallpaperLayout, ProgressBar loadingIndicator, TextView saveText,
      TextView cancelText, RelativeLayout rotateLayout, RelativeLayout zoomLayout,
      RelativeLayout infoLayout, SeekBar rotateSeekBar, TextView rotateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cropView = cropView;
    this.titleText = titleText;
    this.loadingIndicator = loadingIndicator;
    this.saveText = saveText;
    this.cancelText = cancelText;
    this.rotateSeekBar = rotateSeekBar;
  }

  public static CropBinding bind(@NonNull View view) {
    // The number is passed to the library as the layout id. The cast throws ClassCastException if
    // the binding returned is not a CropBinding.
    return (CropBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558506);
  }

  public abstract void setViewModel(@Nullable WeatherViewModel viewModel);
}
