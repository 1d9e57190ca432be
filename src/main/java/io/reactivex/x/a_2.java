/*
 * Creates three instances of n during class initialization and exposes them through the three
 * public accessors. Each instance comes from a plugin hook given a Callable that reads a nested
 * holder's field. A fourth holder is registered only within the static block.
 */
package io.reactivex.x;

import io.reactivex.internal.schedulers.c_2;
import io.reactivex.n;

import java.util.concurrent.Callable;

/**
 * Default scheduler instances. Each one is created in its own holder class on first use
 * and handed to the plugin hooks.
 */
public final class a_2 {

    /**
     * A holder class is initialized only when its field is first read, so each instance is created
     * only if its Callable's call actually runs.
     */
    static final n a = io.reactivex.w.a_2.h(new Callable<n>() {
        @Override
        public n call() throws Exception {
            return h.a;
        }
    });

    static final n b = io.reactivex.w.a_2.e(new Callable<n>() {
        @Override
        public n call() throws Exception {
            return e_2.a;
        }
    });

    static final n c = io.reactivex.w.a_2.f(new Callable<n>() {
        @Override
        public n call() throws Exception {
            return f_2.a;
        }
    });

    static {
        // Static initializers run in textual order, so fields a, b and c are already set before
        // this block; the hook's return value here is discarded.
        io.reactivex.internal.schedulers.g_2.f();
        io.reactivex.w.a_2.g(new Callable<n>() {
            @Override
            public n call() throws Exception {
                return g_2.a;
            }
        });
    }

    /**
     * Every call passes the stored field through its hook, so the result is whatever that hook
     * returns, not necessarily the field itself.
     */
    public static n a() {
        return io.reactivex.w.a_2.l(b);
    }

    public static n b() {
        return io.reactivex.w.a_2.n(c);
    }

    public static n c() {
        return io.reactivex.w.a_2.p(a);
    }

    static final class g_2 {
        static final n a = c_2.f();
    }

    static final class f_2 {
        static final n a = new io.reactivex.internal.schedulers.b_2();
    }

    static final class e_2 {
        static final n a = new io.reactivex.internal.schedulers.a_2();
    }

    static final class h {
        static final n a = new io.reactivex.internal.schedulers.f_2();
    }
}
