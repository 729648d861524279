/*
 * Mutable holder whose kind is fixed at construction and whose value stays null until a caller
 * sets it.
 */
package app.data;

/** Builder of a ResultKey: {@link #value} holds the immutable list the key wraps. */
public final class ResultKeyBuilder {

    /** Which of the builders sharing this class this one is; callers pass a fixed number. */
    public final int kind;
    public Object value;

    public ResultKeyBuilder(int kind) {
        this.kind = kind;
    }
}
