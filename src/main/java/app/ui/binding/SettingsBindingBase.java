/*
 * Declares two bindable variables and three views of a settings layout. The variables are a
 * CityListAdapter item and a LocationListViewModel section; the views are footer, list and header.
 * Both setters are left to subclasses. The constructor takes ten views but stores only footer,
 * list and header. Only section has a getter here.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.citylist.CityListAdapter;
import app.location3.LocationListViewModel;

public abstract class SettingsBindingBase extends ViewDataBinding {
    /**
     * Holds an adapter instance rather than a view model, and has no getter in this class.
     */
    @Bindable
    protected CityListAdapter item;
    @Bindable
    protected LocationListViewModel section;
    @NonNull
    public final View footer;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final View header;

    protected SettingsBindingBase(Object bindingComponent, View root, int localFieldCount,
         RelativeLayout container, LinearLayout controlBar, View footer,
         AppCompatImageView icon, ProgressBar progress, TextView progressText,
         LinearLayout content, AppCompatImageView saveIcon,
         RecyclerView list, View header) {
        super(bindingComponent, root, localFieldCount);
        this.footer = footer;
        this.list = list;
        this.header = header;
    }

    /**
     * Casts the result of ViewDataBinding.bind for the given layout id, so the view must belong to
     * that layout.
     */
    public static SettingsBindingBase bind(@NonNull View view) {
        return (SettingsBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558720);
    }

    @Nullable
    public LocationListViewModel getSection() {
        return section;
    }

    public abstract void setItem(@Nullable CityListAdapter item);

    public abstract void setSection(@Nullable LocationListViewModel section);
}
