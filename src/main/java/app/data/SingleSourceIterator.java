/*
 * An iterator over a CompactMap that yields, for each index, a CompactMapEntry for that position.
 */
package app.data;

public final class SingleSourceIterator extends IndexedIterator {
    public final CompactMap source;

    public SingleSourceIterator(CompactMap compactMap) {
        super(compactMap);
        this.source = compactMap;
    }

    @Override // app.data.IndexedIterator
    public final Object get(int i) {
        return new CompactMapEntry(this.source, i);
    }
}
