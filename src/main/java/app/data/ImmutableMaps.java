/*
 * Returns a read-only copy, so later changes to the argument do not show through.
 */
package app.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableMaps {
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }
}
