/*
 * Factory that builds a PaywallViewModel with the host and context given to it, since that
 * ViewModel has no no-argument constructor. The cast assumes PaywallViewModel is the class
 * requested.
 */
package app.subscription;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class PaywallViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private PaywallHost host;
    private Context context;

    public PaywallViewModelFactory(PaywallHost host, Context context) {
        this.context = context;
        this.host = host;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PaywallViewModel(this.host, this.context);
    }
}
