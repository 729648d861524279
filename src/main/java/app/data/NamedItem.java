/*
 * Immutable value with the same shape as NamedEntry: two strings and an int, all set once in the
 * constructor.
 */
package app.data;

/** A name and a second string with an int, as NamedItemCreator reads them. */
public final class NamedItem {

    public final String name;
    public final String value;
    public final int number;

    public NamedItem(String name, String value, int number) {
        this.name = name;
        this.value = value;
        this.number = number;
    }
}
