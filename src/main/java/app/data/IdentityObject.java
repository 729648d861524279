/*
 * A final class with no fields whose only members are overrides of equals and hashCode.
 */
package app.data;

public final class IdentityObject {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
