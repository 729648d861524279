package app.data;

/** The common part of a detection log event, as built by an f2_2 of kind 1. */
public final class m8_2 {

    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public m8_2(f2_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }

    @Override
    public String toString() {
        return "m8_2{" + a + ", " + b + ", " + c + ", " + d + ", " + e + "}";
    }
}
