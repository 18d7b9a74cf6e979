/*
 * ViewModel that forwards the screen's UI actions to its host, cast to PaywallFragment: finishing
 * the activity, opening the subscription screen or starting a purchase. The context argument is
 * not kept.
 */
package app.subscription;

import android.content.Context;

import androidx.lifecycle.ViewModel;

public class PaywallViewModel extends ViewModel {
    private PaywallHost host;

    public PaywallViewModel(PaywallHost host, Context context) {
         this.host = host;
    }

    public void finishHost() {
        ((PaywallFragment)host).requireActivity().finish();
    }

    public void openSubscription() {
             ((PaywallFragment)host).showSubscriptionScreen();
    }

    public void startPurchaseFlow() {
             ((PaywallFragment)host).startPurchase();
    }
}
