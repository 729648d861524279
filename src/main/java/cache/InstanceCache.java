package cache;

import app.data.EventLogger;
import app.data.EventLoggerOptions;

/** One EventLogger per EventLoggerOptions, made on first request. */
public final class InstanceCache extends r1.c_2 {

    public InstanceCache(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    protected Object a(Object options) {
        return new EventLogger((EventLoggerOptions) options);
    }
}
