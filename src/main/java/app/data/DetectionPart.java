/*
 * An immutable snapshot of a DetectionPartBuilder: the five fields are copied once, so later
 * builder changes don't reach it, and the builder's kind is not kept.
 */
package app.data;

/**
 * One part of a detection log event, as a DetectionPartBuilder built it: the common part (kind 1)
 * or the detection itself (kind 2).
 */
public final class DetectionPart {

    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public DetectionPart(DetectionPartBuilder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }

    @Override
    public String toString() {
        return "DetectionPart{" + a + ", " + b + ", " + c + ", " + d + ", " + e + "}";
    }
}
