package app.subscription;

import callback.ViewModelHost;

/**
 * Type the ViewModel holds as its host; it adds nothing to ViewModelHost.
 */
public interface PaywallHost extends ViewModelHost {

}
