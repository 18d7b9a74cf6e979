package app.ranges;

/**
 * A closed range of ints, printed as "first..last".
 */
public class IntegerRange {

    private final int first;
    private final int last;

    public IntegerRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
