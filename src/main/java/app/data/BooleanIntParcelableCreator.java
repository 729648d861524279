/*
 * Rebuilds a BooleanIntParcelable from a safe-parcel object by reading fields by id, in any order,
 * until the object's end.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads what BooleanIntParcelable.writeToParcel writes: count as field 2, enabled as field 3. */
public final class BooleanIntParcelableCreator implements Parcelable.Creator<BooleanIntParcelable> {

    @Override
    public BooleanIntParcelable createFromParcel(Parcel parcel) {
        // The end position of this object, read from its header; the loop must stop there and not
        // at the end of the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults of 0 and false are used when a field is absent.
        int count = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped by their own length, so extra fields don't
                    // break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws SafeParcelReader.ParseException unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BooleanIntParcelable(count, enabled);
    }

    @Override
    public BooleanIntParcelable[] newArray(int size) {
        return new BooleanIntParcelable[size];
    }
}
