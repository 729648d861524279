/*
 * The static block assigns INSTANCE, then builds one FieldTag for each tag from 1 to 5, putting
 * each into its own HashMap under its annotationType. encode takes untyped arguments and casts
 * them to ResourceMetric and EncoderContext.
 */
package app.data;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.EncoderContext;
import encoding.ValueEncoder;

/**
 * Encoder for ResourceMetric values. Tags 1 through 5 share the default number encoding, and
 * INSTANCE is the single shared encoder.
 */
public final class ResourceMetricEncoder implements ValueEncoder {
    static final public ResourceMetricEncoder INSTANCE;

    static {
        // One DEFAULT value is reused for all five tags.
        NumberEncoding protoField = NumberEncoding.DEFAULT;
        INSTANCE = new ResourceMetricEncoder();
        Annotation annotation1 = new FieldTag(1, protoField);
        Map map1 = new HashMap();
        map1.put(annotation1.annotationType(), annotation1);
        // new HashMap(map1) is a copy, so the unmodifiable wrapper does not see later changes to
        // map1.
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
        FieldTag annotation5 = new FieldTag(5, protoField);
        HashMap map5 = new HashMap();
        // Only tag 5 reaches AnnotationMaps.put, and its annotation and map are each passed twice.
        AnnotationMaps.put(annotation5, map5, annotation5, map5);
    }

    @Override
    public void encode(Object obj, Object dataEncoder) {
        // A value of any other type fails here with ClassCastException.
        ResourceMetric resourceMetric = (ResourceMetric) obj;
        EncoderContext objectEncoderContext = (EncoderContext) dataEncoder;
        throw null;
    }
}
