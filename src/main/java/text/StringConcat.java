/*
 * Joins a string and an int in one StringBuilder, where capacity only presizes the buffer:
 * concat(8, "id=", 42) gives "id=42".
 */
package text;

public final class StringConcat {

    /** prefix followed by value, built in a buffer of the given initial capacity. */
    public static String concat(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
}
