/*
 * The private constructor is the only one, so no code outside can create an instance.
 */
package s3;

/** A placeholder type that only tells one builder constructor from the other; always null. */
public final class o1_2 {

    private o1_2() {
    }
}
