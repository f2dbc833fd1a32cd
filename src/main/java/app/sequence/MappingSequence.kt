package app.sequence

class MappingSequence<T, R>(// constructor properties
    val sequence: Sequence<T>, 
    val transformer: (T) -> R,
) : Sequence<R> {

    inner class MappingIterator : Iterator<R> {

        // instance properties
        val iterator = sequence.iterator()

        // Implementations of inherited abstract member functions
        /**
			 * Returns the next element in the iteration.
			 */
        override fun next(): R {
            // The transformer runs only here, once per item; hasNext never calls it.
            return transformer(iterator.next())
        }

        /**
			 * Returns `true` if the iteration has more elements.
			 */
        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

    }
    // Implementations of inherited abstract member functions
    override fun iterator(): Iterator<R> = MappingIterator()
}
