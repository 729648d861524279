/*
 * A value object: two options are equal only when name, Firelog flag and event type all match, and
 * hashCode uses the same three fields, so options can key a map of loggers.
 */
package app.data;

import java.util.Objects;

/** What an EventLogger is made for; equal options share one logger. */
public final class EventLoggerOptions {

    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public EventLoggerOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventLoggerOptions)) {
            return false;
        }
        EventLoggerOptions other = (EventLoggerOptions) o;
        // libraryName must not be null, or equals throws NullPointerException, even though
        // hashCode accepts null.
        return libraryName.equals(other.libraryName) && enableFirelog == other.enableFirelog
                && firelogEventType == other.firelogEventType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(libraryName, enableFirelog, firelogEventType);
    }
}
