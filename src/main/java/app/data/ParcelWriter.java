/*
 * Static helper that writes an IInterface into a parcel as its binder, for the receiving side to
 * read back with readStrongBinder.
 */
package app.data;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelWriter {

    /** Writes the wrapper's binder, or a null binder for a null wrapper. */
    public static void writeWrapper(Parcel parcel, IInterface wrapper) {
        parcel.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
    }
}
