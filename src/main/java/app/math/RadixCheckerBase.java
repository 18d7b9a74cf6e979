package app.math;

/**
 * Base of the number-format checks.
 */
public class RadixCheckerBase {
}
