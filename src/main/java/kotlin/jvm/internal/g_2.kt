/*
 * d holds the index of the next element, so hasNext is true while it is below the array length.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException
import kotlin.jvm.internal.markers.KMappedMarker

// Read-only iterator over the elements of an array
internal class g_2<T>(array: Array<T>) : Iterator<T>, KMappedMarker {
    private var d = 0
    private val e: Array<T> = array

    override fun hasNext() = d < e.size

    override fun next(): T {
        try {
            return e[d++]
        } catch (exception: ArrayIndexOutOfBoundsException) {
            // Undoing the increment leaves the iterator unchanged after a failed read, which is
            // reported as the NoSuchElementException that Iterator requires.
            d--
            throw NoSuchElementException(exception.message)
        }
    }
}
