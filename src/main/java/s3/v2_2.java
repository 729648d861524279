/*
 * Used only statically: the constructor is private, and k delegates to Kotlin's
 * ResultKt.throwOnFailure.
 */
package s3;

import kotlin.ResultKt;

/** Result helper; also the placeholder argument type of the proto builders' constructors. */
public final class v2_2 {

    private v2_2() {
    }

    /** Throws the exception a failed raw Result carries; a success value passes through. */
    public static void k(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
