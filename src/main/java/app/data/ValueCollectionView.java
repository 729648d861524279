package app.data;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * The values of one key of a multimap. While empty it picks up a collection the multimap has
 * gained for the key since, and once emptied through it the key is dropped from the multimap.
 */
public class ValueCollectionView extends AbstractCollection {

    public final AbstractMultimap multimap;
    public final Object key;
    /**
     * Not final, because refresh can swap in the multimap's collection for the key.
     */
    public Collection values;

    public ValueCollectionView(AbstractMultimap multimap, Object key, Collection values) {
        this.multimap = multimap;
        this.key = key;
        this.values = values;
    }

    /** Takes the multimap's current collection for the key when this one is empty. */
    public void refresh() {
        if (values.isEmpty()) {
            // A null lookup means the multimap holds nothing for the key, so the empty collection
            // is kept.
            Collection current = (Collection) multimap.backingMap.get(key);
            if (current != null) {
                values = current;
            }
        }
    }

    /** Drops the key from the multimap once its last value is gone. */
    public void afterRemove() {
        // Removing the key keeps backingMap free of an empty collection; later, refresh adopts a
        // new one stored for the key.
        if (values.isEmpty()) {
            multimap.backingMap.remove(key);
        }
    }

    @Override
    public Iterator iterator() {
        refresh();
        // Created after refresh, so iteration starts over whichever collection is current now.
        return new CheckedIterator(this);
    }

    @Override
    public int size() {
        refresh();
        return values.size();
    }
}
