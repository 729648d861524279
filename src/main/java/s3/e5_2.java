/*
 * Only a private constructor exists, so no instance can be created outside.
 */
package s3;

/** The type of DetectorOptions' tuning field, which nothing sets. */
public final class e5_2 {

    private e5_2() {
    }
}
