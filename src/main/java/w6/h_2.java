package w6;

import android.content.Context;

/** The application context the barcode components share, set once at start-up. */
public final class h_2 {

    private static h_2 instance;

    private final Context applicationContext;

    private h_2(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Sets up the shared instance from any context of the application; later calls keep the first. */
    public static synchronized h_2 initialize(Context context) {
        if (instance == null) {
            instance = new h_2(context);
        }
        return instance;
    }

    /** The shared instance; throws before {@link #initialize}. */
    public static synchronized h_2 c() {
        if (instance == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return instance;
    }

    /** The application context. */
    public Context b() {
        return applicationContext;
    }
}
