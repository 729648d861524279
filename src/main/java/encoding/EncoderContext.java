package encoding;

import java.io.IOException;

/** Where a value encoder writes its fields. */
public interface EncoderContext {

    /** Writes one field's value; returns this context for chaining. */
    EncoderContext add(FieldDescription field, Object value) throws IOException;
}
