/*
 * Lets IndexedValues drive for-loops by reading valueAt from zero upward; size() is rechecked at
 * every hasNext call.
 */
package app.sequences

operator fun <T> IndexedValues<T>.iterator(): Iterator<T> {
    return object : Iterator<T> {
        private var index = 0

        override fun hasNext(): Boolean {
            return index < this@iterator.size()
        }

        override fun next(): T {
            return this@iterator.valueAt(index++)
        }
    }
}
