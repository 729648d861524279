// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning's entry point), because ML Kit's
// decoder is Android-only native code that can't run here. BarcodeScanner decodes with ZXing core.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    private BarcodeScanning() {
    }

    /** A scanner for every format ZXing core reads. */
    public static BarcodeScanner getClient() {
        // Only the client without options exists here; ML Kit also has
        // getClient(BarcodeScannerOptions) to limit the formats read.
        return new BarcodeScanner();
    }
}
