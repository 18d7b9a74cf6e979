package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midavia.weatherapps.R;

import app.subscription.PaywallViewModel;

/**
 * Paywall binding: the close view (binding_1) calls finishHost, the "all plans" view (binding_2)
 * openSubscription and the purchase button (binding_3) startPurchaseFlow.
 */
public class WidgetSubscriptionFragmentBinding extends PaywallBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.paywall_card_container, 4);
    sViewsWithIds.put(R.id.paywall_price_text, 5);
    sViewsWithIds.put(R.id.paywall_description_text, 6);
  }
  @NonNull
  private final View closeView;
  @NonNull
  private final View plansView;
  @NonNull
  private final View purchaseView;
  /**
   * 0x1 a new view model, 0x2 a full rebind.
   */
  private long mDirtyFlags = -1L;

  public WidgetSubscriptionFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private WidgetSubscriptionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    this.closeView = (View) bindings[1];
    this.closeView.setTag(null);
    this.plansView = (View) bindings[2];
    this.plansView.setTag(null);
    this.purchaseView = (View) bindings[3];
    this.purchaseView.setTag(null);
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (4 == variableId) {
      setViewModel((PaywallViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable PaywallViewModel ViewModel) {
    this.viewModel = ViewModel;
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // A null view model detaches the three click listeners.
    PaywallViewModel model = viewModel;
    closeView.setOnClickListener(model == null ? null : new ActionClickListener(model, 0));
    plansView.setOnClickListener(model == null ? null : new ActionClickListener(model, 1));
    purchaseView.setOnClickListener(model == null ? null : new ActionClickListener(model, 2));
  }

  public static class ActionClickListener implements View.OnClickListener {
    private final PaywallViewModel value;
    private final int action;

    ActionClickListener(PaywallViewModel value, int action) {
      this.value = value;
      this.action = action;
    }

    @Override
    public void onClick(View arg0) {
      if (action == 0) {
        value.finishHost();
      } else if (action == 1) {
        value.openSubscription();
      } else {
        value.startPurchaseFlow();
      }
    }
  }
}
