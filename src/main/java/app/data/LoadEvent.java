/*
 * Copies a LoadEventBuilder's source type once, at construction, so later changes to the builder
 * do not reach it.
 */
package app.data;

/** A model load log event, as built by a LoadEventBuilder. */
public final class LoadEvent {

    public final EventSourceType sourceType;

    public LoadEvent(LoadEventBuilder builder) {
        sourceType = builder.sourceType;
    }

    @Override
    public String toString() {
        return "LoadEvent{" + sourceType + "}";
    }
}
