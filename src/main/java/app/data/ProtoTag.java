/*
 * Kept at run time so it can be read by reflection; TagAnnotation implements it for instances
 * built in code.
 */
package app.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** An encoded field's tag number and integer encoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoTag {
    int tag();

    IntEncoding intEncoding();
}
