/*
 * Holds the rate-limit timestamps and writes events to the Android log: mayLog decides whether a
 * type may be logged, and log writes the line.
 */
package app.data;

import android.util.Log;

import com.google.android.gms.common.internal.LibraryVersion;

import java.util.HashMap;
import java.util.Map;

/** Logs a library's events, at most one of each type per 30 seconds. */
public final class EventLogger {

    public final EventLoggerOptions options;

    /** When each event type was last logged, in elapsed-realtime milliseconds. */
    public final Map lastLogged = new HashMap();

    public EventLogger(EventLoggerOptions options) {
        this.options = options;
    }

    /** Whether an event of this type may be logged at now: the first time, or 30 s after the last. */
    public boolean mayLog(Object eventType, long now) {
        Long last = (Long) lastLogged.get(eventType);
        // The test is strictly greater than 30000 ms: with last at 1000, now 31000 gives false and
        // now 31001 gives true. mayLog only reads the map and does not record now.
        return last == null || now - last > 30000L;
    }

    /** The library's version, as reported with each event. */
    public String libraryVersion() {
        return LibraryVersion.getInstance().getVersion(options.libraryName);
    }

    /** Logs an event of the given type for the given library version. */
    public void log(LogEvent event, Object eventType, Object version) {
        // Writes at debug level with the tag EventLogger; the line carries the library name,
        // version, type and event.
        Log.d("EventLogger", options.libraryName + " " + version + ": " + eventType + " " + event);
    }
}
