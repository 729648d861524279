package i6;

/** Builder of a ResultKey: {@link #m} holds the immutable list the key wraps. */
public final class c_2 {

    /** Which of the builders sharing this class this one is; callers pass a fixed number. */
    public final int kind;
    public Object m;

    public c_2(int kind) {
        this.kind = kind;
    }
}
