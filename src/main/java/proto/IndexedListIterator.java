/*
 * Provides a two-way cursor over an indexed list of fixed size that rejects add and set. position
 * lies between 0 and size, is checked once in the constructor, and moves one step per next or
 * previous call. Elements are fetched through ListBackedIterator.list, so every subclass must be
 * that type or the cast fails.
 */
package proto;

import internal.Checks;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends ReadOnlyIterator implements ListIterator {
    public final int size;
    public int position;

    public IndexedListIterator(int size, int position) {
        Checks.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.position;
        this.position = i + 1;
        return ((ListBackedIterator) this).list.get(i);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // previous steps back first and then reads, so from position 1 it returns element 0 and
        // leaves position at 0. next, by contrast, reads element 0 and then moves to 1.
        int i = this.position - 1;
        this.position = i;
        return ((ListBackedIterator) this).list.get(i);
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
