/*
 * Lets encoders make a ProtoFieldTag with any tag number at run time, without declaring the
 * annotation on a field.
 */
package app.data;

import java.lang.annotation.Annotation;

/** An instance of the {@link ProtoFieldTag} annotation, built at run time for an encoded field. */
public final class FieldTag implements ProtoFieldTag {

    private final int tag;
    private final NumberEncoding intEncoding;

    public FieldTag(int tag, NumberEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public NumberEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Returns ProtoFieldTag rather than FieldTag, so maps keyed by annotation type file it
        // under ProtoFieldTag.class.
        return ProtoFieldTag.class;
    }
}
