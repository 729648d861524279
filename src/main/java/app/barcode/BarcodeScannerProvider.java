/*
 * Pairs the detector factory with the executor selector; both are set once at construction and
 * read directly by whoever builds a scanner.
 */
package app.barcode;

/** What a barcode scanner is made from: the detector per options, and the executor chooser. */
public final class BarcodeScannerProvider {

    public final BarcodeScannerFactory detectors;
    public final ExecutorSelector executorSelector;

    public BarcodeScannerProvider(BarcodeScannerFactory detectors, ExecutorSelector executorSelector) {
        this.detectors = detectors;
        this.executorSelector = executorSelector;
    }
}
