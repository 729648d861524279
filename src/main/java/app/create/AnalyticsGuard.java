/*
 * Checks that the event name and context are non-null, then reports whether the analytics extras
 * map is empty so the caller can skip logging.
 */
package app.create;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/** Only log non-empty event payloads. */
public final class AnalyticsGuard {
    public static boolean hasNoParams(String eventName, String eventNameValue, Context ctx, String ctxValue, HashMap extras) {
        // The second argument only names the parameter in the exception message thrown when the
        // first is null.
        Intrinsics.checkNotNullParameter(eventName, eventNameValue);
        Intrinsics.checkNotNullParameter(ctx, ctxValue);
        return extras.isEmpty();
    }
}
