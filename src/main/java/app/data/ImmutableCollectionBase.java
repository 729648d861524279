package app.data;

import java.io.Serializable;
import java.util.AbstractCollection;

/**
 * A read-only collection: add throws UnsupportedOperationException, and so does removing
 * through its iterators.
 */
public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
}
