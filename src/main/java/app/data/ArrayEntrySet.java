/*
 * A read-only entry set whose size comes from the constructor and whose membership test asks the
 * owning map rather than scanning the table.
 */
package app.data;

import java.util.Iterator;
import java.util.Map;

/** The entries of a map kept as alternating keys and values in a table. */
public final class ArrayEntrySet extends ImmutableSetBase {

    public final transient ImmutableMapBase map;
    public final transient Object[] table;
    public final transient int size;

    public ArrayEntrySet(ImmutableMapBase map, Object[] table, int size) {
        this.map = map;
        this.table = table;
        this.size = size;
    }

    @Override
    public Iterator iterator() {
        return getEntrySetView().iterator();
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean contains(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            Object value = entry.getValue();
            // An entry with a null value is never contained, and a value matches only if it equals
            // what the map returns for that key.
            return value != null && value.equals(map.get(entry.getKey()));
        }
        return false;
    }
}
