package app.data;

/** Builder of a model load log event: {@link #a} is the code it reports. */
public final class h9_2 {

    public t8_2 a;
}
