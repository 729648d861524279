/*
 * Rebuilds a ParcelableWithThreeStrings from a SafeParcel-framed parcel. It reads the object
 * header to learn where the object ends, then reads tagged fields until that position, in whatever
 * order they appear. A field that appears twice keeps its last value.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what ParcelableWithThreeStrings.writeToParcel writes: the code as field 1, the strings
 * as fields 2 to 4.
 */
public final class ParcelableWithThreeStringsCreator implements Parcelable.Creator<ParcelableWithThreeStrings> {

    @Override
    public ParcelableWithThreeStrings createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object, and reading stops there,
        // so data after the object is left for the caller.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field absent from the parcel keeps its default here: 0 for the code, null for each
        // string.
        int code = 0;
        String first = null;
        String second = null;
        String third = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    third = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // An unknown field id is skipped using the size in its header, so a parcel
                    // carrying extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableWithThreeStrings(code, first, second, third);
    }

    @Override
    public ParcelableWithThreeStrings[] newArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new ParcelableWithThreeStrings[size];
    }
}
