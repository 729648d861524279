package r1;

import java.util.HashMap;

/**
 * Creates one instance per key on first request and returns that same instance afterwards.
 */
public abstract class c_2 {

    private final HashMap<Object, Object> instances;

    public c_2(int initialCapacity) {
        instances = new HashMap<>(initialCapacity);
    }

    /** Creates the instance for key. */
    protected abstract Object a(Object key);

    public Object get(Object key) {
        synchronized (instances) {
            if (instances.containsKey(key)) {
                return instances.get(key);
            }
            Object instance = a(key);
            instances.put(key, instance);
            return instance;
        }
    }
}
