/*
 * Builds the one shared AbuseReport encoder when the class loads, along with a field-tag
 * annotation for each of tags 1 to 10 and a map keyed by annotation type for each. The tag number
 * is the only thing that differs between the ten fields.
 */
package app.data;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.EncoderContext;
import encoding.ValueEncoder;

/**
 * Encoder for AbuseReport values, with one shared INSTANCE built in the static block. Field tags 1
 * through 10 all use the same default number encoding.
 */
public final class AbuseReportEncoder implements ValueEncoder {
    /**
     * Assigned first in the static block, ahead of the ten field tags.
     */
    static final public AbuseReportEncoder INSTANCE;

    static {
        // Every tag below reuses this one encoding, so changing it here changes all ten fields.
        NumberEncoding protoField = NumberEncoding.DEFAULT;
        INSTANCE = new AbuseReportEncoder();
        // FieldTag reports ProtoFieldTag as its annotation type, so each map below ends up with
        // the single key ProtoFieldTag.class.
        Annotation annotation1 = new FieldTag(1, protoField);
        Map map1 = new HashMap();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap(map1));
        Annotation annotation2 = new FieldTag(2, protoField);
        Map map2 = new HashMap();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap(map2));
        Annotation annotation3 = new FieldTag(3, protoField);
        Map map3 = new HashMap();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap(map3));
        Annotation annotation4 = new FieldTag(4, protoField);
        Map map4 = new HashMap();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap(map4));
        Annotation annotation5 = new FieldTag(5, protoField);
        Map map5 = new HashMap();
        map5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap(map5));
        Annotation annotation6 = new FieldTag(6, protoField);
        Map map6 = new HashMap();
        map6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap(map6));
        Annotation annotation7 = new FieldTag(7, protoField);
        Map map7 = new HashMap();
        map7.put(annotation7.annotationType(), annotation7);
        Collections.unmodifiableMap(new HashMap(map7));
        Annotation annotation8 = new FieldTag(8, protoField);
        Map map8 = new HashMap();
        map8.put(annotation8.annotationType(), annotation8);
        Collections.unmodifiableMap(new HashMap(map8));
        Annotation annotation9 = new FieldTag(9, protoField);
        Map map9 = new HashMap();
        map9.put(annotation9.annotationType(), annotation9);
        Collections.unmodifiableMap(new HashMap(map9));
        // Declared as FieldTag and HashMap rather than Annotation and Map, because
        // AnnotationMaps.put takes a HashMap for both of its map arguments.
        FieldTag annotation10 = new FieldTag(10, protoField);
        // Since the same map is both target and source, put stores annotation10 under
        // ProtoFieldTag.class in map10 and then copies map10, so the copy holds that one entry.
        HashMap map10 = new HashMap();
        // Only tag 10 reaches AnnotationMaps.put, and its annotation and map are each passed
        // twice.
        AnnotationMaps.put(annotation10, map10, annotation10, map10);
    }

    @Override
    public void encode(Object obj, Object dataEncoder) {
        // A value that is not an AbuseReport, or an encoder context of another type, fails here
        // with ClassCastException.
        AbuseReport abuseReport = (AbuseReport) obj;
        EncoderContext objectEncoderContext = (EncoderContext) dataEncoder;
        throw null;
    }
}
