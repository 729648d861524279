/*
 * Base for immutable sets with Set equality and hashing. Two sets are equal when their sizes match
 * and this set contains every element of the other, and the hash is the sum of element hashes.
 * getEntrySetView lazily wraps the set, which must be an ArrayEntrySet, in an EntryList and caches
 * it.
 */
package app.data;

import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {
    @CheckForNull
    public transient ImmutableListBase entrySetView;

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj != this && obj != this) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                // containsAll may throw for null or incompatible elements; either exception means
                // not equal.
                try {
                    if (size() == set.size()) {
                        if (containsAll(set)) {
                            return true;
                        }
                    }
                } catch (NullPointerException | ClassCastException unused) {
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return CheckUtils.sumHashCodes(this);
    }

    public final ImmutableListBase getEntrySetView() {
        ImmutableListBase entrySetView = this.entrySetView;
        if (entrySetView == null) {
            ArrayEntrySet entrySet = (ArrayEntrySet) this;
            entrySetView = new EntryList(entrySet);
            this.entrySetView = entrySetView;
        }
        return entrySetView;
    }
}
