/*
 * Append-only list stored as linked arrays: each chunk holds up to four items in slots 0–3 and the
 * next chunk in slot 4. add fills the tail chunk and, once it is full, links a fresh one.
 * forEachWhile walks the chunks from the head until it reaches a null slot, the end of the chain,
 * or a predicate result of true.
 */
package rx.internal.util;

public class ChunkedList<T> {

    public interface NonThrowingPredicate<T> extends io.reactivex.functions.Predicate<T> {
        @Override
        boolean test(T t);
    }
    /**
     * Next free slot in the tail chunk, 0 through 4; 4 means the tail is full.
     */
    int tailIndex;
    final Object[] head;
    Object[] tail;
    public ChunkedList(int capacityHint) {
        // The head takes the same four-item layout as every chunk, however small the hint.
        this.head = new Object[Math.max(capacityHint, 4)+1];
        this.tail = head;
    }

    public void add(T t) {
        int idx = tailIndex;
        if (idx == 4) {
            Object[] b = new Object[4+1];
            tail[4] = b;
            tail = b;
            idx = 0;
        }
        tail[idx] = t;
        tailIndex = idx + 1;
    }

    public void forEachWhile(NonThrowingPredicate<? super T> consumer) {
        Object[] b = head;
        while (b != null) {
            for (int i = 0; i < 4; i++) {
                Object v = b[i];
                // A null slot marks the end of the filled items, so adding null would hide every
                // item after it.
                if (v == null) {
                    break;
                }
                @SuppressWarnings("unchecked")
                T t = (T)v;
                if (consumer.test(t)) {
                    return;
                }
            }
            // Slot 4 holds the next chunk, or null on the last one.
            b = (Object[])b[4];
        }
    }
}
