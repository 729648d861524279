/*
 * Keeps three final values together, fixed at construction: a default instance, an info string and
 * an object array.
 */
package s3;

/** A message's schema as generated: its default instance, an info string and field objects. */
public final class b4_2 {

    public final r3_2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public b4_2(r3_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
