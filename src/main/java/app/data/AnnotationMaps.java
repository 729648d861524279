/*
 * One helper for field annotation maps; the copy is taken after the put, so passing one map as
 * both map and source returns a copy that includes the new entry.
 */
package app.data;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AnnotationMaps {

    /**
     * Puts value into map under key's annotation type and returns an unmodifiable copy of
     * source: a field's annotation map as its descriptor keeps it.
     */
    public static Map put(Annotation key, HashMap map, Annotation value, HashMap source) {
        map.put(key.annotationType(), value);
        return Collections.unmodifiableMap(new HashMap(source));
    }
}
