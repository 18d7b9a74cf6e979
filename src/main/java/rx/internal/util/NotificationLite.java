/*
 * Encodes stream events as plain objects so they can share one queue. A value stands for itself,
 * COMPLETE marks completion, and an error is wrapped in ErrorHolder so it can be told apart from
 * values. accept decodes one entry and calls the matching observer method.
 */
package rx.internal.util;

import io.reactivex.Observer;

import java.io.Serializable;

public enum NotificationLite {
    COMPLETE; static
    final class ErrorHolder implements Serializable
    {
        private static final long serialVersionUID = -8759979445933046293L;
        final Throwable throwable;
        ErrorHolder(Throwable throwable)

        {
            this.throwable = throwable;
        }
        @Override
        public boolean equals(Object obj)


        {
            if (obj instanceof ErrorHolder) {
                Throwable t = ((ErrorHolder)obj).throwable;
                // Two holders are equal when their throwables are the same reference or equal; two
                // null throwables also count as equal.
                return throwable == t || throwable != null && throwable.equals(t);
            }
            return false;
        }
        @Override
        public int hashCode()


        {
            return throwable.hashCode();
        }
        @Override
        public String toString()


        {
            return new StringBuilder("NotificationLite.Error[").append(throwable).append("]").toString();
        }
    }

    /**
     * Returns true for terminal events, so a caller draining a queue knows to stop.
     */
    public static <T> boolean accept(Object o, Observer<? super T> observer)
    {
        if (o == COMPLETE) {
            observer.onComplete();
            return true;
        }
        if (o instanceof ErrorHolder) {
            observer.onError(((ErrorHolder)o).throwable);
            return true;
        }
        // Any other object is treated as a value, so an ErrorHolder or COMPLETE can never arrive
        // as ordinary data.
        observer.onNext((T)o);
        return false;
    }
    public static Object error(Throwable throwable)


    {
        return new ErrorHolder(throwable);
    }
    public static Throwable getError(Object o)


    {
        // Only valid for objects made by error; anything else fails the cast.
        return ((ErrorHolder)o).throwable;
    }
    @Override
    public String toString()


    {
        return "NotificationLite.Complete";
    }


}
