package io.reactivex.x;

import java.util.concurrent.TimeUnit;

/**
 * Holds a value together with a time and its unit.
 *
 * @param <T> the value type
 */
public final class b_2<T> {
    final T a;
    final long b;
    final TimeUnit c;

    public b_2(T value, long time, TimeUnit unit) {
        this.a = value;
        this.b = time;
        // A null unit is rejected here; hashCode relies on c being non-null, while the value may
        // be null.
        io.reactivex.internal.functions.a_2.d(unit, "unit is null");
        this.c = unit;
    }

    /**
     * Returns the time.
     * @return the time
     */
    public long a() {
        return b;
    }

    /**
     * Returns the value.
     * @return the value
     */
    public T b() {
        return a;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof b_2) {
            b_2<?> t = (b_2<?>) o;
            // Values and units are compared null-tolerantly; times must match exactly, so the same
            // span in different units is unequal.
            return io.reactivex.internal.functions.a_2.c(a, t.a)
                    && b == t.b
                    && io.reactivex.internal.functions.a_2.c(c, t.c);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = a != null ? a.hashCode() : 0;
        long t = b;
        // The time is folded to an int by xoring its high bits into the low bits; equal instances
        // give equal hashes.
        return (h * 31 + (int)(t ^ (t >>> 31))) * 31 + c.hashCode();
    }

    @Override
    public String toString() {
        return "Timed[time=" + b + ", unit=" + c + ", value=" + a + "]";
    }
}
