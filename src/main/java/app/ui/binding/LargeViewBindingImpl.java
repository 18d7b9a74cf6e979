/*
 * Keeps LargeViewBinding's views in step with a LargeViewModel. One text view shows and the
 * container hides while viewModel.viewState.targetFile is null, and the two swap once it is set.
 * The back button and share text are wired to the view model. Three bits in mDirtyFlags record
 * changes: 0x1 when the observed viewState reports one, 0x2 when setViewModel runs, and 0x4 for a
 * full invalidation. Each change requests a rebind, and executeBindings consumes the bits and
 * updates only the views they affect.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midavia.weatherapps.ui.largeview.LargeActivity;

import app.model.DownloadItem;
import app.viewmodel.LargeViewModel;

public class LargeViewBindingImpl extends LargeViewBinding {

  @Nullable
  private static final  SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These ids fill slots 5 to 7 of the bindings array. Slots 0 to 4 hold the root and the views
    // that mapBindings places by their layout tags.
    sViewsWithIds.put(2131361854, 5);
    sViewsWithIds.put(2131363109, 6);
    sViewsWithIds.put(2131362558, 7);
  }
  // views
  @NonNull
  private final TextView mboundView4;
  // listeners
  private ViewModelClickListener mViewModelShowLargeViewDialogAndroidViewViewAndroidViewViewOnClickListener;
  private BackClickListener mViewModelOnBackClickAndroidViewAndroidViewViewOnClickListener;
  /**
   * Starts with every bit set, and the constructor narrows it to 0x4 before the first rebind.
   */
  private long mDirtyFlags = -1L;

  public LargeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, indices 0 to 7: the root at 0, four tagged views at 1 to 4, and the three
    // mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private LargeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields; slot 0 holds viewModel.viewState.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[5]
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[7]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[6]
        );
    this.backButton.setTag(null);
    this.shareText.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.container.setTag(null);
    // Stores this binding on the root view so the library can look it up from the view later.
    setRootTag(root);
    synchronized(this) {
        // Both masks tested in executeBindings include 0x4, so the first pass sets every listener
        // and both visibilities.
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
    // 4 is the same variable id that setViewModel passes to notifyPropertyChanged. Any other id
    // returns false, so the caller knows the variable was not applied.
    if (4 == variableId) {
      setViewModel((LargeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LargeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 makes the next pass rebuild both listeners and re-read viewState.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelViewState((DownloadItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelViewState(DownloadItem viewModelViewState, int fieldId) {
    // fieldId 0 is the data binding id for a change to all properties, as notifyChange sends;
    // changes to single properties are ignored.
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
        // Taking and clearing the bits under the lock means a change arriving during this pass
        // sets fresh bits for another rebind instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LargeViewModel viewModel = this.viewModel;
    BackClickListener viewModelOnBackClick = null;
    ViewModelClickListener viewModelShowLargeViewDialog = null;
    DownloadItem viewModelViewState = null;
    java.lang.Object viewModelViewStateTargetFile = null;
    boolean viewModelViewStateTargetFileJavaLangObjectNull = false;
    int viewModelViewStateTargetFileJavaLangObjectNullViewVISIBLEViewGONE = 0;
    int viewModelViewStateTargetFileJavaLangObjectNullViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x7L) != 0) {
        // Listeners depend only on which view model is set, so a viewState change alone (0x1) does
        // not rebuild them. With no view model they stay null.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // read viewModel::onBackClick
            if (mViewModelOnBackClickAndroidViewAndroidViewViewOnClickListener == null) {
                mViewModelOnBackClickAndroidViewAndroidViewViewOnClickListener = new BackClickListener();
            }
            viewModelOnBackClick = mViewModelOnBackClickAndroidViewAndroidViewViewOnClickListener.withViewModel(viewModel);

            // read viewModel::showLargeViewDialog
            if (mViewModelShowLargeViewDialogAndroidViewViewAndroidViewViewOnClickListener == null) {
                mViewModelShowLargeViewDialogAndroidViewViewAndroidViewViewOnClickListener = new ViewModelClickListener();
            }
            viewModelShowLargeViewDialog = mViewModelShowLargeViewDialogAndroidViewViewAndroidViewViewOnClickListener.withViewModel(viewModel);
        }

        if (viewModel != null) {
            // read viewModel.viewState
            viewModelViewState = viewModel.viewState;
        }
        // Moves observation slot 0 to the current viewState so its later changes reach
        // onFieldChange; a null value drops the earlier registration.
        updateRegistration(0, viewModelViewState);

        if (viewModelViewState != null) {
            // read viewModel.viewState.targetFile
            viewModelViewStateTargetFile = viewModelViewState.targetFile;
        }
        // read viewModel.viewState.targetFile == null
        viewModelViewStateTargetFileJavaLangObjectNull = viewModelViewStateTargetFile == null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelViewStateTargetFileJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelViewStateTargetFileJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

        // Example: with no view model, viewState and targetFile stay null, so mboundView4 becomes
        // VISIBLE and container GONE.
        viewModelViewStateTargetFileJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelViewStateTargetFileJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        viewModelViewStateTargetFileJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelViewStateTargetFileJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // With no view model these listeners are null, which removes any earlier click handlers.
        this.backButton.setOnClickListener(viewModelOnBackClick);
        this.shareText.setOnClickListener(viewModelShowLargeViewDialog);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.mboundView4.setVisibility(viewModelViewStateTargetFileJavaLangObjectNullViewVISIBLEViewGONE);
        this.container.setVisibility(viewModelViewStateTargetFileJavaLangObjectNullViewGONEViewVISIBLE);
    }
  }

/**
 * onClick reaches LargeActivity.onBackPressed through the view model's callbacks. The cast throws
 * ClassCastException if callbacks holds another type.
 */
public static class BackClickListener implements android.view.View.OnClickListener {
    private LargeViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
        ((LargeActivity) this.value.callbacks).onBackPressed();
    }

    /**
     * Returns this same instance after re-pointing it, so the handler already attached to the
     * button follows the new view model.
     */
    public BackClickListener withViewModel(LargeViewModel value) {
        this.value = value;
        return this;
    }
}
public static class ViewModelClickListener implements android.view.View.OnClickListener {
    private LargeViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
        this.value.showLargeViewDialog(arg0);
    }

    public ViewModelClickListener withViewModel(LargeViewModel value) {
        this.value = value;
        return this;
    }
}
}
