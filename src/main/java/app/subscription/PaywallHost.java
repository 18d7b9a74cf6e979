package app.subscription;

import callback.GeocodeCallback;

/**
 * Type the ViewModel holds as its host; it adds nothing to GeocodeCallback.
 */
public interface PaywallHost extends GeocodeCallback {

}
