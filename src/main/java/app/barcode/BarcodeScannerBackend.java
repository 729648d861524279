package app.barcode;

/** Where a BarcodeDetector's scanning runs: the bundled model (Hint) or the Play services one (Level). */
public interface BarcodeScannerBackend {
}
