package x5;

import java.io.IOException;

/** Writes the fields of one kind of object to an encoder context. */
public interface e_2 {

    /** Writes obj's fields to context, an {@link f_2}. */
    void a(Object obj, Object context) throws IOException;
}
