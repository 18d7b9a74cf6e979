/*
 * A hash set that uses open addressing with linear probing over a power-of-two array. The mixed
 * hash masked by mask gives a key's home slot, and an empty slot ends a probe. add doubles the
 * array once size reaches threshold (75% of capacity) and reinserts every key. remove uses
 * shiftKeys to close the gap so later probes still find their keys. Values must be non-null
 * because hashCode is called on them.
 */
package rx.internal.util;

import app.util.ReflectionUtilKt;

public final class OpenHashSet<T> {
    T[] keys;
    int mask;
    int size;
    int threshold;
    public OpenHashSet() {
        // With c = 16, mask is 15 and threshold is 12.
        int c = ReflectionUtilKt.nextPowerOfTwo(16);
        this.mask = c - 1;
        this.threshold = (int) (c * 0.75f);

        this.keys = (T[])new Object[c];
    }
    public boolean add(T value) {
        T[] k = this.keys;
        int m = this.mask;
        // mask keeps only the low bits, e.g. the low four bits for 16 slots.
        int idx = mix(value.hashCode()) & m;
        T o = k[idx];
        if (o != null) {
            if (o.equals(value)) {
                return false;
            }
            for (;;) {
                // The mask wraps the probe from the last slot back to 0.
                idx = (idx + 1) & m;
                o = k[idx];
                if (o == null) {
                    break;
                }
                if (o.equals(value)) {
                    return false;
                }
            }
        }
        k[idx] = value;
        int s = size + 1;
        size = s;
        if (s >= threshold) {
            T[] ok = this.keys;
            int nc = ok.length;

            // e.g. 16 slots become 32, with mask 31 and a new threshold of 24.
            int c = nc << 1;
            m = c - 1;

            T[] k2 = (T[])new Object[c];

            // Scans the old slots from the top down, skipping nulls, until all s keys have been
            // moved.
            while (s-- != 0) {
                do {
                    --nc;
                } while (ok[nc] == null);
                int j = mix(ok[nc].hashCode()) & m;
                if (k2[j] != null) {
                    do {
                        j = (j + 1) & m;
                    } while (k2[j] != null);
                }
                k2[j] = ok[nc];
            }
            this.mask = m;
            this.threshold = (int) (c * 0.75f);
            this.keys = k2;
            return true;
        }
        return true;
    }
    /**
     * Returns the backing array itself, with its null slots, rather than a copy sized to the set.
     */
    public Object[] toArray() {
        return keys;
    }
    public boolean remove(T value)

    {
        T[] k = this.keys;
        int m = this.mask;
        int idx = mix(value.hashCode()) & m;
        T o = k[idx];
        if (o == null) {
            return false;
        }
        if (o.equals(value)) {
            shiftKeys(idx, k, m);
            return true;
        }
        for (;;) {
            idx = (idx + 1) & m;
            o = k[idx];
            if (o == null) {
                break;
            }
            if (o.equals(value)) {
                shiftKeys(idx, k, m);
                return true;
            }
        }
        return false;
    }
    boolean shiftKeys(int pos, T[] k, int m)

    {
        // The caller has already found the key, so the size drops before the shift.
        int s = size - 1;
        size = s;
        for (;;) {
            int p = pos + 1;
            for (;;) {
                p &= m;
                T o = k[p];
                if (o == null) {
                    k[pos] = null;
                    return true;
                }
                // l is the home slot of the entry at p. For example, with pos 14 and p 1, an entry
                // whose home is 13 moves into slot 14, while one whose home is 15 stays.
                int l = mix(o.hashCode()) & m;
                // move the entry back into the freed slot unless its home slot lies between the two
                if (pos <= p ? pos >= l || l > p : pos >= l && l > p) {
                    k[pos] = o;
                    pos = p;
                    break;
                }
                // Keeps probing; the mask is applied at the top of the inner loop.
                p = (p + 1);
            }
        }
    }

    /**
     * Multiplies to spread the bits, then XORs the high half into the low half, so the low bits
     * that the mask keeps depend on the whole hash.
     */
    static int mix(int x) {
        int h = x * -1640531527;
        return h ^ h >>> 16;
    }
}
