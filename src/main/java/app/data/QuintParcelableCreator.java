/*
 * Rebuilds a QuintParcelable from a SafeParcel-framed parcel. After the object header gives the
 * end position, each field header is read in turn and dispatched by its id until that position.
 * Field order in the parcel does not matter, and a repeated id overwrites the earlier value.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what QuintParcelable.writeToParcel writes: four ints as fields 1 to 4, the timestamp as
 * field 5.
 */
public final class QuintParcelableCreator implements Parcelable.Creator<QuintParcelable> {

    @Override
    public QuintParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;
        // Any field absent from the parcel stays zero, the timestamp included.
        long timestamp = 0L;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    first = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fourth = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    // Only field 5 is read as a long; fields 1 to 4 are ints.
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Ids other than 1 to 5 are skipped by their header's size, so a parcel with
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Verifies that reading ended exactly at the object's end before the object is
        // constructed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new QuintParcelable(first, second, third, fourth, timestamp);
    }

    @Override
    public QuintParcelable[] newArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new QuintParcelable[size];
    }
}
