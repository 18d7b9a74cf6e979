/*
 * Abstract data-binding base for the paywall layout. It keeps the three views that subclasses pass
 * in, plus the bindable viewModel. bind() maps an already-inflated view of
 * widget_subscription_fragment to whatever concrete binding the default component produces.
 * Subclasses implement setViewModel to store the model and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midavia.weatherapps.R;

import app.subscription.PaywallViewModel;

/**
 * Base binding of the paywall card. It holds the viewModel variable and the card, price and
 * description views that the fragment sizes and fills.
 */
public abstract class PaywallBinding extends ViewDataBinding {
    /**
     * Protected so subclasses can read it when they apply their bindings.
     */
    @Bindable
    protected PaywallViewModel viewModel;
    @NonNull
    public final View cardContainer;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView descriptionText;

    protected PaywallBinding(Object bindingComponent, View root, int localFieldCount,
         View cardContainer, TextView priceText, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.cardContainer = cardContainer;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    public static PaywallBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component and this fixed layout id.
        return (PaywallBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_subscription_fragment);
    }

    public abstract void setViewModel(@Nullable PaywallViewModel viewModel);
}
