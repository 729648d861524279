/*
 * Two arrays read side by side: index i holds the i-th key and its value.
 */
package app.data;

/** Entries kept in two parallel arrays: the first {@link #size} keys and their values. */
public class CompactMap {

    public final Object[] keys;
    public final Object[] values;
    public final int size;

    public CompactMap(Object[] keys, Object[] values, int size) {
        this.keys = keys;
        this.values = values;
        this.size = size;
    }

    /**
     * Checks index only against the array length, not against size.
     */
    public static Object keyAt(CompactMap map, int index) {
        return map.keys[index];
    }

    public static Object valueAt(CompactMap map, int index) {
        return map.values[index];
    }
}
