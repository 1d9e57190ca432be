/*
 * Copies a collection's elements into an array, in iteration order. a always returns a new Object
 * array, except for an empty collection. b fills the caller's array when it is large enough and
 * otherwise allocates one of the same component type. Both treat size only as a first guess: they
 * iterate until hasNext is false, growing the array when more elements arrive and trimming it when
 * fewer do. An empty collection returns the shared zero-length array from a and the caller's own
 * array from b.
 */
package kotlin.jvm.internal

object n {
    private val a = arrayOfNulls<Any?>(0)

    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return a

        val it = collection.iterator()
        if (!it.hasNext()) return a
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) return result
                // Grow array and continue
                var newSize = i * 3 + 1 ushr 1
                // Growth is (i*3+1) >>> 1, e.g. 10 becomes 15. If i*3 overflows, the result falls
                // to i or below, so the size is capped at Int.MAX_VALUE - 2, or an
                // OutOfMemoryError is thrown once i has reached that cap.
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!it.hasNext()) {
                // The collection yielded fewer elements than its size reported, e.g. size 5 but 3
                // elements gives an array of length 3.
                return result.copyOf(i)
            }
        }
    }

    @JvmStatic
    fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        var result: Array<Any?>
        val it: Iterator<*>
        var i: Int
        if (size == 0) {
            if (array.size > 0) array[0] = null // null-terminate
            return array
        } else {
            it = collection.iterator()
            if (!it.hasNext()) {
                if (array.size > 0) array[0] = null // null-terminate
                return array
            }
            // The new array is created through reflection with the argument's component type, so a
            // caller that passes a String array gets a String array back.
            result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(
                array.javaClass.componentType,
                size
            ) as Array<Any?>
            i = 0
        }
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) return result
                // Grow array and continue
                var newSize = i * 3 + 1 ushr 1
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!it.hasNext()) {
                if (result === array) {
                    // The caller's array was longer than the elements. For example, an array of 5
                    // holding 3 elements gets null at index 3, and index 4 keeps its old value.
                    array[i] = null // null terminated
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
}
