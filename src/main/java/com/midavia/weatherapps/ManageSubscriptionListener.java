/*
 * Dialog listener that acts on one of two targets, fixed by the constructor used. A radar screen
 * target only cancels the dialog. A settings fragment target also starts a customer-info lookup,
 * which FindSubscriptionCallback answers.
 */
package com.midavia.weatherapps;

import app.util.MessageDialog;

import com.revenuecat.purchases.Purchases;

import java.util.Objects;

public final class ManageSubscriptionListener implements RadarActivity.ConfirmListener, MessageDialog.CancellableListener {
    /**
     * Typed as Object so that one field can hold either target. onCancel tells the two apart with
     * instanceof.
     */
    public final Object target;

    @Override
    public void onCancel(MessageDialog messageDialog) {
      // A radar screen's dialog only closes; a SettingsFragment target looks up the subscription.
      if (this.target instanceof RadarActivity) {
        messageDialog.cancel();
        return;
      }
      SettingsFragment settingsFragment = (SettingsFragment) this.target;
      Objects.requireNonNull(settingsFragment);
      messageDialog.cancel();
      Purchases.getSharedInstance().getCustomerInfo(new FindSubscriptionCallback(settingsFragment));
    }

    public ManageSubscriptionListener(RadarActivity radarActivity) {
        this.target = radarActivity;
    }

    public ManageSubscriptionListener(SettingsFragment settingsFragment) {
        this.target = settingsFragment;
    }
}
