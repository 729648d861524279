/*
 * Copies the key and value when it is made, so later writes to the CompactMap's arrays don't show
 * in it.
 */
package app.data;

import java.util.AbstractMap;

/** The key and value at one index of a CompactMap. */
public final class CompactMapEntry extends AbstractMap.SimpleImmutableEntry {

    public CompactMapEntry(CompactMap map, int index) {
        super(CompactMap.keyAt(map, index), CompactMap.valueAt(map, index));
    }
}
