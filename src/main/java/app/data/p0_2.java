package app.data;

import java.util.ArrayList;

/** Collects elements in order and builds an immutable list of them. */
public final class p0_2 {

    private final ArrayList elements = new ArrayList();

    /** Adds one element. */
    public p0_2 c(Object element) {
        elements.add(element);
        return this;
    }

    /** Adds every element of values, in their order. */
    public p0_2 e(Iterable values) {
        for (Object element : values) {
            elements.add(element);
        }
        return this;
    }

    /** An immutable list of the elements added so far. */
    public ImmutableListBase f() {
        return elements.isEmpty() ? ImmutableObjectArray.empty : new ImmutableObjectArray(elements.toArray(), elements.size());
    }
}
