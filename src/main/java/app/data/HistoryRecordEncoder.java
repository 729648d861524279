/*
 * Implements x5.e_2 for HistoryRecord and holds a static shared instance. Its static block builds
 * DEFAULT-encoded TagAnnotations for tags 1 and 2, keeping tag 1 in a map under its annotation
 * type and passing tag 2 with a new HashMap to AnnotationMapHelper.put.
 */
package app.data;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HistoryRecordEncoder implements x5.e_2 {
    public static final HistoryRecordEncoder instance;

    // Builds the tag annotation maps of the encoded fields.
    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        // Created first in the block, before the tags.
        instance = new HistoryRecordEncoder();
        Annotation annotation = new TagAnnotation(1, intEncoding);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        TagAnnotation tag = new TagAnnotation(2, intEncoding);
        HashMap map2 = new HashMap<>();
        AnnotationMapHelper.put(tag, map2, tag, map2);
    }

    @Override // x5.e_2
    public final void a(Object obj, Object obj2) {
        HistoryRecord historyRecord = (HistoryRecord) obj;
        x5.f_2 context = (x5.f_2) obj2;
        throw null;
    }
}
