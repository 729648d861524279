/*
 * Keeps floats unboxed in an array that may be longer than size; only the first size slots are
 * elements. get boxes on read, j appends after the mutability check, and g copies into a new
 * mutable list. The shared p has length 0.
 */
package s3;

import java.util.Arrays;
import java.util.RandomAccess;

/** A protobuf float list on a primitive array; {@link #p} is the shared empty, immutable one. */
public final class c2_2 extends e1_2<Float> implements n2_2, RandomAccess {

    public static final c2_2 p = new c2_2(new float[0], 0, false);

    private float[] array;
    private int size;

    private c2_2(float[] array, int size, boolean mutable) {
        super(mutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public Float get(int index) {
        // The bound is size, not array.length, so spare capacity past the last element is never
        // read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    /** Appends a value, growing the array by half when full. */
    public void j(float value) {
        e();
        if (size == array.length) {
            // The new length is size*3/2+1: 0 grows to 1, 4 to 7 and 10 to 16. The +1 lets an
            // empty array grow.
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        array[size++] = value;
        modCount++;
    }

    @Override
    public c2_2 g(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        // Arrays.copyOf pads with zeros up to capacity. size is kept, so the padding never counts
        // as elements.
        return new c2_2(Arrays.copyOf(array, capacity), size, true);
    }
}
