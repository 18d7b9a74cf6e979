package app.support2;

/**
 * A mutable holder for an int value.
 */
public class IntBox {

    /**
     * Mutable, so lambdas and inner classes can update a shared int.
     */
    public int value;

    public IntBox(int value) {
        this.value = value;
    }
}
