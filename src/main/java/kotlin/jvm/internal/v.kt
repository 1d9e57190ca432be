/*
 * Performs checked casts to Kotlin's mutable collection types and function types. a rejects a
 * KMappedMarker object that is not a KMutableIterable, then casts it to Iterable. b accepts null,
 * or a Function whose arity matches. d finds that arity. Every failure is a ClassCastException: h
 * builds its message, i creates it, and g trims the stack trace and throws.
 */
package kotlin.jvm.internal

import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableIterable

object v {
    @JvmStatic
    fun a(`object`: Any?): Iterable<*>? {
        // Objects without KMappedMarker, null among them, skip the check and go straight to the
        // plain cast.
        if (`object` is KMappedMarker && `object` !is KMutableIterable) {
            h(`object`, "kotlin.collections.MutableIterable")
        }
        return c(`object`)
    }

    @JvmStatic
    fun b(`object`: Any?, arity: Int): Any? {
        // A null object passes unchanged. A two-parameter lambda checked with arity 1 fails with
        // "... cannot be cast to kotlin.jvm.functions.Function1".
        if (`object` !== null && !e(`object`, arity)) {
            h(`object`, "kotlin.jvm.functions.Function" + arity)
        }
        return `object`
    }

    @JvmStatic
    fun c(`object`: Any?): Iterable<*>? {
        try {
            // Casting null to the nullable type succeeds and returns null. Any ClassCastException
            // is passed through g, which throws it with a trimmed trace.
            return `object` as Iterable<*>?
        } catch (e: ClassCastException) {
            throw g(e)
        }
    }

    @JvmStatic
    fun d(function: Any?): Int {
        // FunctionBase reports its own arity. Otherwise the checks run from 0 upward, so an object
        // implementing several FunctionN types gets the lowest N, and -1 means it implements none
        // of them.
        if (function is FunctionBase<*>) return function.arity
        if (function is Function0<*>) return 0
        if (function is Function1<*, *>) return 1
        if (function is Function2<*, *, *>) return 2
        if (function is Function3<*, *, *, *>) return 3
        if (function is Function4<*, *, *, *, *>) return 4
        if (function is Function5<*, *, *, *, *, *>) return 5
        if (function is Function6<*, *, *, *, *, *, *>) return 6
        if (function is Function7<*, *, *, *, *, *, *, *>) return 7
        if (function is Function8<*, *, *, *, *, *, *, *, *>) return 8
        if (function is Function9<*, *, *, *, *, *, *, *, *, *>) return 9
        if (function is Function10<*, *, *, *, *, *, *, *, *, *, *>) return 10
        if (function is Function11<*, *, *, *, *, *, *, *, *, *, *, *>) return 11
        if (function is Function12<*, *, *, *, *, *, *, *, *, *, *, *, *>) return 12
        if (function is Function13<*, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 13
        if (function is Function14<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 14
        if (function is Function15<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 15
        if (function is Function16<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 16
        if (function is Function17<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 17
        if (function is Function18<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 18
        if (function is Function19<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 19
        if (function is Function20<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 20
        if (function is Function21<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 21
        if (function is Function22<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>) return 22
        return -1
    }

    @JvmStatic
    fun e(`object`: Any?, expectedArity: Int): Boolean {
        // A non-Function object fails before its arity is looked at.
        return (`object` is kotlin.Function<*>) && (d(`object`) == expectedArity)
    }

    @JvmStatic
    private fun <T : Throwable> f(throwable: T): T {
        // Passes this class's name to sanitizeStackTrace so its own frames are dropped from the
        // trace.
        Intrinsics.sanitizeStackTrace(throwable, v::class.java.name)
        return throwable
    }

    @JvmStatic
    fun g(e: ClassCastException): ClassCastException {
        f(e)
        // Always throws. The declared return type lets callers write throw g(e), but that outer
        // throw is never reached.
        throw e
    }

    @JvmStatic
    fun h(`object`: Any?, className: String?) {
        // The message reads "<runtime class name> cannot be cast to <className>", or starts with
        // "null" when the object is null.
        i(((if (`object` == null) "null" else `object`.javaClass.getName()) + " cannot be cast to " + className))
    }

    @JvmStatic
    fun i(message: String?) {
        throw g(ClassCastException(message))
    }
}
