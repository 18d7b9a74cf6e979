/*
 * Declares the views and the bindable BuildOwnViewModel used by the delete-mode header binding,
 * and leaves setItem to the subclass. The constructor receives eight views but stores only icon,
 * title and container as fields; the rest are accepted and dropped.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BuildOwnViewModel;

public abstract class BuildOwnItemBindingBase extends ViewDataBinding {
    @Bindable
    protected BuildOwnViewModel item;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout container;

    protected BuildOwnItemBindingBase(Object bindingComponent, View root, int localFieldCount,
         AppCompatImageView icon, TextView title, TextView label, RecyclerView list,
         RelativeLayout container, RelativeLayout toolbar, TextView toolbarTitle, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.container = container;
    }

    /**
     * Casts whatever ViewDataBinding.bind returns for this view and the given layout id, so the
     * view must belong to that layout.
     */
    public static BuildOwnItemBindingBase bind(@NonNull View view) {
        return (BuildOwnItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558509);
    }

    /**
     * Returns the item from the most recent setItem call, or null before the first one.
     */
    @Nullable
    public BuildOwnViewModel getItem() {
        return item;
    }

    public abstract void setItem(@Nullable BuildOwnViewModel item);
}
