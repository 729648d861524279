/*
 * Options are equal exactly when their format bit sets are equal, and the bit set is the hash
 * code, so equal options can key a map or cache.
 */
package app.barcode;

/** Barcode scanner options: {@link #formats} is the bit set of formats to detect, 0 for all. */
public final class BarcodeScannerOptions {

    public final int formats;

    public BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof BarcodeScannerOptions && ((BarcodeScannerOptions) o).formats == formats);
    }

    @Override
    public int hashCode() {
        return formats;
    }
}
