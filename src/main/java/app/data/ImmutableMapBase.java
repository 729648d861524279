/*
 * Read-only Map base whose subclass supplies get. Entry, key and value views are built on first
 * use over the ArrayImmutableMap table and cached in transient fields, so they are rebuilt after
 * deserialization. Size, toString, equality and hashing all go through those views, and every
 * mutator throws UnsupportedOperationException.
 */
package app.data;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

import checks.Arguments;

public abstract class ImmutableMapBase implements Map, Serializable {
    @CheckForNull
    public transient ImmutableSetBase entrySetCache;
    @CheckForNull
    public transient ImmutableSetBase keySetCache;
    @CheckForNull
    public transient ImmutableCollectionBase valuesCache;

    @Override
    public final ImmutableSetBase entrySet() {
        ImmutableSetBase entrySetCache = this.entrySetCache;
        if (entrySetCache == null) {
            // The views assume every instance is an ArrayImmutableMap; another subclass fails here
            // with ClassCastException.
            ArrayImmutableMap map = (ArrayImmutableMap) this;
            ArrayEntrySet entrySet = new ArrayEntrySet(map, map.table, 1);
            this.entrySetCache = entrySet;
            return entrySet;
        }
        return entrySetCache;
    }

    @Override
    public final Set keySet() {
        ImmutableSetBase keySetCache = this.keySetCache;
        if (keySetCache == null) {
            ArrayImmutableMap map = (ArrayImmutableMap) this;
            // The keys view reads the table starting at offset 0, while the values view starts at
            // offset 1.
            ArraySliceList keys = new ArraySliceList(map.table, 0, 1);
            ArrayKeySet keySet = new ArrayKeySet(map, keys);
            this.keySetCache = keySet;
            return keySet;
        }
        return keySetCache;
    }

    @Override
    public final ImmutableCollectionBase values() {
        ImmutableCollectionBase valuesCache = this.valuesCache;
        if (valuesCache == null) {
            ArrayImmutableMap map = (ArrayImmutableMap) this;
            ImmutableCollectionBase values = new ArraySliceList(map.table, 1, 1);
            this.valuesCache = values;
            return values;
        }
        return valuesCache;
    }


    @Override
    public final String toString() {
        int size = ((ArrayImmutableMap) this).size();
        Arguments.checkNonNegative(size, "size");
        // Reserves 8 chars per entry, capped at 2^30, so 3 entries start with capacity 24. Output
        // looks like {a=1, b=2}, and an empty map gives {}.
        StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        sb.append('{');
        boolean z = true;
        for (Object obj : entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            if (!z) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            z = false;
        }
        return sb.append('}').toString();
    }

    @Override
    public final boolean containsKey(@CheckForNull Object obj) {
        // Null from get is read as missing, so a key mapped to null counts as absent here and in
        // getOrDefault.
        return get(obj) != null;
    }

    @Override
    @Deprecated
    @CheckForNull
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isEmpty() {
        return ((ArrayImmutableMap) this).size() == 0;
    }

    @Override
    @CheckForNull
    public final Object getOrDefault(@CheckForNull Object obj, @CheckForNull Object obj2) {
        Object obj3 = get(obj);
        return obj3 != null ? obj3 : obj2;
    }

    @Override
    public final int hashCode() {
        // The sum of entry hashes matches the Map.hashCode contract, so equal maps of any class
        // hash alike.
        return CheckUtils.sumHashCodes(entrySet());
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (this != obj) {
            if (obj instanceof Map) {
                Map map = (Map) obj;
                // Equal to any Map with an equal entry set, whatever its implementation.
                return entrySet().equals(map.entrySet());
            }
            return false;
        }
        return true;
    }

    @Override
    @Deprecated
    @CheckForNull
    public final Object remove(@CheckForNull Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsValue(@CheckForNull Object obj) {
        return values().contains(obj);
    }

    @Override
    @CheckForNull
    public abstract Object get(@CheckForNull Object obj);
}
