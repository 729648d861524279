/*
 * A builder holds the default instance plus a working instance. The working instance comes from
 * calling r with method 4 on the default instance, which gives a new mutable instance.
 */
package s3;

/** Base of a lite protobuf message builder: it builds on a mutable instance of the message. */
public abstract class e2_2<M extends i2_2<M, B>, B extends e2_2<M, B>> implements r3_2 {

    protected final M defaultInstance;
    protected M instance;

    @SuppressWarnings("unchecked")
    protected e2_2(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (M) defaultInstance.r(4, null, null);
    }
}
