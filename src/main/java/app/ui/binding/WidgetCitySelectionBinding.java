/*
 * Binds the widget city picker. The CityListAdapter item goes onto the RecyclerView list, and the
 * LocationListViewModel section backs the close icon. Setters set a dirty bit and request a
 * rebind. executeBindings later takes and clears the bits under the lock and applies only what
 * changed, with the initial-binding bit forcing both. The ten mapped views are handed to
 * SettingsBindingBase.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.citylist.CityListAdapter;
import app.location3.LocationListViewModel;

/**
 * City picker of the widget setup: list shows the item adapter and icon closes the picker
 * through section.
 */
public class WidgetCitySelectionBinding extends SettingsBindingBase {
    private final AppCompatImageView icon;
    // bit 0: item set, bit 1: section set, bit 2: initial binding
    private long mDirtyFlags = -1L;

    public WidgetCitySelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is one past the highest slot, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private WidgetCitySelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (View) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (AppCompatImageView) bindings[7]
                , (RecyclerView) bindings[8]
                , (View) bindings[9]
        );
        // bindings[3] also goes to the base class. Keeping it here gives executeBindings its own
        // reference for the click listener.
        this.icon = (AppCompatImageView) bindings[3];
        // Clears the tags that mapBindings used to locate views, for every one of the ten slots.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // The layout manager is set once here, before any adapter is bound.
        this.list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        // Marks the initial binding, so the first executeBindings applies both the adapter and the
        // listener even while item and section are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ors, so pending item or section bits are replaced by the
                // initial bit, which still covers both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3 and 4 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false.
        if (3 == variableId) {
            setItem((CityListAdapter) variable);
        } else if (4 == variableId) {
            setSection((LocationListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable CityListAdapter item) {
        // Null is accepted and later clears the list's adapter.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSection(@Nullable LocationListViewModel section) {
        this.section = section;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and reset in one locked step, so a setter that runs during this
            // pass lands in the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x5 means item or initial. Example: after only setSection the flags are 0x2, and
        // 0x2 & 0x5 is 0, so the adapter is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.list.setAdapter(item);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Copied into a local so the lambda keeps this pass's view model. A null section
            // removes the icon's click listener.
            final LocationListViewModel section = this.section;
            this.icon.setOnClickListener(section == null ? null : v -> section.dismissPicker());
        }
    }
}
