package cache;

import java.util.HashMap;

/**
 * Creates one instance per key on first request and returns that same instance afterwards.
 */
public abstract class LazyInstanceMap {

    private final HashMap<Object, Object> instances;

    public LazyInstanceMap(int initialCapacity) {
        instances = new HashMap<>(initialCapacity);
    }

    /** Creates the instance for key. */
    protected abstract Object create(Object key);

    public Object get(Object key) {
        // create runs while the lock is held, so concurrent first requests for one key make a
        // single instance, but a slow create blocks every key.
        synchronized (instances) {
            // containsKey is used rather than a null check, so a null returned by create is cached
            // too.
            if (instances.containsKey(key)) {
                return instances.get(key);
            }
            Object instance = create(key);
            instances.put(key, instance);
            return instance;
        }
    }
}
