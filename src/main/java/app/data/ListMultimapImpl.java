/*
 * A list-valued multimap: each key's Collection in backingMap is handed out as a List wrapper tied
 * to this multimap and that key.
 */
package app.data;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public class ListMultimapImpl extends AbstractMultimap implements MultimapCore {
    public ListMultimapImpl(Map map) {
        super(map);
    }

    @Override
    public final List getList(Object obj) {
        Collection collection = (Collection) this.backingMap.get(obj);
        if (collection != null) {
            return (List) wrapList(obj, collection);
        }
        // For an absent key, a new createCollection() result is wrapped, and this method does not
        // put it into backingMap.
        return (List) wrapList(obj, createCollection());
    }

    @Override
    public final Collection wrapList(Object obj, Collection collection) {
        List list = (List) collection;
        return list instanceof RandomAccess ? new RandomAccessWrappedList(this, obj, list, null) : new WrappedList(this, obj, list, null);
    }
}
