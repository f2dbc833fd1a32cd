/*
 * Wraps a StringListView as a fixed, random-access list. Reads pass to the delegate, iterators
 * refuse changes, and AbstractList's inherited mutators throw UnsupportedOperationException.
 * asReadOnly returns this wrapper itself.
 */
package proto;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyList extends AbstractList implements RandomAccess, StringListView {
    public final StringListView delegate;

    public ReadOnlyList(StringListView delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getUnmodifiableView() {
        return this.delegate.getUnmodifiableView();
    }

    @Override
    public final StringListView asReadOnly() {
        return this;
    }

    @Override
    public final Object get(int index) {
        // get requires the delegate to be a StringArrayStore; any other view fails the cast.
        return ((StringArrayStore) this.delegate).get(index);
    }

    @Override
    public final Iterator iterator() {
        // StringIterator walks the delegate directly and rejects remove.
        return new StringIterator(this);
    }

    @Override
    public final Object getRaw(int i) {
        return this.delegate.getRaw(i);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
