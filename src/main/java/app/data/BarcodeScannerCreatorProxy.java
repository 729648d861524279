/*
 * Client-side binder proxy that asks a remote scanner creator for a barcode scanner.
 * createBarcodeScanner writes the object handle and the configuration into a parcel, sends
 * transaction 1, and turns the returned binder into a BarcodeScannerProxy.
 */
package app.data;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.RemoteProxy;
import wrapper.ObjectHandle;

public final class BarcodeScannerCreatorProxy extends RemoteProxy implements BarcodeScannerCreator {
    public BarcodeScannerCreatorProxy(IBinder delegate) {
        super(delegate, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator", 3);
    }
    @Override
    public final BarcodeScannerProxy createBarcodeScanner(ObjectHandle objectWrapper, BooleanIntParcelable baseConfiguration) throws RemoteException {
        Parcel createParcel = obtainData();
        ParcelWriter.writeWrapper(createParcel, objectWrapper);
        // The presence flag 1 tells the receiver that a non-null parcelable follows.
        createParcel.writeInt(1);
        baseConfiguration.writeToParcel(createParcel, 0);
        Parcel reply = transact(1, createParcel);
        IBinder binder = reply.readStrongBinder();
        BarcodeScannerProxy barcodeScannerProxy;
        if (binder == null) {
            barcodeScannerProxy = null;
        } else {
            // A same-process binder hands back its own local object, which is used directly. A
            // remote binder is wrapped in a new proxy, and a null binder yields null.
            IInterface localInterface = binder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            barcodeScannerProxy = localInterface instanceof BarcodeScannerProxy
                    ? (BarcodeScannerProxy) localInterface
                    : new BarcodeScannerProxy(binder);
        }
        reply.recycle();
        return barcodeScannerProxy;
    }
}
