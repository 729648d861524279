/*
 * Yields get(i) for each i from 0 upward, comparing against the map's size on every hasNext call;
 * next throws NoSuchElementException once the index reaches that size.
 */
package app.data;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the entry indexes of a CompactMap in order; subclasses say what each index yields. */
public abstract class IndexedIterator implements Iterator {

    private final CompactMap map;
    /**
     * Index of the entry the next call to next returns; it starts at 0.
     */
    private int next;

    public IndexedIterator(CompactMap map) {
        this.map = map;
    }

    /** What the iterator yields for entry index. */
    public abstract Object get(int index);

    @Override
    public boolean hasNext() {
        return next < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return get(next++);
    }
}
