/*
 * Two-constant enum telling which model variant a logged event used.
 */
package app.data;

/** Which barcode model a logged event used: the bundled (thick) or the downloaded (thin) one. */
public enum LoggedModelType {
    TYPE_THICK,
    TYPE_THIN
}
