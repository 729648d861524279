/*
 * Has the single constant n, so every value of this type is n.
 */
package s3;

/** The kind of model a detector or tracker uses; {@link #n} is the unset default. */
public enum m1_2 {
    n
}
