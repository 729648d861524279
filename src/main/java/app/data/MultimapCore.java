/*
 * A multimap contract: a test for one key-value pair, a map view and an entry set.
 */
package app.data;

import java.util.Map;
import java.util.Set;

public interface MultimapCore {
    boolean containsEntry(Object obj, Object obj2);

    Map asMap();

    Set entries();
}
