package app.barcode;

import android.content.Context;

import app.data.EventLogger;

/** The barcode model that Google Play services downloads (thin). It holds what it is made with; nothing here asks it to scan. */
public final class Level implements BarcodeScannerBackend {

    public final Context context;
    public final y6.b_2 options;
    public final EventLogger logger;

    public Level(Context context, y6.b_2 options, EventLogger logger) {
        this.context = context;
        this.options = options;
        this.logger = logger;
    }
}
