/*
 * Binder proxy bound to the barcode scanner interface descriptor; it declares no calls of its own.
 */
package app.data;

import android.os.IBinder;

import binder.RemoteProxy;

public final class BarcodeScannerProxy extends RemoteProxy {
    public BarcodeScannerProxy(IBinder delegate) {
        super(delegate, "com.google.mlkit.vision.barcode.aidls.IBarcodeScanner", 3);
    }
}
