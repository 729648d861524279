/*
 * Immutable once made; the count is a boxed Long, so it may be null, and the key and duration
 * stats are untyped.
 */
package app.data;

/** Counts and inference durations of one kind of logged event, written by StatsEncoder. */
public final class EventStats {

    public final Object logEventKey;
    public final Long eventCount;
    public final Object inferenceDurationStats;

    public EventStats(Object logEventKey, Long eventCount, Object inferenceDurationStats) {
        this.logEventKey = logEventKey;
        this.eventCount = eventCount;
        this.inferenceDurationStats = inferenceDurationStats;
    }
}
