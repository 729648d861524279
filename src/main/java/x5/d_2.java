/*
 * Pairs a field name with a raw-typed annotation map. The map is stored as given, not copied, so
 * callers cast its values on lookup.
 */
package x5;

import java.util.Map;

/** Names an encoded field and carries its annotations, keyed by annotation type. */
public final class d_2 {

    public final String name;
    public final Map properties;

    /** The third argument is unused; callers pass null. */
    public d_2(String name, Map properties, Object unused) {
        this.name = name;
        this.properties = properties;
    }
}
