/*
 * Writes EventStats. Three descriptors, built once in the static block, name the fields
 * logEventKey, eventCount and inferenceDurationStats with tags 1 to 3. The method a passes each
 * descriptor with its matching field to the context.
 */
package app.data;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class StatsEncoder implements x5.e_2 {
    public static final StatsEncoder instance;
    public static final x5.d_2 logEventKeyDescriptor;
    public static final x5.d_2 eventCountDescriptor;
    public static final x5.d_2 inferenceDurationDescriptor;

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        instance = new StatsEncoder();
        // Each tag goes into a HashMap keyed by its annotation type, and that map is passed
        // through ImmutableMaps.unmodifiableCopy into the descriptor.
        Annotation annotation = new TagAnnotation(1, intEncoding);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        logEventKeyDescriptor = new x5.d_2("logEventKey", ImmutableMaps.unmodifiableCopy(map), null);
        Annotation annotation1 = new TagAnnotation(2, intEncoding);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        eventCountDescriptor = new x5.d_2("eventCount", ImmutableMaps.unmodifiableCopy(map1), null);
        Annotation annotation2 = new TagAnnotation(3, intEncoding);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        inferenceDurationDescriptor = new x5.d_2("inferenceDurationStats", ImmutableMaps.unmodifiableCopy(map2), null);
    }

    @Override // x5.e_2
    public final void a(Object obj, Object obj2) throws IOException {
        EventStats eventStats = (EventStats) obj;
        x5.f_2 context = (x5.f_2) obj2;
        // Fields are written in tag order 1, 2, 3, and an IOException from any call stops the
        // rest.
        context.e(logEventKeyDescriptor, eventStats.logEventKey);
        context.e(eventCountDescriptor, eventStats.eventCount);
        context.e(inferenceDurationDescriptor, eventStats.inferenceDurationStats);
    }
}
