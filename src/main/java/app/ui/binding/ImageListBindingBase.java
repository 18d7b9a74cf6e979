/*
 * Declares the views and the bindable ImageListItem for an image list row, and leaves setItem to
 * the subclass. Of the six views passed to the constructor, only action, badge and list are stored
 * as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ImageListItem;

public abstract class ImageListBindingBase extends ViewDataBinding {
    @Bindable
    protected ImageListItem item;
    @NonNull
    public final ImageView action;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final RecyclerView list;

    protected ImageListBindingBase(Object bindingComponent, View root, int localFieldCount,
         ImageView action, ImageView badge, ProgressBar progress, TextView title,
         LinearLayout wrapper, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.action = action;
        this.badge = badge;
        this.list = list;
    }

    /**
     * Casts the result of ViewDataBinding.bind for the given layout id, so the view must come from
     * that layout.
     */
    public static ImageListBindingBase bind(@NonNull View view) {
        return (ImageListBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558522);
    }

    public abstract void setItem(@Nullable ImageListItem item);
}
