package rx.internal.util;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Stateless singleton that serves both as a Callable and as a Function.
 */
public enum EmptyListSupplier
        implements Callable, io.reactivex.functions.Function
{
    INSTANCE;

    @Override
    public Object apply(Object x) throws Exception {
        // The argument is ignored, and every call returns a new list, so callers never share one.
        return new ArrayList();
    }

    @Override
    public Object call() throws Exception
    {
        return new ArrayList();
    }
}
