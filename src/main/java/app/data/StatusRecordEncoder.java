/*
 * Implements x5.e_2 for StatusRecord, whose single tag, 1, uses DEFAULT integer encoding and is
 * passed with a new HashMap to AnnotationMapHelper.put.
 */
package app.data;

import java.util.HashMap;

public final class StatusRecordEncoder implements x5.e_2 {
    /**
     * Set by its initializer, which runs before the static block below.
     */
    public static final StatusRecordEncoder instance = new StatusRecordEncoder();

    // Builds the tag annotation map of the encoded field.
    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        TagAnnotation tag = new TagAnnotation(1, intEncoding);
        HashMap map = new HashMap<>();
        AnnotationMapHelper.put(tag, map, tag, map);
    }

    @Override // x5.e_2
    public final void a(Object obj, Object obj2) {
        StatusRecord statusRecord = (StatusRecord) obj;
        x5.f_2 context = (x5.f_2) obj2;
        throw null;
    }
}
