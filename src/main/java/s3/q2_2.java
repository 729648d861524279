package s3;

import java.util.List;

/** A list held by a protobuf message: immutable until copied. */
public interface q2_2<E> extends List<E> {

    /** Whether this list may be changed. */
    boolean c();

    /** A mutable copy with the given capacity, which must hold the current elements. */
    q2_2<E> g(int capacity);
}
