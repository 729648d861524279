/*
 * Holds exactly one pair: size is always 1, and lookup compares only against the stored key.
 */
package app.data;

import javax.annotation.CheckForNull;

/**
 * A read-only map of one entry, kept in {@link #table} as key then value: the entry set, key
 * set and values of ImmutableMapBase read their one entry from there.
 */
public final class ArrayImmutableMap extends ImmutableMapBase {

    public final transient Object[] table;

    public ArrayImmutableMap(Object key, Object value) {
        table = new Object[] {key, value};
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    @CheckForNull
    public Object get(@CheckForNull Object key) {
        // Uses the stored key's equals, so a null lookup key gives null, and a null stored key
        // makes every lookup throw NullPointerException.
        return table[0].equals(key) ? table[1] : null;
    }
}
