/*
 * Static helpers for index and state checks with readable exception messages, set hashing and bulk
 * removal. getFirelogConfig fetches an EventLogger from an InstanceCache that is created lazily in
 * the shared static field and touched only under the CheckUtils class lock.
 */
package app.data;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

import cache.InstanceCache;
import text.StringConcat;

public final class CheckUtils {

    public static InstanceCache cache;

    public static EventLogger getFirelogConfig(String s) {
        synchronized (CheckUtils.class) {
            byte b2 = (byte) 3;
            if (b2 != 3) {
                StringBuilder sb = new StringBuilder();
                if ((b2 & 1) == 0) {
                    sb.append(" enableFirelog");
                }
                if ((b2 & 2) == 0) {
                    sb.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            }
            EventLoggerOptions options = new EventLoggerOptions(s, true, 1);
            EventLogger logger;
            // Re-entering the class lock already held is allowed. The cache is created once, and
            // the lookup is keyed by the options built above.
            synchronized (CheckUtils.class) {
                if (cache == null) {
                    cache = new InstanceCache(1);
                }
                logger = (EventLogger) cache.get(options);
            }
            return logger;
        }
    }

    public static void checkState(boolean z, @CheckForNull Object errorMessageTemplate) {
        if (!z) {
            throw new IllegalStateException((String) errorMessageTemplate);
        }
    }

    public static int hashCodeOf(@CheckForNull Object obj) {
        // Null hashes as 0 and stays 0, so hashCodeOf(null) is 0. Other hashes are multiplied,
        // rotated left 15 bits and multiplied again to spread their bits, wrapping on int
        // overflow.
        return (int) (Integer.rotateLeft((int) ((obj == null ? 0 : obj.hashCode()) * -862048943), 15) * 461845907);
    }

    /**
     * Index 5 with size 3 gives "index (5) must be less than size (3)". Index -1 gives the
     * negative-index message. Index 2 with size -1 throws IllegalArgumentException instead.
     */
    public static int checkIndex(int index, int size, String desc) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException(StringConcat.concat(26, "negative size: ", size));
            }
            message = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = MessageFormatter.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Only builds the message; callers pass a position already known to be out of range.
     */
    public static String badPositionIndex(int i, int i2, String str) {
        if (i < 0) {
            return MessageFormatter.format("%s (%s) must not be negative", str, i);
        } else if (i2 >= 0) {
            return MessageFormatter.format("%s (%s) must not be greater than size (%s)", str, i, i2);
        } else {
            throw new IllegalArgumentException(StringConcat.concat(26, "negative size: ", i2));
        }
    }

    public static int sumHashCodes(Set set) {
        int hashCode = 0;
        for (Object obj : set) {
            hashCode += obj != null ? obj.hashCode() : 0;
        }
        return hashCode;
    }

    public static boolean removeAllElements(Set set, Collection collection) {
        Objects.requireNonNull(collection);
        if (collection instanceof KeySetCollection) {
            collection = ((KeySetCollection) collection).keySet();
        }
        // Walks the cheaper side. For a larger Set argument it scans set and tests membership in
        // the argument; otherwise it removes each argument element from set. Returns true if
        // anything was removed.
        if (!(collection instanceof Set) || collection.size() <= set.size()) {
            return removeAllFromIterator(set, collection.iterator());
        }
        boolean z = false;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            if (collection.contains(it.next())) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    public static boolean removeAllFromIterator(Set set, Iterator it) {
        boolean z = false;
        while (it.hasNext()) {
            z |= set.remove(it.next());
        }
        return z;
    }

    /**
     * Accepts 0 <= start <= end <= size. It reports a bad start first, then a bad end, then an
     * inverted range: start 2, end 1, size 5 gives "end index (1) must not be less than start
     * index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            message = (start < 0 || start > size) ? badPositionIndex(start, size, "start index") : (end < 0 || end > size) ? badPositionIndex(end, size, "end index") : MessageFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            throw new IndexOutOfBoundsException(message);
        }
    }
}
