/*
 * Made only through the of factory; it keeps the builder itself, not a copy, so later changes to
 * that builder show through event.
 */
package app.data;

/** A log event ready to send: the event a LogEventBuilder built. */
public final class LogEvent {

    public final LogEventBuilder event;

    private LogEvent(LogEventBuilder event) {
        this.event = event;
    }

    public static LogEvent of(LogEventBuilder event) {
        return new LogEvent(event);
    }

    @Override
    public String toString() {
        return "LogEvent{" + event + "}";
    }
}
