package app.data;

/** The common part of a detection log event, as built by a DetectionPartBuilder of kind 1. */
public final class DetectionCommon {

    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public DetectionCommon(DetectionPartBuilder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }

    @Override
    public String toString() {
        return "DetectionCommon{" + a + ", " + b + ", " + c + ", " + d + ", " + e + "}";
    }
}
