/*
 * Backs a protobuf message list with an ArrayList. Reads pass straight through, and writes first
 * call e1_2.e. The shared p is built not mutable, so adding to it throws; g gives a mutable copy
 * to change instead.
 */
package s3;

import java.util.ArrayList;
import java.util.RandomAccess;

/** A protobuf list of messages; {@link #p} is the shared empty, immutable one. */
public final class a4_2<E> extends e1_2<E> implements RandomAccess {

    public static final a4_2<Object> p = new a4_2<>(new ArrayList<>(0), false);

    private final ArrayList<E> list;

    private a4_2(ArrayList<E> list, boolean mutable) {
        super(mutable);
        this.list = list;
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, E element) {
        e();
        list.add(index, element);
        // modCount is raised so that AbstractList iterators over this list fail fast after the
        // change.
        modCount++;
    }

    @Override
    public a4_2<E> g(int capacity) {
        // A capacity below the current size could not hold the elements, so it is rejected.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<E> copy = new ArrayList<>(capacity);
        copy.addAll(list);
        return new a4_2<>(copy, true);
    }
}
