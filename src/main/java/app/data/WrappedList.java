/*
 * List view of one multimap key that sends every read and write to its values list. Each operation
 * refreshes first, so a view left empty adopts a list stored for the key later. add and remove
 * keep the multimap's totalSize and backingMap in step with the list.
 */
package app.data;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

/**
 * The values of one key of a multimap as a list: changes go to the multimap's list for the key,
 * which is added to the multimap when it gains its first value and dropped when it loses its last.
 */
public class WrappedList extends AbstractList {

    public final AbstractMultimap multimap;
    public final Object key;
    /**
     * Not final, because refresh can replace it with the multimap's list for the key.
     */
    public List values;

    /** ancestor: the list this is a part of; callers pass null, since these lists stand alone. */
    public WrappedList(AbstractMultimap multimap, Object key, List values, WrappedList ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.values = values;
    }

    /** Takes the multimap's current list for the key when this one is empty. */
    private void refresh() {
        if (values.isEmpty()) {
            Collection current = (Collection) multimap.backingMap.get(key);
            if (current != null) {
                values = (List) current;
            }
        }
    }

    @Override
    public Object get(int index) {
        refresh();
        return values.get(index);
    }

    @Override
    public int size() {
        refresh();
        return values.size();
    }

    @Override
    public Object set(int index, Object element) {
        refresh();
        // Replacing a value changes neither the count nor backingMap.
        return values.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        refresh();
        // Checked before the add so that only the first value registers the list: adding to an
        // empty view puts values under key, and a second add leaves backingMap alone.
        boolean wasEmpty = values.isEmpty();
        values.add(index, element);
        // totalSize counts the values across all keys, so each add raises it by one.
        multimap.totalSize++;
        if (wasEmpty) {
            multimap.backingMap.put(key, values);
        }
    }

    @Override
    public Object remove(int index) {
        refresh();
        // An index out of range throws here, before any count or map changes.
        Object removed = values.remove(index);
        AbstractMultimap.onValueRemoved(multimap);
        // Drops the key once its list is empty, matching how add registers the list on its first
        // value.
        if (values.isEmpty()) {
            multimap.backingMap.remove(key);
        }
        return removed;
    }
}
