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
 * Holds the views of the widget paywall (layout widget_subscription_fragment, which paywall_layout
 * names) and its bindable view model.
 */
public abstract class PaywallBinding extends ViewDataBinding {
  @NonNull
  public final View cardContainer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  protected PaywallViewModel viewModel;

  protected PaywallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cardContainer, TextView priceText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(@Nullable PaywallViewModel viewModel);

  @NonNull
  public static PaywallBinding bind(@NonNull View view) {
    return (PaywallBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_subscription_fragment);
  }
}
