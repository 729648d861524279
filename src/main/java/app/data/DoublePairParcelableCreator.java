/*
 * Rebuilds a DoublePairParcelable by reading safe-parcel fields by id, in any order, until the
 * object's end.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads what DoublePairParcelable.writeToParcel writes: x as field 1, y as field 2. */
public final class DoublePairParcelableCreator implements Parcelable.Creator<DoublePairParcelable> {

    @Override
    public DoublePairParcelable createFromParcel(Parcel parcel) {
        // The end position comes from this object's header, and fields past it belong to something
        // else.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Either coordinate stays 0.0 if its field is missing.
        double x = 0.0;
        double y = 0.0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    x = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 2:
                    y = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    // Unknown fields are skipped by their own length.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails with SafeParcelReader.ParseException unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DoublePairParcelable(x, y);
    }

    @Override
    public DoublePairParcelable[] newArray(int size) {
        return new DoublePairParcelable[size];
    }
}
