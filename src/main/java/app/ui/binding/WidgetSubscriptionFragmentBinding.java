/*
 * Concrete paywall binding. It maps seven views and passes the card container, price and
 * description to PaywallBinding. It keeps the close icon, options text and continue button for
 * itself. Setting the view model marks bit 0 and requests a rebind. executeBindings then wires the
 * three click handlers to finishHost, openSubscription and startPurchaseFlow of the current model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.subscription.PaywallViewModel;

/**
 * Paywall card: close leaves the screen, the options text opens the subscription screen and the
 * button starts the purchase.
 */
public class WidgetSubscriptionFragmentBinding extends PaywallBinding {
    private final AppCompatImageView closeButton;
    private final TextView optionsText;
    private final Button continueButton;
    // bit 0: viewModel set, bit 1: initial binding
    private long mDirtyFlags = -1L;

    public WidgetSubscriptionFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6. Slot 0 is the root layout and only has its tag cleared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private WidgetSubscriptionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.closeButton = (AppCompatImageView) bindings[1];
        this.optionsText = (TextView) bindings[5];
        this.continueButton = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only two bits exist here, so 0x2 is the initial-binding bit.
                mDirtyFlags = 0x2L;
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
        // Id 4 is the view model, the same id setViewModel notifies. Any other id returns false.
        if (4 == variableId) {
            setViewModel((PaywallViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PaywallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
        // Read once, so all three lambdas capture the same model even if the field is replaced
        // before a click.
        final PaywallViewModel viewModel = this.viewModel;
        // 0x3 matches either bit, so both a new model and the first binding rewire all three
        // listeners. Example: flags 0x1 & 0x3 is 1.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the three views lose their listeners.
            this.closeButton.setOnClickListener(viewModel == null ? null : v -> viewModel.finishHost());
            this.optionsText.setOnClickListener(viewModel == null ? null : v -> viewModel.openSubscription());
            this.continueButton.setOnClickListener(viewModel == null ? null : v -> viewModel.startPurchaseFlow());
        }
    }
}
