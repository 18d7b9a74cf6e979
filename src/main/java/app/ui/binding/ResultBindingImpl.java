/*
 * Binds a ResultViewModel into ResultBinding's views. It attaches click listeners that change
 * filterState.enabled, call into ResultActivity through the view model's callbacks, or both, and
 * it shows resultPanel only while filterState.enabled is true. mDirtyFlags records changes: 0x1
 * when the observed filterState reports one, 0x2 when setViewModel runs, and 0x4 for a full
 * invalidation. Clicks on toolbarLayout, shareButton or toggleButton change enabled and call
 * notifyChange, which comes back through onFieldChange as bit 0x1 and sets resultPanel's
 * visibility on the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.midavia.weatherapps.byo.sticker.StickerView;
import com.midavia.weatherapps.ui.result.ResultActivity;

import java.util.Objects;

import app.model.FlagState;
import app.viewmodel.ResultViewModel;

public class ResultBindingImpl extends ResultBinding {

  /**
   * Slots 9 to 30 are filled through this map; slots 0 to 8 are not listed in it.
   */
  @Nullable
  private static final  SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131361854, 9);
    sViewsWithIds.put(2131363109, 10);
    sViewsWithIds.put(2131363025, 11);
    sViewsWithIds.put(2131362505, 12);
    sViewsWithIds.put(2131362910, 13);
    sViewsWithIds.put(2131362499, 14);
    sViewsWithIds.put(2131362914, 15);
    sViewsWithIds.put(2131363061, 16);
    sViewsWithIds.put(2131363189, 17);
    sViewsWithIds.put(2131363078, 18);
    sViewsWithIds.put(2131362847, 19);
    sViewsWithIds.put(2131362858, 20);
    sViewsWithIds.put(2131362948, 21);
    sViewsWithIds.put(2131362857, 22);
    sViewsWithIds.put(2131362292, 23);
    sViewsWithIds.put(2131362913, 24);
    sViewsWithIds.put(2131362920, 25);
    sViewsWithIds.put(2131362885, 26);
    sViewsWithIds.put(2131362912, 27);
    sViewsWithIds.put(2131363171, 28);
    sViewsWithIds.put(2131363026, 29);
    // Unlike the other entries, this uses the named id from the app's R class; its slot 30 is read
    // back into panelToggleIv.
    sViewsWithIds.put(com.midavia.weatherapps.R.id.panelToggleIv, 30);
  }
  // listeners
  private ResultRetryClickListener mViewModelRetryAndroidViewViewAndroidViewViewOnClickListener;
  private ResultDisableClickListener mViewModelDisableAndroidViewViewAndroidViewViewOnClickListener;
  private ResultToggleOnClickListener mViewModelToggleOnAndroidViewViewAndroidViewViewOnClickListener;
  private ResultEnableClickListener mViewModelEnableAndroidViewViewAndroidViewViewOnClickListener;
  private ResultBackClickListener mViewModelOnBackClickAndroidViewAndroidViewViewOnClickListener;
  private ResultActionClickListener mViewModelOnActionClickAndroidViewAndroidViewViewOnClickListener;
  /**
   * Every bit set until the constructor narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public ResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 slots, indices 0 to 30; the size must stay above the highest slot in the map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
  }

  private ResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observed local fields, with filterState in slot 0. The casts are
    // positional and must follow ResultBinding's parameter list; a wrong index puts the wrong view
    // in a field or throws ClassCastException.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[9]
        , (Button) bindings[6]
        , (AppCompatImageView) bindings[1]
        , (Button) bindings[8]
        , (RelativeLayout) bindings[23]
        , (ImageView) bindings[14]
        , (ImageView) bindings[12]
        , (RelativeLayout) bindings[4]
        , (Button) bindings[7]
        , (ProgressBar) bindings[19]
        , (TextView) bindings[22]
        , (TextView) bindings[20]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[26]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[13]
        , (RelativeLayout) bindings[27]
        , (RelativeLayout) bindings[24]
        , (RelativeLayout) bindings[15]
        , (RecyclerView) bindings[25]
        , (TextView) bindings[2]
        , (SeekBar) bindings[21]
        , (SlidingUpPanelLayout) bindings[0]
        , (StickerView) bindings[11]
        , (RecyclerView) bindings[29]
        , (TextView) bindings[16]
        , (TextView) bindings[18]
        , (TextView) bindings[10]
        , (ImageView) bindings[28]
        , (View) bindings[17]
        );
    // Set after super returns because the base constructor has no parameter for it.
    this.panelToggleIv = (ImageView) bindings[30];
    // Slots 0 to 8 are the views placed by their layout tags, which are cleared once mapped. Eight
    // of them get listeners or visibility in executeBindings; slidingPanel in slot 0 is the root.
    this.shareButton.setTag(null);
    this.backButton.setTag(null);
    this.retryButton.setTag(null);
    this.toolbarLayout.setTag(null);
    this.toggleButton.setTag(null);
    this.resultPanel.setTag(null);
    this.stickerLayout.setTag(null);
    this.titleText.setTag(null);
    this.slidingPanel.setTag(null);
    // Stores this binding on the root view so the library can find it from the view.
    setRootTag(root);
    synchronized(this) {
        // 0x4 is in both masks executeBindings tests, so the first pass sets every listener and
        // resultPanel's visibility.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the id setViewModel also passes to notifyPropertyChanged; other ids return false to
    // show they were not applied.
    if (4 == variableId) {
      setViewModel((ResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ResultViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 makes the next pass rebuild all six listeners and re-read filterState.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFilterState((FlagState) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelFilterState(FlagState viewModelFilterState, int fieldId) {
    // Only fieldId 0, the all-properties id that notifyChange reports, marks filterState dirty.
    // The listeners below set enabled and then call notifyChange so their changes arrive here.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Snapshot and clear happen under one lock, so a change arriving mid-pass sets fresh bits
        // and triggers another rebind.
        mDirtyFlags = 0;
    }
    ResultViewModel viewModel = this.viewModel;
    ResultRetryClickListener viewModelRetry = null;
    ResultDisableClickListener viewModelDisable = null;
    ResultToggleOnClickListener viewModelToggleOn = null;
    ResultEnableClickListener viewModelEnable = null;
    ResultBackClickListener viewModelOnBackClick = null;
    ResultActionClickListener viewModelOnActionClick = null;
    FlagState viewModelFilterState = null;
    boolean viewModelFilterStateEnabled = false;
    int viewModelFilterStateEnabledViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x7L) != 0) {
        // Listeners are tied to the view model, so they are rebuilt only for 0x2 or 0x4. With a
        // null view model all six stay null, and the setOnClickListener calls below clear the old
        // handlers.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // read viewModel::retry
            if (mViewModelRetryAndroidViewViewAndroidViewViewOnClickListener == null) {
                mViewModelRetryAndroidViewViewAndroidViewViewOnClickListener = new ResultRetryClickListener();
            }
            viewModelRetry = mViewModelRetryAndroidViewViewAndroidViewViewOnClickListener.withViewModel(viewModel);

            // read viewModel::disable
            if (mViewModelDisableAndroidViewViewAndroidViewViewOnClickListener == null) {
                mViewModelDisableAndroidViewViewAndroidViewViewOnClickListener = new ResultDisableClickListener();
            }
            viewModelDisable = mViewModelDisableAndroidViewViewAndroidViewViewOnClickListener.withViewModel(viewModel);

            // read viewModel::toggleOn
            if (mViewModelToggleOnAndroidViewViewAndroidViewViewOnClickListener == null) {
                mViewModelToggleOnAndroidViewViewAndroidViewViewOnClickListener = new ResultToggleOnClickListener();
            }
            viewModelToggleOn = mViewModelToggleOnAndroidViewViewAndroidViewViewOnClickListener.withViewModel(viewModel);

            // read viewModel::enable
            if (mViewModelEnableAndroidViewViewAndroidViewViewOnClickListener == null) {
                mViewModelEnableAndroidViewViewAndroidViewViewOnClickListener = new ResultEnableClickListener();
            }
            viewModelEnable = mViewModelEnableAndroidViewViewAndroidViewViewOnClickListener.withViewModel(viewModel);

            // read viewModel::onBackClick
            if (mViewModelOnBackClickAndroidViewAndroidViewViewOnClickListener == null) {
                mViewModelOnBackClickAndroidViewAndroidViewViewOnClickListener = new ResultBackClickListener();
            }
            viewModelOnBackClick = mViewModelOnBackClickAndroidViewAndroidViewViewOnClickListener.withViewModel(viewModel);

            // read viewModel::onActionClick
            if (mViewModelOnActionClickAndroidViewAndroidViewViewOnClickListener == null) {
                mViewModelOnActionClickAndroidViewAndroidViewViewOnClickListener = new ResultActionClickListener();
            }
            viewModelOnActionClick = mViewModelOnActionClickAndroidViewAndroidViewViewOnClickListener.withViewModel(viewModel);
        }

        if (viewModel != null) {
            // read viewModel.filterState
            viewModelFilterState = viewModel.filterState;
        }
        // Re-targets observation slot 0 at the current filterState so its notifyChange calls reach
        // onFieldChange; null drops the old registration.
        updateRegistration(0, viewModelFilterState);

        // A missing view model or filterState leaves enabled false, so resultPanel is GONE.
        if (viewModelFilterState != null) {
            // read viewModel.filterState.enabled
            viewModelFilterStateEnabled = viewModelFilterState.enabled;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelFilterStateEnabled) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read viewModel.filterState.enabled ? View.VISIBLE : View.GONE
        viewModelFilterStateEnabledViewVISIBLEViewGONE = ((viewModelFilterStateEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // retryButton and stickerLayout share the one action listener, and titleText gets the retry
    // listener.
    if ((dirtyFlags & 0x6L) != 0) {
        this.shareButton.setOnClickListener(viewModelDisable);
        this.backButton.setOnClickListener(viewModelOnBackClick);
        this.retryButton.setOnClickListener(viewModelOnActionClick);
        this.toolbarLayout.setOnClickListener(viewModelEnable);
        this.toggleButton.setOnClickListener(viewModelToggleOn);
        this.stickerLayout.setOnClickListener(viewModelOnActionClick);
        this.titleText.setOnClickListener(viewModelRetry);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Example: a toolbarLayout click sets enabled to true, notifyChange sets bit 0x1, and the
        // next pass turns resultPanel from GONE to VISIBLE. A shareButton or toggleButton click
        // reverses this.
        this.resultPanel.setVisibility(viewModelFilterStateEnabledViewVISIBLEViewGONE);
    }
  }
  // Listener Stub Implementations
public static class ResultActionClickListener implements android.view.View.OnClickListener {
    private ResultViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
        ((ResultActivity) this.value.callbacks).onActionClick();
    }

    /**
     * Returns the same instance after re-pointing it, so a listener already attached follows a
     * newly set view model.
     */
    public ResultActionClickListener withViewModel(ResultViewModel value) {
        this.value = value;
        return this;
    }
}
/**
 * The cast to ResultActivity throws ClassCastException if callbacks holds any other type, as in
 * each listener here that calls through callbacks.
 */
