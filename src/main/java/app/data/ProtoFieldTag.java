/*
 * Kept at run time so that encoders can read a field's tag number and number encoding by
 * reflection.
 */
package app.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** An encoded field's tag number and number encoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoFieldTag {
    int tag();

    NumberEncoding intEncoding();
}
