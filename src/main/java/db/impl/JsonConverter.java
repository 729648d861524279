/*
 * Converts a FieldList to and from JSON text, so it can be stored in one text column, using a
 * single shared Gson instance. toJson writes through a JsonWriter into a StringWriter and turns a
 * null argument into the JSON literal null. fromJson reads one value leniently with FieldList's
 * type adapter, switches back to strict mode, and then checks that only the end of the document
 * follows.
 */
package db.impl;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import scanner.qrcode.barcode.reader.ui.model.FieldList;

public class JsonConverter {
    /**
     * Gson instances are thread-safe, so both methods can share this one object across callers.
     */
    public static Gson gson = new Gson();

    public static String toJson(FieldList qrData){
        Gson converter = gson;
        String json;
        // toJson(null) returns the four-character text null, not a Java null.
        if (qrData == null) {
            StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                // a null value is written as a JSON null
                converter.toJson(JsonNull.INSTANCE, converter.newJsonWriter(writer));
            } catch (IOException e) {
                // Rethrown from a method without a throws clause, so JsonIOException is unchecked.
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                // Passing FieldList.class selects the type adapter by declared type, using the
                // same adapter fromJson reads with.
                converter.toJson(qrData, FieldList.class, converter.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        return json;
    }

    /**
     * A null or empty string gives null. Malformed input throws JsonSyntaxException, and text
     * after the first value throws JsonIOException.
     */
    public static FieldList fromJson(String dataListString){
        Gson converter = gson;
        // The result stays null when the input is null or has no tokens at all.
        Object result = null;
        if (dataListString != null) {
            JsonReader reader = new JsonReader(new StringReader(dataListString));
            reader.setLenient(false);
            // isEmpty becomes false only after peek() finds a token. For example, "" throws
            // EOFException while isEmpty is still true and gives null, but "{" passes peek() and
            // then fails in read(), giving JsonSyntaxException.
            boolean isEmpty = true;
            // parse leniently while reading the value
            reader.setLenient(true);
            try {
                if (false) {
                    throw (EOFException) null;
                }
                reader.peek();
                isEmpty = false;
                result = converter.getAdapter(TypeToken.get(FieldList.class)).read(reader);
            } catch (EOFException e) {
                // an empty document yields null
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                // Both IllegalStateException and IOException are reported as JsonSyntaxException,
                // so callers see a single unchecked type for bad input.
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                // Rethrows the assertion with a prefixed message and keeps the original error as
                // its cause.
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.9): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Strict mode is restored in finally, so the trailing check below runs strictly
                // even after a failed read.
                reader.setLenient(false);
            }
            // The literal null reads as a null result and skips this check. With leniency off,
            // trailing characters such as a second value fail inside peek() as
            // MalformedJsonException, while trailing whitespace reaches END_DOCUMENT and passes.
            if (result != null) {
                try {
                    if (false) {
                        throw (MalformedJsonException) null;
                    }
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        // Class.cast returns null unchanged and otherwise returns the object typed as FieldList.
        return FieldList.class.cast(result);
    }
}
