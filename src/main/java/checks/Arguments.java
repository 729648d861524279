/*
 * Static argument check: checkNonNegative(-1, "count") throws "count cannot be negative but was:
 * -1", while 0 passes through.
 */
package checks;

public final class Arguments {

    /** Returns value when it is not negative, else throws naming it. */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
