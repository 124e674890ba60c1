/*
 * Walks a List by index: next fails fast past the end, and remove always throws, so iterating
 * never changes the list.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Forward iterator over a read-only list; index is the position of the next element.
 */
public class AbstractReadOnlyIterator implements Iterator {
    public final List source;
    public int index;

    public AbstractReadOnlyIterator(List source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        // Reads size on every call, so a list that grows or shrinks during iteration is seen as it
        // is now.
        return this.index < this.source.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the element at index, then advances; index 0 yields element 0 and
        // leaves 1.
        return this.source.get(this.index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
