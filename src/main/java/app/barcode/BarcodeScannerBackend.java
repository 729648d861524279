package app.barcode;

/** Where a BarcodeDetector's scanning runs: the bundled model or the Play services one. */
public interface BarcodeScannerBackend {
}
