package app.data;

/** A model load log event, as built by an h9_2. */
public final class i9_2 {

    public final t8_2 a;

    public i9_2(h9_2 builder) {
        a = builder.a;
    }

    @Override
    public String toString() {
        return "i9_2{" + a + "}";
    }
}
