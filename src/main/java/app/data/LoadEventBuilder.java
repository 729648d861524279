/*
 * Mutable holder whose sourceType a LoadEvent copies when it is constructed.
 */
package app.data;

/** Builder of a model load log event: {@link #sourceType} is the code it reports. */
public final class LoadEventBuilder {

    public EventSourceType sourceType;
}
