package db.impl;

import j6.h_2;
import j6.n_2;
import j6.o_2;
import j6.t_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import o9.FieldList;

/**
 * Converts FieldList to and from JSON text with one shared converter instance.
 */
public class JsonConverter {
    public static h_2 gson = new h_2();

    /**
     * Never returns null: a null FieldList becomes the text of a JSON null.
     */
    public static String toJson(FieldList qrData){
        h_2 converter = gson;
        String json;
        if (qrData == null) {
            StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                // a null value is written as a JSON null
                converter.e(o_2.a, converter.d(writer));
            } catch (IOException e) {
                // Rethrown from a method without a throws clause, so n_2 is unchecked.
                throw new n_2(e);
            }
            json = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                converter.f(qrData, FieldList.class, converter.d(writer));
            } catch (IOException e) {
                throw new n_2(e);
            }
            json = writer.toString();
        }
        return json;
    }

    /**
     * A null or empty string gives null. Malformed input throws t_2, and text after the first
     * value throws n_2.
     */
    public static FieldList fromJson(String dataListString){
        h_2 converter = gson;
        Object result = null;
        if (dataListString != null) {
            r6.a_2 reader = new r6.a_2(new StringReader(dataListString));
            reader.n = false;
            boolean isEmpty = true;
            // parse leniently while reading the value
            reader.n = true;
            try {
                if (false) {
                    throw (EOFException) null;
                }
                reader.Y();
                // Set only after the first token is peeked, so a later EOF means truncated input
                // rather than an empty one.
                isEmpty = false;
                result = converter.b(new q6.a_2<>(FieldList.class)).a(reader);
            } catch (EOFException e) {
                // an empty document yields null
                if (!isEmpty) {
                    throw new t_2(e);
                }
            } catch (IllegalStateException e) {
                throw new t_2(e);
            } catch (IOException e) {
                throw new t_2(e);
            } catch (AssertionError e) {
                // The cause is kept and only the message is prefixed.
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.9): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Leniency is switched off again even when parsing throws.
                reader.n = false;
            }
            // A null result skips the trailing-content check.
            if (result != null) {
                try {
                    if (false) {
                        throw (r6.d_2) null;
                    }
                    if (reader.Y() != r6.b_2.END_DOCUMENT) {
                        throw new n_2("JSON document was not fully consumed.");
                    }
                } catch (r6.d_2 e) {
                    throw new t_2(e);
                } catch (IOException e) {
                    throw new n_2(e);
                }
            }
        }
        return FieldList.class.cast(result);
    }
}
