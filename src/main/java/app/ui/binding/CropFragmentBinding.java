/*
 * Binds a WeatherViewModel to a crop screen with a back button, a title text and two note texts.
 * Setting viewModel, or a change notified by viewModel.weatherInfo, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then copies weatherInfo.title into titleText, copies
 * weatherInfo.note into both saveText and cancelText, and wires two reused click listeners. Three
 * inverse listeners write text edits back, with saveText and cancelText both feeding the same note
 * field. The back listener pops the host's back stack. The confirm listener disables the tapped
 * view and asks the host ImageCropFragment to crop.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.midavia.weatherapps.byo.cropme.CropView;

import app.model.LinkModel;
import app.viewmodel.WeatherViewModel;
import media.imagecrop.ImageCropFragment;

public class CropFragmentBinding extends CropBinding  {

    /**
     * Maps view ids to binding-array indexes 5 to 13, which the private constructor casts to the
     * crop views, progress bar, seek bar and layouts.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362914, 5);
        sViewIds.put(2131363109, 6);
        sViewIds.put(2131362582, 7);
        sViewIds.put(2131362162, 8);
        sViewIds.put(2131362169, 9);
        sViewIds.put(2131362847, 10);
        sViewIds.put(2131362910, 11);
        sViewIds.put(2131362882, 12);
        sViewIds.put(2131362948, 13);
    }
    /**
     * Created on first need and re-pointed with setValue on later binds, so one instance of each
     * is kept per binding.
     */
    private CropFragmentBinding.ConfirmClickListener confirmListener;
    private CropFragmentBinding.BackClickListener backListener;
    // Writes the edited text back to viewModel.weatherInfo.title
    private InverseBindingListener titleTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(titleText);
            WeatherViewModel viewModel = CropFragmentBinding.this.viewModel;
            // Edits made while no viewModel or weatherInfo is bound are dropped.
            if (viewModel != null) {
                LinkModel weatherInfo = viewModel.weatherInfo;
                if (weatherInfo != null) {
                    weatherInfo.title = text;
                    // notifyChange sets bit 0, so the next bind rewrites all three texts from
                    // weatherInfo.
                    weatherInfo.notifyChange();
                }
            }
        }
    };
    // Writes the edited text back to viewModel.weatherInfo.note
    private InverseBindingListener saveTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(saveText);
            WeatherViewModel viewModel = CropFragmentBinding.this.viewModel;
            if (viewModel != null) {
                LinkModel weatherInfo = viewModel.weatherInfo;
                if (weatherInfo != null) {
                    weatherInfo.note = text;
                    // Since saveText and cancelText both display note, an edit typed here is
                    // copied into cancelText on the following rebind.
                    weatherInfo.notifyChange();
                }
            }
        }
    };
    // Writes the edited text back to viewModel.weatherInfo.note
    private InverseBindingListener cancelTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(cancelText);
            WeatherViewModel viewModel = CropFragmentBinding.this.viewModel;
            if (viewModel != null) {
                LinkModel weatherInfo = viewModel.weatherInfo;
                if (weatherInfo != null) {
                    weatherInfo.note = text;
                    weatherInfo.notifyChange();
                }
            }
        }
    };
    // bit 0: weatherInfo changed, bit 1: viewModel set, bit 2: initial binding
    private long mDirtyFlags = -1L;

    public CropFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, giving slots 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewIds));
    }

    private CropFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed-field slot 0, which executeBindings registers for weatherInfo.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[1]
                , (CropImageView) bindings[8]
                , (CropView) bindings[9]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[7]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[5]
                , (SeekBar) bindings[13]
                , (TextView) bindings[6]
        );
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.saveText.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone passes the 0x7, 0x6 and 0x4 masks, so every block in executeBindings
                // runs.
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
        // Variable id 4 is the only one accepted; others return false.
        if (4 == variableId) {
            setViewModel((WeatherViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WeatherViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 1 reruns the listener and text blocks but not the watcher block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWeatherInfo((LinkModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeatherInfo(LinkModel weatherInfo, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the screen dirty.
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
        long dirtyFlags;
        // Swapping the flags to 0 under the lock keeps changes that arrive mid-bind for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeatherViewModel viewModel = this.viewModel;
        ConfirmClickListener confirmClick;
        BackClickListener backClick;
        String weatherInfoTitle;
        String weatherInfoNote;
        if ((dirtyFlags & 0x7L) != 0) {
            // With bit 1 or 2 set and a null viewModel, both listeners become null and the next
            // block removes click handling from the back button and title.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                ConfirmClickListener confirm = this.confirmListener;
                if (confirm == null) {
                    confirm = new ConfirmClickListener();
                    this.confirmListener = confirm;
                }
                confirmClick = confirm.setValue(viewModel);
                BackClickListener back = this.backListener;
                if (back == null) {
                    back = new BackClickListener();
                    this.backListener = back;
                }
                backClick = back.setValue(viewModel);
            } else {
                confirmClick = null;
                backClick = null;
            }
            LinkModel weatherInfo = ((viewModel != null) ? viewModel.weatherInfo : null);
            // Observes the current weatherInfo in slot 0 so its notifyChange calls trigger
            // onChangeWeatherInfo.
            updateRegistration(0, weatherInfo);
            if (weatherInfo != null) {
                weatherInfoTitle = weatherInfo.title;
                weatherInfoNote = weatherInfo.note;
            } else {
                weatherInfoNote = null;
                weatherInfoTitle = null;
            }
        } else {
            weatherInfoNote = null;
            confirmClick = null;
            backClick = null;
            weatherInfoTitle = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.backButton.setOnClickListener(backClick);
            // The title text, not a separate button, carries the confirm action.
            this.titleText.setOnClickListener(confirmClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, weatherInfoTitle);
            TextViewBindingAdapter.setText(this.saveText, weatherInfoNote);
            TextViewBindingAdapter.setText(this.cancelText, weatherInfoNote);
        }
        // Watchers are installed once, on the initial bind only.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, titleTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.saveText, null, null, null, saveTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.cancelText, null, null, null, cancelTextWatcher);
        }
    }

    /**
     * Pops the back stack of the host's fragment manager; the cast requires the host to be an
     * ImageCropFragment.
     */
    public static class BackClickListener implements View.OnClickListener {
        private WeatherViewModel value;
        public BackClickListener setValue(WeatherViewModel value) {
            this.value = value;
            return this;
        }
        @Override
        public void onClick(View view) {
            ((ImageCropFragment) this.value.host).getFragmentManager().popBackStack();
        }
    }

    public static class ConfirmClickListener implements View.OnClickListener {
        private WeatherViewModel value;
        public ConfirmClickListener setValue(WeatherViewModel value) {
            this.value = value;
            return this;
        }
        @Override
        public void onClick(View view) {
            WeatherViewModel viewModel = this.value;
            // Disabling the tapped view before cropImage ignores further taps until something
            // enables it again.
            view.setEnabled(false);
            ((ImageCropFragment) viewModel.host).cropImage();
        }
    }
}
