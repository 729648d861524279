package app.barcode;

/** What a barcode scanner is made from: the detector per options, and the executor chooser. */
public final class BarcodeScannerProvider {

    public final BarcodeScannerFactory detectors;
    public final w6.d_2 executorSelector;

    public BarcodeScannerProvider(BarcodeScannerFactory detectors, w6.d_2 executorSelector) {
        this.detectors = detectors;
        this.executorSelector = executorSelector;
    }
}
