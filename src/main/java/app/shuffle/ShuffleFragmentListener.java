package app.shuffle;

import app.geo.GeocodeCallback;

/**
 * Adds no methods of its own. Implementers take on the GeocodeCallback contract only.
 */
public interface ShuffleFragmentListener extends GeocodeCallback {}
