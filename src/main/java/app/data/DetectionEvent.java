package app.data;

/** A detection log event, as built by a DetectionPartBuilder of kind 2. */
public final class DetectionEvent {

    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public DetectionEvent(DetectionPartBuilder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }

    @Override
    public String toString() {
        return "DetectionEvent{" + a + ", " + b + ", " + c + ", " + d + ", " + e + "}";
    }
}
