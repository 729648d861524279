/*
 * Mutable record filled field by field: kind is fixed at construction, while modelType, detection
 * and load stay null until a caller sets them.
 */
package app.data;

/** Builder of a barcode log event: the model used, a detection or a load. */
public final class LogEventBuilder {

    /** Which of the builders sharing this class this one is; callers pass a fixed number. */
    public final int kind;
    public LoggedModelType modelType;
    public DetectionPart detection;
    public LoadEvent load;

    public LogEventBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "LogEventBuilder{model=" + modelType + ", detection=" + detection + ", load=" + load + "}";
    }
}
