/*
 * A list over slots 0 to length-1 of an Object array, which it exposes together with its bounds to
 * ImmutableListBase.
 */
package app.data;

import java.util.Objects;

public final class ImmutableObjectArray extends ImmutableListBase {
    public static final ImmutableListBase empty = new ImmutableObjectArray(new Object[0], 0);
    public final transient Object[] array;
    public final transient int length;

    public ImmutableObjectArray(Object[] objArr, int i) {
        this.array = objArr;
        this.length = i;
    }

    @Override
    public final int copyInto(Object[] objArr, int i) {
        // Copies length elements into objArr starting at index i and returns the next free index;
        // for example, length 3 at i = 2 fills slots 2 to 4 and returns 5.
        System.arraycopy(this.array, 0, objArr, i, this.length);
        return i + this.length;
    }

    @Override
    public final Object get(int i) {
        CheckUtils.checkIndex(i, this.length, "index");
        Object obj = this.array[i];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
