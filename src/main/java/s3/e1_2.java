/*
 * Gives every protobuf list one mutability flag. c reports it, and subclasses call e before each
 * write, so a list built not mutable throws. The flag is a public field and can change after
 * construction.
 */
package s3;

import java.util.AbstractList;

/** Base of the protobuf lists; {@link #m} tells whether the list may be changed. */
public abstract class e1_2<E> extends AbstractList<E> implements q2_2<E> {

    public boolean m;

    protected e1_2(boolean mutable) {
        m = mutable;
    }

    @Override
    public boolean c() {
        return m;
    }

    /** Throws when this list may not be changed. */
    protected final void e() {
        if (!m) {
            throw new UnsupportedOperationException();
        }
    }
}
