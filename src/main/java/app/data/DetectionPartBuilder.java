/*
 * Fields a to e are public and mutable; callers set them directly before passing the builder to
 * DetectionPart's constructor, which copies them.
 */
package app.data;

/**
 * Builder of one part of a detection log event: the common part (kind 1) or the detection
 * itself (kind 2). Fields a to e hold the part's values.
 */
public final class DetectionPartBuilder {

    /** Which of the builders sharing this class this one is; callers pass a fixed number. */
    public final int kind;
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public DetectionPartBuilder(int kind) {
        this.kind = kind;
    }
}
