/*
 * Adds only the RandomAccess marker to WrappedList, so callers that test for it may loop by index;
 * everything else is inherited.
 */
package app.data;

import java.util.List;
import java.util.RandomAccess;

/** A WrappedList over a list with fast indexed access. */
public class RandomAccessWrappedList extends WrappedList implements RandomAccess {

    public RandomAccessWrappedList(AbstractMultimap multimap, Object key, List values, WrappedList ancestor) {
        super(multimap, key, values, ancestor);
    }
}
