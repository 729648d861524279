package app.data;

/** Builder of a barcode log event: the model used (c), a detection (d) or a load (e). */
public final class e8_2 {

    /** Which of the builders sharing this class this one is; callers pass a fixed number. */
    public final int kind;
    public s8_2 c;
    public f9_2 d;
    public i9_2 e;

    public e8_2(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "e8_2{model=" + c + ", detection=" + d + ", load=" + e + "}";
    }
}
