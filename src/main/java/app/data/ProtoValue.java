/*
 * Both equals and hashCode throw NullPointerException whenever called.
 */
package app.data;

public final class ProtoValue {
    @Override
    public boolean equals(Object obj) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
