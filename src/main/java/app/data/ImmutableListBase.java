/*
 * A read-only List base in which get and size are the only access to storage; the query methods go
 * through a fresh unmodifiable AbstractList view, and every mutator throws
 * UnsupportedOperationException.
 */
package app.data;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

/**
 * A read-only list: subclasses give get and size; lists with equal elements are equal.
 */
public abstract class ImmutableListBase extends ImmutableCollectionBase implements List, RandomAccess {

    @Override
    public abstract Object get(int index);

    /** Copies the elements into dst from offset on; returns the index after the last one. */
    public int copyInto(Object[] dst, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            // dst must have room for offset plus size slots, or this throws
            // ArrayIndexOutOfBoundsException part way through; copying 3 elements at offset 2
            // fills dst[2] to dst[4] and returns 5.
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    /** The array that holds the elements, or null when there is none to share. */
    @CheckForNull
    public Object[] internalArray() {
        // Null here means the start and end below are never valid, so a subclass that returns an
        // array must override both.
        return null;
    }

    /** Where the elements start in {@link #internalArray()}. */
    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    /** Where the elements end in {@link #internalArray()}. */
    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /** An unmodifiable List over get and size, for the List queries. */
    private List view() {
        // Made anew on each call and wrapped as unmodifiable, so iterator remove and ListIterator
        // set or add throw.
        return Collections.unmodifiableList(new AbstractList() {
            @Override
            public Object get(int index) {
                return ImmutableListBase.this.get(index);
            }

            @Override
            public int size() {
                return ImmutableListBase.this.size();
            }
        });
    }

    @Override
    public Iterator iterator() {
        return view().iterator();
    }

    @Override
    public ListIterator listIterator() {
        return view().listIterator();
    }

    @Override
    public ListIterator listIterator(int index) {
        return view().listIterator(index);
    }

    @Override
    public int indexOf(Object o) {
        return view().indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return view().lastIndexOf(o);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        // The sublist is also read-only and reads through this list's get, so its indices are
        // shifted by fromIndex.
        return view().subList(fromIndex, toIndex);
    }

    @Override
    public Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any List with equal elements in the same order, including lists of other types.
        return o == this || view().equals(o);
    }

    @Override
    public int hashCode() {
        // Uses the List hash formula, so equal lists of any type hash alike.
        return view().hashCode();
    }
}
