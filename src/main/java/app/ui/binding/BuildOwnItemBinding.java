/*
 * Binds a BuildOwnViewModel to a header row that switches a delete mode on and off. The row has an
 * icon, a title and a delete container. Setting the item, or a change notified by its deleteState
 * CategoryModel, sets bits in mDirtyFlags and requests a rebind. executeBindings then copies
 * deleteState.label into the title, shows the container only while deleteState.enabled is true,
 * and attaches three reused click listeners aimed at the current item. Title edits flow back into
 * deleteState.label through labelWatcher. The click listeners update deleteState, the static
 * BuildYourOwnFragment.isDeleteMode flag and the host fragment's list together, so those three
 * stay in step.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.midavia.weatherapps.ui.buildOwnFragment.BuildYourOwnFragment;
import com.midavia.weatherapps.ui.buildOwnFragment.BuildYourOwnHost;

import java.util.List;

import app.model.CategoryModel;
import app.viewmodel.BuildOwnViewModel;

public class BuildOwnItemBinding extends BuildOwnItemBindingBase  {

    /**
     * Maps view ids to indexes in the array that mapBindings fills. The constructor casts those
     * indexes, so index 7 becomes the RecyclerView and index 4 a RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362914, 4);
        sViewIds.put(2131363109, 5);
        sViewIds.put(2131362402, 6);
        sViewIds.put(2131362876, 7);
        sViewIds.put(2131363140, 8);
    }
    /**
     * One listener of each kind is created lazily and then re-pointed with setValue on later
     * binds, so rebinding does not allocate new listeners.
     */
    private BuildOwnItemBinding.DeleteClickListener deleteListener;
    private BuildOwnItemBinding.BackClickListener backListener;
    private BuildOwnItemBinding.ToggleClickListener toggleListener;
    // Writes the edited text back to item.deleteState.label
    private InverseBindingListener labelWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(title);
            BuildOwnViewModel viewModel = BuildOwnItemBinding.this.item;
            // Edits made while no item or no deleteState is bound are dropped rather than stored.
            if (viewModel != null) {
                CategoryModel deleteState = viewModel.deleteState;
                if (deleteState != null) {
                    deleteState.label = text;
                    // notifyChange reaches onChangeItemDeleteState, which sets bit 0, so the next
                    // bind rewrites the title from the label just stored.
                    deleteState.notifyChange();
                }
            }
        }
    };
    // bit 0: deleteState changed, bit 1: item set, bit 2: initial binding
    private long mDirtyFlags = -1L;

    public BuildOwnItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, giving slots 0 to 8 that the private constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    private BuildOwnItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, slot 0, which executeBindings registers for
        // deleteState.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (RecyclerView) bindings[7]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[8]
        );
        this.icon.setTag(null);
        this.title.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so views show model values before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing it is enough because bit 2 passes every mask in
                // executeBindings: 0x7, 0x6 and 0x4.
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
        // Only variable id 4 is held here; any other id returns false so the caller knows this
        // binding ignored it.
        if (4 == variableId) {
            setItem((BuildOwnViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BuildOwnViewModel item) {
        this.item = item;
        synchronized(this) {
            // Bit 1 makes the text, visibility and listener blocks run, but not the one-time text
            // watcher block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemDeleteState((CategoryModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDeleteState(CategoryModel itemDeleteState, int fieldId) {
        // Only fieldId 0, the id notifyChange reports for the whole object, marks the row dirty;
        // any other field id returns false and causes no rebind.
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
        // Reading and clearing the flags under the lock means a change that arrives during this
        // bind sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BuildOwnViewModel item = this.item;
        int deleteVisibility = View.VISIBLE;
        String itemDeleteStateLabel;
        DeleteClickListener deleteClick;
        BackClickListener backClick;
        ToggleClickListener toggleClick;
        if ((dirtyFlags & 0x7L) != 0) {
            CategoryModel itemDeleteState = ((item != null) ? item.deleteState : null);
            // Registers the current deleteState in slot 0, so its notifyChange calls come back
            // through onFieldChange.
            updateRegistration(0, itemDeleteState);
            boolean itemDeleteStateEnabled;
            if (itemDeleteState != null) {
                itemDeleteStateEnabled = itemDeleteState.enabled;
                itemDeleteStateLabel = itemDeleteState.label;
            } else {
                itemDeleteStateLabel = null;
                itemDeleteStateEnabled = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= itemDeleteStateEnabled ? 0x10L : 0x8L;
            }
            // A null deleteState counts as disabled, so the container is GONE and the title text
            // is cleared.
            if (!itemDeleteStateEnabled) {
                deleteVisibility = View.GONE;
            }
            // Listeners are rebuilt only when bit 1 or 2 is set. For example, dirtyFlags 0x1 gives
            // 0x1 & 0x6 = 0, so the listeners attached earlier stay as they are. A null item
            // yields null listeners, which the next block attaches to clear click handling.
            if ((dirtyFlags & 0x6L) != 0 && item != null) {
                DeleteClickListener delete = this.deleteListener;
                if (delete == null) {
                    delete = new DeleteClickListener();
                    this.deleteListener = delete;
                }
                deleteClick = delete.setValue(item);
                BackClickListener back = this.backListener;
                if (back == null) {
                    back = new BackClickListener();
                    this.backListener = back;
                }
                backClick = back.setValue(item);
                ToggleClickListener toggle = this.toggleListener;
                if (toggle == null) {
                    toggle = new ToggleClickListener();
                    this.toggleListener = toggle;
                }
                toggleClick = toggle.setValue(item);
            } else {
                toggleClick = null;
                deleteClick = null;
                backClick = null;
            }
        } else {
            toggleClick = null;
            deleteClick = null;
            backClick = null;
            itemDeleteStateLabel = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setOnClickListener(backClick);
            this.title.setOnClickListener(toggleClick);
            this.container.setOnClickListener(deleteClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemDeleteStateLabel);
            this.container.setVisibility(deleteVisibility);
        }
        // The watcher is attached only on the initial bind (bit 2), so setting a new item does not
        // add another one.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.title, null, null, null, labelWatcher);
        }
    }

    // Switches delete mode on or off
    public static class ToggleClickListener implements View.OnClickListener {
        private BuildOwnViewModel value;
        public ToggleClickListener setValue(BuildOwnViewModel value) {
            this.value = value;
            return this;
        }
        @Override
        public void onClick(View view) {
            BuildOwnViewModel item = this.value;
            CategoryModel deleteState = item.deleteState;
            // Each branch flips enabled, sets the label to the text for the opposite action,
            // copies the new mode into isDeleteMode and refreshes the host list. Only leaving
            // delete mode clears selectedItems.
            if (deleteState.enabled) {
                deleteState.enabled = false;
                deleteState.notifyChange();
                CategoryModel state = item.deleteState;
                state.label = "Delete";
                state.notifyChange();
                BuildYourOwnFragment.isDeleteMode = false;
                List<String> selectedItems = item.deleteState.selectedItems;
                if (selectedItems != null) {
                    selectedItems.clear();
                }
                ((BuildYourOwnFragment) item.host).refreshList();
            } else {
                deleteState.enabled = true;
                deleteState.notifyChange();
                CategoryModel state = item.deleteState;
                state.label = "Cancel";
                state.notifyChange();
                BuildYourOwnFragment.isDeleteMode = true;
                ((BuildYourOwnFragment) item.host).refreshList();
            }
        }
    }

    // Leaves delete mode and closes the screen
    public static class BackClickListener implements View.OnClickListener {
        private BuildOwnViewModel value;
        public BackClickListener setValue(BuildOwnViewModel value) {
            this.value = value;
            return this;
        }
        @Override
        public void onClick(View view) {
            // Resets delete mode like the toggle's leaving branch, but keeps selectedItems, then
            // finishes the host fragment's activity after refreshing its list.
            BuildOwnViewModel item = this.value;
            CategoryModel deleteState = item.deleteState;
            deleteState.enabled = false;
            deleteState.notifyChange();
            CategoryModel state = item.deleteState;
            state.label = "Delete";
            state.notifyChange();
            BuildYourOwnFragment.isDeleteMode = false;
            ((BuildYourOwnFragment) item.host).refreshList();
            ((BuildYourOwnFragment) item.host).getActivity().finish();
        }
    }

    /**
     * Passes the list held in deleteState.selectedItems to the host's deleteItems as it is; the
     * cast means the host must be a BuildYourOwnFragment.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        private BuildOwnViewModel value;
        public DeleteClickListener setValue(BuildOwnViewModel value) {
            this.value = value;
            return this;
        }
        @Override
        public void onClick(View view) {
            BuildOwnViewModel item = this.value;
            BuildYourOwnHost host = item.host;
            List<String> selectedItems = item.deleteState.selectedItems;
            ((BuildYourOwnFragment) host).deleteItems(selectedItems);
        }
    }
}
