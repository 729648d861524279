package app.data;

/** A detection log event, as built by an f2_2 of kind 2. */
public final class f9_2 {

    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public f9_2(f2_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }

    @Override
    public String toString() {
        return "f9_2{" + a + ", " + b + ", " + c + ", " + d + ", " + e + "}";
    }
}
