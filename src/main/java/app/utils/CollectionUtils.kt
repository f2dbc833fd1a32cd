package app.utils

import app.utils.q1
import app.utils.t1_2
import ne.bi0
import ne.gp0
import ne.lr0
import ri.u_2
import ve.ub_2

class CollectionUtils : q1, m5.c_2, lr0, u_2 {
    companion object {
        /**
         * Shared zero-length result, returned for every empty input.
         */
        val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

        val COLLECTION_HELPER = CollectionUtils()
        val LIST_HELPER = CollectionUtils()
        val ARRAY_HELPER = CollectionUtils()
        val ITERABLE_HELPER = CollectionUtils()
        val ARRAY_ALLOCATOR = bi0(1)

        /**
         * Copies the elements of [collection] into a new object array.
         *
         * @param collection the collection to copy
         * @return the elements as an object array
         */
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            // The reported size is only the initial length. The iterator decides the final length.
            val size = collection.size
            if (size == 0) {
                return EMPTY_OBJECT_ARRAY
            }

            val iterator: Iterator<*> = collection.iterator()
            // A collection that reports a size but yields nothing still gives the empty array.
            if (!iterator.hasNext()) {
                return EMPTY_OBJECT_ARRAY
            }

            var result: Array<Any?> = arrayOfNulls(size)

            var index : Int = 0

            while (true) {

                result.set(index++, iterator.next()) ;

                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        break
                    }

                    // the collection grew while iterating: enlarge by about half
                    val newLength = (index * 3 + 1) ushr 1

                    // This happens only when index * 3 + 1 overflows. The length is then capped at
                    // Int.MAX_VALUE - 2, and reaching that cap throws OutOfMemoryError.
                    if (newLength <= index) {
                        if (index >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }

                        result = result.copyOf(Int.MAX_VALUE - 2)
                    } else {
                        result = result.copyOf(newLength)
                    }
                } else if (!iterator.hasNext()) {
                    // the collection shrank while iterating: trim to the copied elements
                    return result.copyOf(index)
                }
            }

            return result
        }

        /**
         * Copies the elements of [collection] into [array] when it is large enough,
         * otherwise into a new array of the same component type.
         *
         * @param collection the collection to copy
         * @param array the array to fill, which also gives the component type
         * @return the filled array
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> toTypedArray(collection: Collection<*>, array: Array<T>): Array<T> {
            val size = collection.size
            if (size == 0) {
                if (array.isNotEmpty()) {
                    // For empty input, a null at index 0 tells the caller that no elements were
                    // written.
                    array[0] = null as T
                }
                return array
            }

            val iterator: Iterator<*> = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) {
                    array[0] = null as T
                }
                return array
            }

            // The caller's array is reused when it is large enough. Otherwise a new array of its
            // component type is allocated.
            var result: kotlin.Array<T> = if (size <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as kotlin.Array<T>
            }

            var index : Int = 0

            while (true) {

                result.set(index++, iterator.next() as T) ;

                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }

                    // the collection grew while iterating: enlarge by about half
                    val newLength = (index * 3 + 1) ushr 1

                    if (newLength <= index) {
                        if (index >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }

                        result = result.copyOf(Int.MAX_VALUE - 2) as kotlin.Array<T>
                    } else {
                        result = result.copyOf(newLength) as kotlin.Array<T>
                    }
                } else if (!iterator.hasNext()) {
                    if (result === array) {
                        // mark the end of the copied elements in the caller's array
                        array[index] = null as T
                        return array
                    }
                    // A newly allocated array is trimmed, e.g. 3 elements in a length-5 array give
                    // length 3.
                    return result.copyOf(index) as kotlin.Array<T>
                }
            }
        }

        /**
         * Calculates a grown array capacity.
         *
         * @param old the current capacity
         * @param add the minimum capacity needed
         * @return the new capacity
         */
        fun newCapacity(old: Int, add: Int): Int {
            // A negative add means the required size has already overflowed Int.
            if (add < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            // Grows by half plus one, e.g. old 10 gives 16. If that is still short, add is rounded
            // up to a power of two, e.g. add 20 gives 32.
            var growth = old + (old shr 1) + 1
            if (growth < add) {
                val highestOneBit = Integer.highestOneBit(add - 1)
                growth = highestOneBit + highestOneBit
            }
            // A growth that overflows is capped at Int.MAX_VALUE.
            return if (growth < 0) Int.MAX_VALUE else growth
        }
    }

    override fun zza_3(): Any? {
        val c = t1_2.c
        return ub_2.d.zza().j()
    }

    override fun a(instance: Any?) {
        (instance as gp0).X()
    }

    override fun b(
        writeChannel: pj.n_2,
        coroutineContext: jl.f
    ): pj.n_2 = ij.r_2.f(writeChannel, false, coroutineContext)

    override fun c(
        readChannel: pj.l_2,
        coroutineContext: jl.f
    ): pj.l_2 = ij.r_2.e(readChannel, false, coroutineContext)

    override fun d(value: Long): Long? = null

    override fun e(source: a5.y_2, options: y4.i_2): a5.y_2 {
        return source
    }
}
