/*
 * Iterator that yields one fixed element, which may be null, exactly once. The consumed flag flips
 * on the first next, after which hasNext is false and next throws NoSuchElementException.
 */
package iterators;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableIterator {
    public boolean consumed;
    public final Object element;

    public SingletonIterator(Object element) {
        this.element = element;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return this.element;
    }
}
