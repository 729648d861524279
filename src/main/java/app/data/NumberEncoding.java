/*
 * Single-constant enum naming the number encoding carried by a ProtoFieldTag or a FieldTag.
 */
package app.data;

/** How a number field is written; DEFAULT is the plain varint. */
public enum NumberEncoding {
    DEFAULT
}
