/*
 * Iterates a ReadOnlyList's delegate and casts each element to String, so a non-string element
 * throws ClassCastException. remove always throws UnsupportedOperationException.
 */
package proto;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator delegate;

    public StringIterator(ReadOnlyList list) {
        this.delegate = list.delegate.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
