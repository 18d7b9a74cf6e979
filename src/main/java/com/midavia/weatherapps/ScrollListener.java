package com.midavia.weatherapps;

/**
 * Declares an empty interface with no methods to implement.
 */
public interface ScrollListener {
}
