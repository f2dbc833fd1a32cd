/*
 * Lazily cuts a sequence at the first item that fails the predicate. Each iterator() call builds a
 * fresh TakeWhileIterator over a new source iterator, and its hasNext and next share a three-state
 * flag. For 1, 2, 5, 3 with the predicate it < 4, the iterator yields 1 and 2, pulls 5 and drops
 * it, and never pulls 3.
 */
package app.sequence

/**
 * Yields items while they satisfy [predicate] and ends at the first item that doesn't.
 */
class TakeWhileSequence<T>(// constructor properties
    val sequence: Sequence<T>, 
    val predicate: (T) -> Boolean,
) : Sequence<T> {

    /**
     * Pulls lazily from the source and caches one look-ahead item, so repeated hasNext calls
     * consume nothing extra.
     */
    inner class TakeWhileIterator : Iterator<T> {

        // instance properties
        val iterator = sequence.iterator()
        /**
         * The state, not nextItem, records whether an item is waiting, since a valid item of a
         * nullable T may itself be null.
         */
        var state = -1  // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // member functions
        fun computeNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                // The first item that fails the predicate is still taken from the source and
                // dropped.
                if (predicate(item)) {
                    state = 1
                    nextItem = item // we found the next item
                    return
                }
            }

            // no more items, or the next one fails the predicate: the sequence ends here
            state = 0
        }

        // Implementations of inherited abstract member functions
        @Suppress("UNCHECKED_CAST")
        override fun next(): T {
            if (state == -1) {
                computeNext()
            }
            // Once the state is 0, further next calls throw without touching the source again.
            if (state == 0) {
                throw NoSuchElementException()
            }
            val result = nextItem
            // Dropping the reference lets the handed-out item be collected while the iterator
            // lives on.
            nextItem = null
        
            // Unknown makes the next call pull a fresh item; state 0 is never reset, so the end is
            // final.
            state = -1  // compute the next item on the next call
        
            return result as T
        }

        override fun hasNext(): Boolean {
            if (state == -1) {
                computeNext()
            }
            return (state == 1)
        }

    }

    // Implementations of inherited abstract member functions
    override fun iterator(): Iterator<T> = TakeWhileIterator()

}
