/*
 * Walks an ImmutableList in both directions as a read-only ListIterator, using one cursor that
 * sits between elements. next reads at the cursor and then moves it forward, previous moves it
 * back and then reads there, and every mutating call throws UnsupportedOperationException.
 */
package iterators;

import com.google.common.collect.ImmutableList;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends UnmodifiableIterator implements ListIterator {
    /**
     * Read once from the list in the constructor; hasNext compares against this stored value, not
     * a fresh list.size().
     */
    public final int size;
    /**
     * Cursor position: nextIndex returns it and previousIndex returns it minus one, so at the
     * start previousIndex is -1.
     */
    public int index;
    public final ImmutableList list;

    public ImmutableListIterator(ImmutableList list, int index) {
        super();
        int size = list.size();
        kotlin.collections.c_2.d(index, size);
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object elementAt(int position) {
        return this.list.get(position);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        if (hasNext()) {
            int current = this.index;
            this.index = current + 1;
            return elementAt(current);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    /**
     * Calling next and then previous returns the same element: on a three-element list at 0, next
     * gives element 0 and leaves 1, then previous drops back to 0 and gives element 0 again.
     */
    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int current = this.index - 1;
            this.index = current;
            return elementAt(current);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
