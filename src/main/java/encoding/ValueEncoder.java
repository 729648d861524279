package encoding;

import java.io.IOException;

/** Writes the fields of one kind of object to an encoder context. */
public interface ValueEncoder {

    /** Writes obj's fields to context, an {@link EncoderContext}. */
    void encode(Object obj, Object context) throws IOException;
}
