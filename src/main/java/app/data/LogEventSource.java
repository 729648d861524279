/*
 * Single-method interface that produces a LogEvent on demand.
 */
package app.data;

/** Something that makes the log event to send. */
public interface LogEventSource {

    LogEvent makeEvent();
}
