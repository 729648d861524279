/*
 * Implements x5.e_2 for PipelineRecord with a static shared instance and TagAnnotations for tags 1
 * to 3, all using DEFAULT integer encoding. Tags 1 and 2 are placed in HashMaps keyed by their
 * annotation type, and tag 3 is passed together with a new HashMap to AnnotationMapHelper.put.
 */
package app.data;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PipelineRecordEncoder implements x5.e_2 {
    public static final PipelineRecordEncoder instance;

    // Builds the tag annotation maps of the encoded fields.
    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        instance = new PipelineRecordEncoder();
        Annotation annotation = new TagAnnotation(1, intEncoding);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new TagAnnotation(2, intEncoding);
        Map map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        TagAnnotation tag = new TagAnnotation(3, intEncoding);
        HashMap map4 = new HashMap<>();
        AnnotationMapHelper.put(tag, map4, tag, map4);
    }

    @Override // x5.e_2
    public final void a(Object obj, Object obj2) {
        // The cast throws ClassCastException unless obj is a PipelineRecord.
        PipelineRecord pipelineRecord = (PipelineRecord) obj;
        x5.f_2 context = (x5.f_2) obj2;
        throw null;
    }
}
