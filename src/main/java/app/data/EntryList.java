/*
 * A read-only list over the entry set's table, with nothing copied.
 */
package app.data;

import java.util.AbstractMap;

/** The entries of an ArrayEntrySet as a list, in table order. */
public final class EntryList extends ImmutableListBase {

    public final ArrayEntrySet entrySet;

    public EntryList(ArrayEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public Object get(int index) {
        CheckUtils.checkIndex(index, entrySet.size, "index");
        Object[] table = entrySet.table;
        // Entry i is the pair at table[2i] and table[2i+1], so index 1 gives table[2] and
        // table[3]; a new entry is made on each call.
        return new AbstractMap.SimpleImmutableEntry(table[2 * index], table[2 * index + 1]);
    }

    @Override
    public int size() {
        return entrySet.size;
    }
}
