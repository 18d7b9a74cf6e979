package com.midavia.weatherapps.ui.buildOwnFragment;

import callback.GeocodeCallback;

/**
 * Marker type for the build-your-own host; adds nothing to GeocodeCallback.
 */
public interface BuildYourOwnHost extends GeocodeCallback {

}
