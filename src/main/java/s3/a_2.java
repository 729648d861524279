package s3;

/** A placeholder type that only tells one builder constructor from the other; always null. */
public final class a_2 {

    private a_2() {
    }
}
