/*
 * A value key wrapping one ImmutableListBase taken from a builder, with equality and hash based
 * only on that list.
 */
package app.data;

import java.util.Arrays;

public final class ResultKey {
    public final ImmutableListBase value;

    public ResultKey(ResultKeyBuilder builder) {
        // builder.value must hold an ImmutableListBase, or the cast throws ClassCastException.
        this.value = (ImmutableListBase) builder.value;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a single element gives 31 + value.hashCode(), or 31 when value is
        // null.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultKey)) {
            return false;
        }
        return java.util.Objects.equals(this.value, ((ResultKey) obj).value);
    }
}
