/*
 * The bundled backend keeps its context, options and logger as given, and offers a static check of
 * whether the bundled barcode module is packaged in the app.
 */
package app.barcode;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import app.data.EventLogger;

/** The bundled (thick) barcode model. It holds what it is made with; nothing here asks it to scan. */
public final class BundledScannerBackend implements BarcodeScannerBackend {

    public final Context context;
    public final BarcodeScannerOptions options;
    public final EventLogger logger;

    public BundledScannerBackend(Context context, BarcodeScannerOptions options, EventLogger logger) {
        this.context = context;
        this.options = options;
        this.logger = logger;
    }

    /** Whether the bundled barcode model is in the app. */
    public static boolean isAvailable(Context context) {
        // A local version of 0 means the module was not found in the app, so any positive version
        // counts as present.
        return DynamiteModule.getLocalVersion(context, "com.google.mlkit.dynamite.barcode") > 0;
    }
}
