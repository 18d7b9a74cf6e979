/*
 * Collects errors in a shared AtomicReference. addThrowable accumulates them, combining with any
 * earlier error into a CompositeException, until terminate swaps in the TERMINATED sentinel. After
 * that, further adds are refused. The class also converts a Throwable into a form that can be
 * rethrown.
 */
package rx.internal.util;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ExceptionHelper {
    static final class TerminatedThrowable extends Throwable
    {
        private static final long serialVersionUID = -4649703670690200604L;

        TerminatedThrowable() {
            super("No further exceptions");
        }

        /**
         * Skips stack capture, since the single shared instance only serves as a marker.
         */
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
    public static final Throwable TERMINATED = new TerminatedThrowable();
    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        // Retries the compare-and-set until no other thread has changed the field in between.
        for (;;) {
            Throwable current = field.get();

            if (current == TERMINATED) {
                return false;
            }

            Throwable next = current;
            if (current == null) {
                next = exception;
            } else {
                // For example, after errors A then B the field holds CompositeException(A, B).
                next = new CompositeException(current, exception);
            }

            if (field.compareAndSet(current, next)) {
                return true;
            }
        }
    }
    /**
     * Returns the value held just before termination; calling it again returns TERMINATED itself.
     */
    public static <T> Throwable terminate(AtomicReference<Throwable> field) {

        Throwable current = field.get();
        if (current != TERMINATED) {
            return field.getAndSet(TERMINATED);
        }
        return current;
    }


    /**
     * Exceptions are returned as they are; anything else, such as an Error, is thrown through the
     * unchecked generic cast without wrapping.
     */
    public static <E extends Throwable> Exception toException(Throwable e) throws E {
        if (e instanceof Exception) {
            return (Exception)e;
        }
        throw (E)e;// NOPMD
    }


    /**
     * Errors are rethrown, RuntimeExceptions are returned as they are, and checked exceptions are
     * wrapped in a new RuntimeException so the caller can throw the result.
     */
    public static RuntimeException toRuntimeException(Throwable e) {
        //noinspection ConstantConditions
        if (e instanceof Error) {
            throw (Error)e;
        }
        if (e instanceof RuntimeException) {
            return (RuntimeException)e;
        }
        return new RuntimeException(e);
    }
}
