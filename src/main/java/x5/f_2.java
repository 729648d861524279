package x5;

import java.io.IOException;

/** Where an object encoder writes its fields. */
public interface f_2 {

    /** Writes one field's value; returns this context for chaining. */
    f_2 e(d_2 field, Object value) throws IOException;
}
