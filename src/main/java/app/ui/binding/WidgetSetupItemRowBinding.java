/*
 * Binds one row of the city list: model supplies the text of name, and itemClickListener is
 * attached to the row itself. It uses the same dirty-bit cycle. Setters set a bit and request a
 * rebind, and executeBindings updates only the views whose bit, or the initial-binding bit, is
 * set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.location3.LocationItem;

/**
 * One row of the widget city picker: name shows model.name and a tap on the row goes to
 * itemClickListener.
 */
public class WidgetSetupItemRowBinding extends ViewDataBinding {
    @Nullable
    protected LocationItem model;
    @Nullable
    protected View.OnClickListener itemClickListener;
    @NonNull
    public final TextView name;
    /**
     * The root LinearLayout, kept privately so the click listener can be attached to it.
     */
    private final LinearLayout row;
    // bit 0: model set, bit 1: itemClickListener set, bit 2: initial binding
    private long mDirtyFlags = -1L;

    public WidgetSetupItemRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the row and 1 is the name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private WidgetSetupItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.row = (LinearLayout) bindings[0];
        this.name = (TextView) bindings[1];
        this.row.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the initial-binding bit, which covers both the text
                // and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 is model and id 1 is itemClickListener, matching their notifyPropertyChanged calls.
        // Unknown ids return false.
        if (2 == variableId) {
            setModel((LocationItem) variable);
        } else if (1 == variableId) {
            setItemClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(@Nullable LocationItem model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 covers model or initial. Example: flags 0x1 after setModel update the text, and a
        // null model writes null text.
        if ((dirtyFlags & 0x5L) != 0) {
            this.name.setText(model != null ? model.name : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener leaves the row without a click listener.
            this.row.setOnClickListener(itemClickListener);
        }
    }
}
