/*
 * Adds nothing of its own: it only passes the backing map up to AbstractMultimap's constructor.
 */
package app.data;

import java.util.Map;

/** The value views' name for {@link AbstractMultimap}; onValueRemoved is inherited. */
public abstract class CollectionMultimap extends AbstractMultimap {

    protected CollectionMultimap(Map map) {
        super(map);
    }
}
