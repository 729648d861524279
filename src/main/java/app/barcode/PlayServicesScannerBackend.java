/*
 * The Play services backend only stores the context, options and logger it is given;
 * BarcodeDetector tells it from the bundled one by type and reports it as not thick.
 */
package app.barcode;

import android.content.Context;

import app.data.EventLogger;

/** The barcode model that Google Play services downloads (thin). It holds what it is made with; nothing here asks it to scan. */
public final class PlayServicesScannerBackend implements BarcodeScannerBackend {

    public final Context context;
    public final BarcodeScannerOptions options;
    public final EventLogger logger;

    public PlayServicesScannerBackend(Context context, BarcodeScannerOptions options, EventLogger logger) {
        this.context = context;
        this.options = options;
        this.logger = logger;
    }
}
