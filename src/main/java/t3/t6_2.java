/*
 * Only a private constructor exists, so no code outside can create an instance.
 */
package t3;

/** A placeholder type that only tells one builder constructor from the other; always null. */
public final class t6_2 {

    private t6_2() {
    }
}
