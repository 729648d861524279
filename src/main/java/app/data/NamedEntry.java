/*
 * Immutable value made of two strings and an int, all set at construction; it defines no equals or
 * hashCode of its own.
 */
package app.data;

/** A name and a second string with an int, as NamedEntryCreator reads them. */
public final class NamedEntry {

    public final String name;
    public final String value;
    public final int number;

    public NamedEntry(String name, String value, int number) {
        this.name = name;
        this.value = value;
        this.number = number;
    }
}
