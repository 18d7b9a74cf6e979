/*
 * Declares the typed view references and the bindable ResultViewModel used by ResultBindingImpl.
 * The constructor takes thirty views in a fixed order and stores eighteen of them in public final
 * fields for callers. panelToggleIv is assigned separately by the subclass after this constructor
 * returns. setViewModel is abstract so the subclass can mark its state dirty and request a rebind
 * when the model changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.midavia.weatherapps.byo.sticker.StickerView;

import app.viewmodel.ResultViewModel;

public abstract class ResultBinding extends ViewDataBinding {
  @NonNull
  public final Button shareButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView stickerPreview;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final Button toggleButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RelativeLayout resultPanel;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final RelativeLayout stickerLayout;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View divider;

  /**
   * The sliding panel's toggle icon; set by the subclass from its bindings.
   */
  public ImageView panelToggleIv;

  @Bindable
  protected ResultViewModel viewModel;

  /**
   * Views are matched to fields by position. ResultBindingImpl supplies them as casts from its
   * bindings array in this order, so reordering parameters here means reordering those casts too.
   */
  protected ResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appBar, Button shareButton, AppCompatImageView backButton, Button retryButton,
      RelativeLayout imageLayout, ImageView stickerFlag, ImageView stickerPreview,
      RelativeLayout toolbarLayout, Button toggleButton, ProgressBar loadingIndicator,
      TextView readyText, TextView loadingText, RelativeLayout resultPanel,
      RelativeLayout infoLayout, RelativeLayout stickerLayout, RelativeLayout errorLayout,
      RelativeLayout filterLayout, RelativeLayout jobDetail, RelativeLayout stickerHeader,
      RecyclerView filterList, TextView titleText, SeekBar seekBar,
      SlidingUpPanelLayout slidingPanel, StickerView stickerView, RecyclerView stickerList,
      TextView stickerText, TextView paginationText, TextView progressText, ImageView closeImage,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
    this.backButton = backButton;
    this.retryButton = retryButton;
    this.stickerPreview = stickerPreview;
    this.toolbarLayout = toolbarLayout;
    this.toggleButton = toggleButton;
    this.loadingIndicator = loadingIndicator;
    this.resultPanel = resultPanel;
    this.infoLayout = infoLayout;
    this.stickerLayout = stickerLayout;
    this.filterList = filterList;
    this.titleText = titleText;
    this.seekBar = seekBar;
    this.slidingPanel = slidingPanel;
    this.stickerView = stickerView;
    this.stickerList = stickerList;
    this.closeImage = closeImage;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable ResultViewModel viewModel);
}
