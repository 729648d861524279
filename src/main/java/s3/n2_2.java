/*
 * Narrows g's return type, so copying a float list gives a float list again.
 */
package s3;

/** A protobuf list of floats. */
public interface n2_2 extends q2_2<Float> {

    @Override
    n2_2 g(int capacity);
}
