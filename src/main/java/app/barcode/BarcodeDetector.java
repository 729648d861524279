/*
 * Holds what a barcode scan is made of: the shared ML Kit context, the options, the backend and
 * the event logger, all fixed at construction. The two static fields are shared by every detector,
 * and loggingInfo can be changed by any caller.
 */
package app.barcode;

import app.data.EventLogger;

/**
 * A barcode scanner made for one set of options, with the backend that runs it and the logger
 * of its events. It holds what it is made with; nothing here asks it to detect.
 */
public final class BarcodeDetector {

    /** True until a first detection has run: events logged meanwhile are cold calls. */
    public static boolean loggingInfo = true;

    /**
     * The image-size helper of the detection log; BarcodeLogEvent computes the size itself and
     * only checks that this is set.
     */
    public static final Object imageUtils = new Object();

    public final MlKitContext component;
    public final BarcodeScannerOptions options;
    public final BarcodeScannerBackend backend;
    public final EventLogger logger;
    public final boolean usesThickModel;

    public BarcodeDetector(MlKitContext component, BarcodeScannerOptions options, BarcodeScannerBackend backend, EventLogger logger) {
        this.component = component;
        this.options = options;
        this.backend = backend;
        this.logger = logger;
        // Fixed once here: true only for the bundled backend, and false for the Play services one
        // or any other implementation.
        this.usesThickModel = backend instanceof BundledScannerBackend;
    }
}
