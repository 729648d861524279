/*
 * Encodes a LogRequestError by writing its errorCode into the EncoderContext under one static
 * field description. INSTANCE is the shared encoder and holds no state.
 */
package app.data;

import java.io.IOException;
import java.util.HashMap;

import encoding.EncoderContext;
import encoding.FieldDescription;
import encoding.ValueEncoder;

public final class ErrorCodeEncoder implements ValueEncoder {
    public final static ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final FieldDescription errorCodeDescriptor;
    static {
        // The description named errorCode carries a FieldTag with tag 1 and
        // NumberEncoding.DEFAULT, keyed by its annotationType in an unmodifiable copy of the map.
        NumberEncoding protoField = NumberEncoding.DEFAULT;
        FieldTag annotation = new FieldTag(1, protoField);
        HashMap createMappedReference = new HashMap();
        createMappedReference.put(annotation.annotationType(), annotation);

        errorCodeDescriptor = new FieldDescription("errorCode", ImmutableMaps.unmodifiableCopy(createMappedReference), null);
    }

    @Override
    public void encode(Object obj, Object dataEncoder) throws IOException {
        LogRequestError logRequestError = (LogRequestError) obj;
        ((EncoderContext) dataEncoder).add(errorCodeDescriptor, logRequestError.errorCode);
    }
}
