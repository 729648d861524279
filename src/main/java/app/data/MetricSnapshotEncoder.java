/*
 * The static block assigns INSTANCE first, then builds FieldTag annotations that share one
 * encoding value, handing the tag 2 annotation and its map to AnnotationMaps.put. encode takes
 * untyped arguments and casts them itself.
 */
package app.data;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.EncoderContext;
import encoding.ValueEncoder;

/**
 * Encoder for MetricSnapshot values, with field tags 1 and 2 on the default number encoding.
 * INSTANCE is the shared encoder.
 */
public final class MetricSnapshotEncoder implements ValueEncoder {
    static final public MetricSnapshotEncoder INSTANCE;

    static {
        // A single DEFAULT value is shared by both tags.
        NumberEncoding protoField = NumberEncoding.DEFAULT;
        INSTANCE = new MetricSnapshotEncoder();
        Annotation annotation1 = new FieldTag(1, protoField);
        Map map1 = new HashMap();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap(map1));
        FieldTag annotation2 = new FieldTag(2, protoField);
        HashMap map2 = new HashMap();
        AnnotationMaps.put(annotation2, map2, annotation2, map2);
    }

    @Override
    public void encode(Object obj, Object dataEncoder) {
        // Casts first, so a value that is not a MetricSnapshot fails here with ClassCastException.
        MetricSnapshot snapshot = (MetricSnapshot) obj;
        EncoderContext objectEncoderContext = (EncoderContext) dataEncoder;
        throw null;
    }
}
