/*
 * Iteration and membership use different sources: the key list for iteration, and the map for
 * contains and size.
 */
package app.data;

import java.util.Iterator;

/** The keys of a map, iterated from a list of them; membership asks the map. */
public final class ArrayKeySet extends ImmutableSetBase {

    public final transient ImmutableMapBase map;
    public final transient ImmutableListBase keys;

    public ArrayKeySet(ImmutableMapBase map, ImmutableListBase keys) {
        this.map = map;
        this.keys = keys;
    }

    @Override
    public Iterator iterator() {
        return keys.iterator();
    }

    @Override
    public boolean contains(Object o) {
        // A key mapped to a null value would read as absent.
        return map.get(o) != null;
    }

    @Override
    public int size() {
        return map.size();
    }
}
