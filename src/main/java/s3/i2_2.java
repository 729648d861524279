/*
 * Keeps one map from message class to default instance, filled through p. All per-message
 * behaviour goes through the abstract r, chosen by number; i asks r for method 5 and casts the
 * result to the builder type.
 */
package s3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of a lite protobuf message. Each message answers {@link #r} for the numbered methods:
 * 1 memoized "is initialized", 3 message info, 4 new mutable instance, 5 new builder, 6 default
 * instance.
 */
public abstract class i2_2<M extends i2_2<M, B>, B extends e2_2<M, B>> implements r3_2 {

    /**
     * Being a ConcurrentHashMap, this allows registration from several threads; registering a
     * class again replaces its entry.
     */
    private static final Map<Class<?>, i2_2<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    /** Registers a message class's default instance. */
    public static void p(Class<?> messageClass, i2_2<?, ?> defaultInstance) {
        defaultInstances.put(messageClass, defaultInstance);
    }

    /** A mutable copy of a float list with room to grow: capacity 10, or twice its size. */
    public static n2_2 l(n2_2 list) {
        int size = list.size();
        // A list of 3 gets capacity 6 and an empty one gets 10; g then copies the elements into a
        // mutable list.
        return list.g(size == 0 ? 10 : size * 2);
    }

    /** A new builder for this message type. */
    @SuppressWarnings("unchecked")
    public final B i() {
        return (B) r(5, null, null);
    }

    public abstract Object r(int method, Object arg1, Object arg2);
}
