package app.shuffle;

import app.geo.ViewModelHost;

/**
 * Adds no methods of its own. Implementers take on the ViewModelHost contract only.
 */
public interface ShuffleFragmentListener extends ViewModelHost {}
