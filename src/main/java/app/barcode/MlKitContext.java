/*
 * A process-wide singleton: initialize creates it on the first call, and getInstance throws until
 * then; both methods lock on the class.
 */
package app.barcode;

import android.content.Context;

/** The application context the barcode components share, set once at start-up. */
public final class MlKitContext {

    private static MlKitContext instance;

    private final Context applicationContext;

    private MlKitContext(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held by the singleton.
        applicationContext = context.getApplicationContext();
    }

    /** Sets up the shared instance from any context of the application; later calls keep the first. */
    public static synchronized MlKitContext initialize(Context context) {
        if (instance == null) {
            instance = new MlKitContext(context);
        }
        return instance;
    }

    /** The shared instance; throws before {@link #initialize}. */
    public static synchronized MlKitContext getInstance() {
        // Callers must run initialize first, because nothing here creates the instance lazily.
        if (instance == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return instance;
    }

    /** The application context. */
    public Context getApplicationContext() {
        return applicationContext;
    }
}
