/*
 * A base multimap over a caller-supplied map whose values are collections; the constructor counts
 * the values once, and subclasses supply value views that report removals back.
 */
package app.data;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A multimap kept as a map from each key to the collection of its values; {@link #totalSize}
 * counts the values of all keys.
 */
public abstract class AbstractMultimap implements MultimapCore {

    public final Map backingMap;
    public int totalSize;

    protected AbstractMultimap(Map map) {
        backingMap = map;
        // Every value in the map must be a Collection, or the cast throws; keys {a: [1, 2], b:
        // [3]} start totalSize at 3.
        for (Object values : map.values()) {
            totalSize += ((Collection) values).size();
        }
    }

    /** A new, empty collection for a key's values. */
    public Collection createCollection() {
        return new ArrayList(3);
    }

    /** The values of key, as a view tied to this multimap. */
    public abstract Collection getList(Object key);

    /** Wraps a key's values in a view tied to this multimap. */
    public abstract Collection wrapList(Object key, Collection values);

    /** Counts one value removed through a view. */
    public static void onValueRemoved(AbstractMultimap multimap) {
        multimap.totalSize--;
    }

    @Override
    public boolean containsEntry(Object key, Object value) {
        Collection values = (Collection) backingMap.get(key);
        // An absent key gives null and so false, not an exception.
        return values != null && values.contains(value);
    }

    @Override
    public Map asMap() {
        // Returns the live backing map, not a copy; totalSize is changed only by the constructor
        // and onValueRemoved.
        return backingMap;
    }

    /** A snapshot of the key-value pairs. */
    @Override
    public Set entries() {
        // Insertion-ordered, so pairs come out in the map's own order; a value listed twice under
        // one key yields one pair, since the entries compare by key and value.
        Set entries = new LinkedHashSet();
        for (Object o : backingMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            for (Object value : (Collection) entry.getValue()) {
                entries.add(new AbstractMap.SimpleImmutableEntry(entry.getKey(), value));
            }
        }
        return entries;
    }
}
