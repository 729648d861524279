/*
 * A binder interface whose one call passes a wrapped context and options across processes and may
 * throw RemoteException.
 */
package app.data;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectHandle;

/** Makes remote barcode scanners. */
public interface BarcodeScannerCreator extends IInterface {

    BarcodeScannerProxy createBarcodeScanner(ObjectHandle context, BooleanIntParcelable options) throws RemoteException;
}
