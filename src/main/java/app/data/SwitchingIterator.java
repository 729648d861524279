/*
 * An iterator over a CompactMap that yields keys or values by index, as chosen by mode.
 */
package app.data;

public final class SwitchingIterator extends IndexedIterator {
    public final int mode;
    public final CompactMap source;

    public SwitchingIterator(CompactMap compactMap, int i) {
        super(compactMap);
        this.mode = i;
        this.source = compactMap;
    }

    @Override // app.data.IndexedIterator
    public final Object get(int i) {
        // Mode 0 gives keys, and any other mode, such as 1, gives values.
        switch (this.mode) {
            case 0:
                return CompactMap.keyAt(this.source, i);
            default:
                return CompactMap.valueAt(this.source, i);
        }
    }
}