public static class ResultBackClickListener implements android.view.View.OnClickListener {
    private ResultViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
        ((ResultActivity) this.value.callbacks).onBackPressed();
    }

    public ResultBackClickListener withViewModel(ResultViewModel value) {
        this.value = value;
        return this;
    }
}
/**
 * Clears enabled and notifies before calling onPanelClosed(true), so the activity runs with the
 * state already changed. It differs from ResultDisableClickListener only in the flag it passes.
 */
public static class ResultToggleOnClickListener implements android.view.View.OnClickListener {
    private ResultViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
        ResultViewModel viewModel = this.value;
        FlagState filterState = viewModel.filterState;
        filterState.enabled = false;
        filterState.notifyChange();
        ((ResultActivity) viewModel.callbacks).onPanelClosed(true);
    }

    public ResultToggleOnClickListener withViewModel(ResultViewModel value) {
        this.value = value;
        return this;
    }
}
public static class ResultDisableClickListener implements android.view.View.OnClickListener {
    private ResultViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
        ResultViewModel viewModel = this.value;
        FlagState filterState = viewModel.filterState;
        filterState.enabled = false;
        filterState.notifyChange();
        ((ResultActivity) viewModel.callbacks).onPanelClosed(false);
    }

    public ResultDisableClickListener withViewModel(ResultViewModel value) {
        this.value = value;
        return this;
    }
}
/**
 * Changes state only: there is no activity call, and the visible effect comes from the rebind that
 * notifyChange triggers.
 */
public static class ResultEnableClickListener implements android.view.View.OnClickListener {
    private ResultViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
        FlagState filterState = this.value.filterState;
        filterState.enabled = true;
        filterState.notifyChange();
    }

    public ResultEnableClickListener withViewModel(ResultViewModel value) {
        this.value = value;
        return this;
    }
}
/**
 * The view this listener disables stays disabled after retry() returns; the listener never enables
 * it again.
 */
public static class ResultRetryClickListener implements android.view.View.OnClickListener {
    private ResultViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
        ResultViewModel viewModel = this.value;
        // Throws NullPointerException before any view is touched if no view model was set.
        Objects.requireNonNull(viewModel);
        // prevent repeated clicks while the action runs
        arg0.setEnabled(false);
        ((ResultActivity) viewModel.callbacks).retry();
    }

    public ResultRetryClickListener withViewModel(ResultViewModel value) {
        this.value = value;
        return this;
    }
}
}
