/*
 * LazyInstanceMap keyed by EventLoggerOptions; create casts the key, so a key of another type
 * throws ClassCastException on its first get.
 */
package cache;

import app.data.EventLogger;
import app.data.EventLoggerOptions;

/** One EventLogger per EventLoggerOptions, made on first request. */
public final class InstanceCache extends LazyInstanceMap {

    public InstanceCache(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    protected Object create(Object options) {
        return new EventLogger((EventLoggerOptions) options);
    }
}
