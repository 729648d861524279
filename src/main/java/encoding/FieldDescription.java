/*
 * Value object that pairs a field name with its annotation map; both are stored as given and read
 * through public final fields.
 */
package encoding;

import java.util.Map;

/** Names an encoded field and carries its annotations, keyed by annotation type. */
public final class FieldDescription {

    public final String name;
    public final Map properties;

    /** The third argument is unused; callers pass null. */
    public FieldDescription(String name, Map properties, Object unused) {
        this.name = name;
        this.properties = properties;
    }
}
