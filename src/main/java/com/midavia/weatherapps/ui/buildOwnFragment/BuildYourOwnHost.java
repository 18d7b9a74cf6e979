package com.midavia.weatherapps.ui.buildOwnFragment;

import callback.ViewModelHost;

/**
 * Marker type for the build-your-own host; adds nothing to ViewModelHost.
 */
public interface BuildYourOwnHost extends ViewModelHost {

}
