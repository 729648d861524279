/*
 * Builds the shared AndroidMemoryReading encoder when the class loads, with a tag annotation and a
 * one-entry map keyed by annotation type for each of tags 1 to 3.
 */
package app.data;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.EncoderContext;
import encoding.ValueEncoder;

/**
 * Encoder for AndroidMemoryReading values, using tags 1 through 3 with the default number
 * encoding. INSTANCE is the shared encoder.
 */
public final class AndroidMemoryReadingEncoder implements ValueEncoder {
    static final public AndroidMemoryReadingEncoder INSTANCE;

    static {
        NumberEncoding protoField = NumberEncoding.DEFAULT;
        INSTANCE = new AndroidMemoryReadingEncoder();
        Annotation annotation1 = new FieldTag(1, protoField);
        Map map1 = new HashMap();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap(map1));
        Annotation annotation2 = new FieldTag(2, protoField);
        Map map2 = new HashMap();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap(map2));
        // Tag 3 goes through AnnotationMaps.put with the same map as target and source, so the
        // read-only copy it returns holds ProtoFieldTag.class mapped to annotation3.
        FieldTag annotation3 = new FieldTag(3, protoField);
        HashMap map3 = new HashMap();
        AnnotationMaps.put(annotation3, map3, annotation3, map3);
    }

    @Override
    public void encode(Object obj, Object dataEncoder) {
        // Arguments of the wrong type fail on these casts with ClassCastException.
        AndroidMemoryReading androidMemoryReading = (AndroidMemoryReading) obj;
        EncoderContext objectEncoderContext = (EncoderContext) dataEncoder;
        throw null;
    }
}
