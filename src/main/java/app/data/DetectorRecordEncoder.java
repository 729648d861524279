/*
 * Implements x5.e_2 for DetectorRecord. Its static block creates one shared instance and builds a
 * TagAnnotation for each of tags 1 to 7, all with the DEFAULT integer encoding. Each of the first
 * six tags is put into its own HashMap under its annotation type, and the seventh goes with a
 * fresh HashMap to AnnotationMapHelper.put. The method a casts its two arguments to the record
 * type and the context type.
 */
package app.data;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DetectorRecordEncoder implements x5.e_2 {
    /**
     * The shared instance, assigned once in the static block.
     */
    public static final DetectorRecordEncoder instance;

    // Builds the tag annotation maps of the encoded fields.
    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        instance = new DetectorRecordEncoder();
        Annotation annotation = new TagAnnotation(1, intEncoding);
        Map map = new HashMap<>();
        // Because the map is keyed by annotationType(), a lookup by the TagAnnotation's annotation
        // class finds it.
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new TagAnnotation(2, intEncoding);
        Map map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation2 = new TagAnnotation(3, intEncoding);
        Map map4 = new HashMap<>();
        map4.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotation3 = new TagAnnotation(4, intEncoding);
        Map map6 = new HashMap<>();
        map6.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map6));
        Annotation annotation4 = new TagAnnotation(5, intEncoding);
        Map map8 = new HashMap<>();
        map8.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map8));
        Annotation annotation5 = new TagAnnotation(6, intEncoding);
        Map map10 = new HashMap<>();
        map10.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map10));
        TagAnnotation tag = new TagAnnotation(7, intEncoding);
        HashMap map12 = new HashMap<>();
        AnnotationMapHelper.put(tag, map12, tag, map12);
    }

    @Override // x5.e_2
    public final void a(Object obj, Object obj2) {
        // Either cast throws ClassCastException if the caller passes another type.
        DetectorRecord detectorRecord = (DetectorRecord) obj;
        x5.f_2 context = (x5.f_2) obj2;
        throw null;
    }
}
