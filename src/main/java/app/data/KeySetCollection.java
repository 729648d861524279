/*
 * A Collection that can also report a Set of keys through keySet().
 */
package app.data;

import java.util.Collection;
import java.util.Set;

public interface KeySetCollection extends Collection {
    Set keySet();
}
