/*
 * Single-constant enum naming the integer encoding a ProtoTag carries.
 */
package app.data;

/** How an integer field is written; DEFAULT is the plain varint. */
public enum IntEncoding {
    DEFAULT
}
