/*
 * A read-only view over a shared table; the elements are not copied, so it reads whatever the
 * table holds.
 */
package app.data;

/**
 * Every other element of a table, from offset on: the keys (offset 0) or the values (offset 1)
 * of alternating keys and values.
 */
public final class ArraySliceList extends ImmutableListBase {

    public final transient Object[] table;
    public final transient int offset;
    public final transient int size;

    public ArraySliceList(Object[] table, int offset, int size) {
        this.table = table;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        CheckUtils.checkIndex(index, size, "index");
        // Element i sits at 2i plus offset: with offset 1, index 2 reads table[5], the third
        // value.
        return table[2 * index + offset];
    }

    @Override
    public int size() {
        return size;
    }
}
