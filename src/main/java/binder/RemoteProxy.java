/*
 * Holds a remote binder and the descriptor that every call parcel begins with. A subclass builds
 * data with obtainData, passes it to transact, and owns the reply it gets back.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a remote interface: sends calls to the binder under its descriptor. */
public class RemoteProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;
    /** Which of the proxy classes sharing this base this one is; callers pass a fixed number. */
    public final int kind;

    public RemoteProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new call parcel, started with the interface descriptor. */
    protected final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The receiving side checks this token against its own descriptor before it reads any
        // arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends call code with data (recycled afterwards); returns the reply, its exception checked. */
    protected final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags of 0 make a blocking two-way call that waits for the reply.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // data is recycled on every path, so callers must not touch it after transact.
            data.recycle();
        }
        return reply;
    }
}
