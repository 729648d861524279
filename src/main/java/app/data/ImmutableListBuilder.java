/*
 * Collects elements in an ArrayList through chainable add and addAll calls, then build copies them
 * into an ImmutableObjectArray, or returns the static ImmutableObjectArray.empty when nothing was
 * added.
 */
package app.data;

import java.util.ArrayList;

/** Collects elements in order and builds an immutable list of them. */
public final class ImmutableListBuilder {

    private final ArrayList elements = new ArrayList();

    /** Adds one element. */
    public ImmutableListBuilder add(Object element) {
        elements.add(element);
        return this;
    }

    /** Adds every element of values, in their order. */
    public ImmutableListBuilder addAll(Iterable values) {
        for (Object element : values) {
            elements.add(element);
        }
        return this;
    }

    /** An immutable list of the elements added so far. */
    public ImmutableListBase build() {
        // toArray copies the elements, so adding to this builder later leaves a list already built
        // unchanged.
        return elements.isEmpty() ? ImmutableObjectArray.empty : new ImmutableObjectArray(elements.toArray(), elements.size());
    }
}
