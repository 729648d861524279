/*
 * Fail-fast iterator over a ValueCollectionView's values. It records the values collection seen at
 * construction; before each hasNext or next it refreshes the owner and throws
 * ConcurrentModificationException if owner.values is now a different object. Removals go through
 * the delegate and then notify the owning multimap and the view.
 */
package app.data;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class CheckedIterator implements Iterator {
    public final Collection expectedCollection;
    public final Iterator delegate;
    public final ValueCollectionView owner;

    public CheckedIterator(ValueCollectionView owner) {
        this.owner = owner;
        expectedCollection = owner.values;
        delegate = expectedCollection instanceof List
                ? ((List) expectedCollection).listIterator()
                : expectedCollection.iterator();
    }

    public CheckedIterator(ValueCollectionView owner, Iterator delegate) {
        this.owner = owner;
        expectedCollection = owner.values;
        this.delegate = delegate;
    }

    final void checkForComodification() {
        owner.refresh();
        if (owner.values != expectedCollection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        checkForComodification();
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        checkForComodification();
        return delegate.next();
    }

    @Override
    public final void remove() {
        // No staleness check runs here. After the delegate removes, onValueRemoved runs on the
        // multimap before afterRemove runs on the view.
        delegate.remove();
        CollectionMultimap.onValueRemoved(owner.multimap);
        owner.afterRemove();
    }
}
