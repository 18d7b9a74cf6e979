/*
 * Binds an ImageListItem to a row with an action icon and a badge icon, each forwarding its clicks
 * to the item. No fields of the item are observed: localFieldCount is 0 and onFieldChange returns
 * false. Only setItem and invalidateAll set bits in mDirtyFlags and schedule a rebind.
 * executeBindings then points two cached listeners at the current item and attaches them. The
 * action view calls onSecondAction and the badge calls onFirstAction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ImageListItem;

public class ImageListBinding extends ImageListBindingBase  {

    /**
     * Maps view ids to binding-array indexes 3 to 6, which the constructor casts to the list,
     * wrapper, progress bar and title.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362878, 3);
        sViewIds.put(2131362282, 4);
        sViewIds.put(2131362280, 5);
        sViewIds.put(2131362281, 6);
    }
    private ImageListBinding.FirstActionListener firstActionListener;
    private ImageListBinding.SecondActionListener secondActionListener;
    // bit 0: item set, bit 1: initial binding
    private long mDirtyFlags = -1L;

    public ImageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, giving slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private ImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[3]
        );
        this.action.setTag(null);
        this.badge.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 passes the 0x3 mask, so the first bind attaches the listeners.
                mDirtyFlags = 0x2L;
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
        if (4 == variableId) {
            setItem((ImageListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ImageListItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 0 marks a new item; it passes the same 0x3 mask as a full invalidate.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because no observed fields exist, changes inside ImageListItem never trigger a rebind; a
        // caller must call setItem again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageListItem item = this.item;
        // After setItem the flags are 0x1, and after invalidateAll they are 0x2; either gives a
        // non-zero changed value, so the listeners are rebound.
        long changed = dirtyFlags & 0x3L;
        SecondActionListener secondAction = null;
        FirstActionListener firstAction;
        // A null item leaves both listeners null, so the block below clears click handling on both
        // views.
        if (changed != 0 && item != null) {
            FirstActionListener first = this.firstActionListener;
            if (first == null) {
                first = new FirstActionListener();
                this.firstActionListener = first;
            }
            firstAction = first.setValue(item);
            SecondActionListener second = this.secondActionListener;
            if (second == null) {
                second = new SecondActionListener();
                this.secondActionListener = second;
            }
            secondAction = second.setValue(item);
        } else {
            firstAction = null;
        }
        if (changed != 0) {
            // Cross-wired on purpose to match the listener names: action gets the second-action
            // listener and badge gets the first-action one.
            this.action.setOnClickListener(secondAction);
            this.badge.setOnClickListener(firstAction);
        }
    }

    public static class SecondActionListener implements View.OnClickListener {
        private ImageListItem value;
        public SecondActionListener setValue(ImageListItem value) {
            this.value = value;
            return this;
        }
        @Override
        public void onClick(View view) {
            this.value.onSecondAction();
        }
    }

    public static class FirstActionListener implements View.OnClickListener {
        private ImageListItem value;
        public FirstActionListener setValue(ImageListItem value) {
            this.value = value;
            return this;
        }
        @Override
        public void onClick(View view) {
            this.value.onFirstAction();
        }
    }
}
