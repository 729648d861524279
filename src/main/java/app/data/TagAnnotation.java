/*
 * Stores a tag and an encoding in its constructor and returns them from the annotation methods.
 * annotationType reports ProtoTag, so code that asks for the annotation type treats an instance as
 * a ProtoTag.
 */
package app.data;

import java.lang.annotation.Annotation;

/** An instance of the {@link ProtoTag} annotation, built at run time for an encoded field. */
public final class TagAnnotation implements ProtoTag {

    private final int tag;
    private final IntEncoding intEncoding;

    public TagAnnotation(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoTag.class;
    }
}
